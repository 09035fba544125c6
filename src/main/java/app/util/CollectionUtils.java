/*
 * Static helpers: null-safe emptiness checks for collections, maps, arrays and bitmaps, plus thin
 * pass-throughs to the utilcode library for colours, status bar height, activities, debounced
 * clicks, the process and the device maker. No state is kept. Each method forwards its arguments
 * and returns the library's answer, and applyClick fixes the debounce interval to CLICK_INTERVAL.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.RomUtils;

import java.util.Collection;
import java.util.Map;

/**
 * Small shared checks and view helpers: empty collections and bitmaps, colours, status bar,
 * top activity, debounced clicks, the phone maker and the process.
 */
public class CollectionUtils {

    /** Clicks on one view closer together than this are dropped. */
    private static final long CLICK_INTERVAL = 500L;

    /**
     * Protected rather than private, so the class can be subclassed even though it holds only
     * static members.
     */
    protected CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so a possibly missing collection is tested in one call; the map
        // and array overloads follow the same rule.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        // A recycled bitmap, or one with zero width or height, counts as empty just as null does,
        // since none of them can be drawn or compressed.
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /** The bitmap as JPEG bytes of at most maxByteSize. */
    public static byte[] toBytes(Bitmap bitmap, long maxByteSize) {
        return ImageUtils.compressByQuality(bitmap, maxByteSize);
    }

    public static int getColor(int colorRes) {
        return ColorUtils.getColor(colorRes);
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The activity behind the context, or null. */
    public static Activity getActivity(Context context) {
        return ActivityUtils.getActivityByContext(context);
    }

    public static void applyClick(View view, View.OnClickListener listener) {
        // Same as debounceClick with the interval fixed at CLICK_INTERVAL, 500 ms: a second click
        // on this view within that time is dropped.
        ClickUtils.applySingleDebouncing(view, CLICK_INTERVAL, listener);
    }

    public static void debounceClick(View view, long interval, View.OnClickListener listener) {
        ClickUtils.applySingleDebouncing(view, interval, listener);
    }

    public static boolean isMainProcess() {
        return ProcessUtils.isMainProcess();
    }

    public static boolean isHuawei() {
        return RomUtils.isHuawei();
    }

    public static boolean isVivo() {
        return RomUtils.isVivo();
    }

    public static boolean isXiaomi() {
        return RomUtils.isXiaomi();
    }
}
