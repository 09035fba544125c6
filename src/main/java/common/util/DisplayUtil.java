package common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.AppUtils2;
import app.util.CollectionUtils;

/**
 * The app helper (AppUtils2) under the name these callers use, plus the status bar, the top
 * activity and bitmap bytes.
 */
public class DisplayUtil extends AppUtils2 {

    private DisplayUtil() {
    }

    public static int getStatusBarHeight() {
        return CollectionUtils.getStatusBarHeight();
    }

    /** The page's top margin in px: the status bar height. */
    public static float getTopMargin() {
        return CollectionUtils.getStatusBarHeight();
    }

    /** A size in px as dp. */
    public static float size2float(float px) {
        return px / getContext().getResources().getDisplayMetrics().density;
    }

    public static Activity getTopActivity() {
        return CollectionUtils.getTopActivity();
    }

    public static boolean textEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, long maxByteSize) {
        return CollectionUtils.toBytes(bitmap, maxByteSize);
    }
}
