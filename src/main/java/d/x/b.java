package d.x;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Collection;
import java.util.Map;

import app.util.CollectionUtils;

/**
 * The app's short-named utility: the same helpers as app.util.CollectionUtils, under the names
 * its callers use.
 */
public class b {

    private b() {
    }

    /** Whether this is the app's main process. */
    public static boolean j() {
        return CollectionUtils.isMainProcess();
    }

    /** The status bar height in px. */
    public static int g() {
        return CollectionUtils.getStatusBarHeight();
    }

    /** The activity on top, or null. */
    public static Activity h() {
        return CollectionUtils.getTopActivity();
    }

    public static boolean a(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }

    public static boolean a(Map<?, ?> map) {
        return CollectionUtils.isEmpty(map);
    }

    public static boolean a(Bitmap bitmap) {
        return CollectionUtils.isEmptyBitmap(bitmap);
    }

    /** The bitmap as bytes of at most maxByteSize. */
    public static byte[] a(Bitmap bitmap, long maxByteSize) {
        return CollectionUtils.toBytes(bitmap, maxByteSize);
    }

    /** The colour of a colour resource. */
    public static int a(int colorRes) {
        return CollectionUtils.getColor(colorRes);
    }

    public static void a(View view, View.OnClickListener listener) {
        CollectionUtils.applyClick(view, listener);
    }

    public static void a(View view, long interval, View.OnClickListener listener) {
        CollectionUtils.debounceClick(view, interval, listener);
    }

    public static void b(View view, long interval, View.OnClickListener listener) {
        CollectionUtils.debounceClick(view, interval, listener);
    }
}
