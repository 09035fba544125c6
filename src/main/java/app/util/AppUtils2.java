/*
 * Static helpers built on the application object that init registers. They resolve router services
 * and start pages, convert dp and px, read strings, parse numbers and HTML entities, show toasts,
 * detect the phone maker's system, and style the status bar. The resource helpers read through
 * getContext, so init must run before any of them.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.RootUriHandler;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.chain.PageRequest;
import app.log.AppLogger;
import app.route.ToastUtils2;

/**
 * App-wide helper: the application, services from the router, sizes, strings and status bar.
 */
public class AppUtils2 {

    /** The JS bridge logger; the first one JsBridgeRegistry builds is kept. */
    public static AppLogger logger;

    /**
     * Protected so AppUtils can extend it; callers use only the static members.
     */
    protected AppUtils2() {
    }

    public static void init(Application application) {
        // Must run before getContext, dp2px, pxToDp or getString, which all reach resources
        // through the registered application.
        Utils.init(application);
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    /**
     * Returns the Application itself; getAppContext below returns its getApplicationContext
     * instead.
     */
    public static Context getContext() {
        return Utils.getApp();
    }

    public static Context getAppContext() {
        return Utils.getApp().getApplicationContext();
    }

    // ---- services (router) ----

    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return Router.getService(clazz, key);
    }

    /**
     * Same lookup as getService; both names lead to the router's getService.
     */
    public static <I, T extends I> T findService(Class<I> clazz, String key) {
        return Router.getService(clazz, key);
    }

    public static RootUriHandler getRootHandler() {
        return Router.getRootHandler();
    }

    public static void startUri(PageRequest request) {
        Router.startUri(request);
    }

    /** Opens the route url with the params handed to the page. */
    public static void startUri(Context context, String url, HashMap<String, Object> params) {
        // Extra params are copied into the request's own params before routing; null params just
        // route the bare url.
        PageRequest request = new PageRequest(context, url);
        if (params != null) {
            request.params.putAll(params);
        }
        Router.startUri(request);
    }

    public static void openUrl(Context context, String url) {
        // A null or empty url opens nothing and returns silently.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an Activity has no task to join, so the new activity needs
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" uri with this app's package name, so the settings screen opens on
        // this app's details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Licence check of the safe keyboard. No licence is installed with this build, so the check
     * refuses (any result other than 0).
     */
    public static int checkLicence(Context context, int type, String version) {
        return -1;
    }

    // ---- sizes ----

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28.0, so 28px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxSize(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int pxToDp(float px) {
        // The inverse rounding: 28px at density 2.75 gives 10.18 + 0.5, truncated to 10dp.
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * Reads the widthPixels of the given context's display metrics, unlike the no-argument form,
     * which asks ScreenUtils.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidth() {
        return ScreenUtils.getAppScreenWidth();
    }

    // ---- strings, colours, numbers ----

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    public static int toInt(String value) {
        // Null or empty text gives 0. Whitespace-only text passes this check, but the trimmed ""
        // then fails both parses and also gives 0.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                // The fallback accepts decimals and truncates toward zero: "3.7" gives 3, "-2.9"
                // gives -2, and "abc" falls through to 0.
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static String decodeHtml(String html) {
        if (html == null) {
            return null;
        }
        // &amp; is replaced last, so "&amp;lt;" becomes the literal "&lt;" rather than "<".
        // Decoding runs only once.
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // TextUtils.equals treats two nulls as equal and compares contents otherwise.
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Text checks under the name some callers reach through this class. */
    public static final class CommonUtils {
        private CommonUtils() {
        }

        public static boolean isEmpty(CharSequence text) {
            return AppUtils2.isEmpty(text);
        }
    }

    // ---- toasts ----

    public static void showToast(Context context, Object message) {
        ToastUtils2.showToast(context, message);
    }

    public static void showMessage(Context context, Object message) {
        ToastUtils2.showToast(context, message);
    }

    // ---- app, rom, status bar ----

    public static String getAppVersion() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    /** The phone maker's system: MIUI, EMUI, OPPO, VIVO, FLYME, SMARTISAN, or the brand. */
    public static String getRomType() {
        // The checks run in this order and the first match wins. A device that matches none falls
        // back to its upper-cased manufacturer, or "" when that is null.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return "MIUI";
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            return "EMUI";
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
            return "OPPO";
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
            return "VIVO";
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
            return "SMARTISAN";
        }
        String display = Build.DISPLAY;
        if (display != null && display.toUpperCase().contains("FLYME")) {
            return "FLYME";
        }
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
    }

    /**
     * SystemProperties is a hidden platform class, so it is reached by reflection. Any failure
     * returns null, which the callers' isEmpty checks treat as an absent property.
     */
    private static String getSystemProperty(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lays the page under a transparent status bar. Mode 2 uses dark status bar icons (for light
     * pages), mode 1 light icons.
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when translucent status is cleared and the window
        // draws the system bar backgrounds, which is why these two flags come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays the content under the status bar, and LAYOUT_STABLE keeps the
        // insets steady as bars show and hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Only mode 2 adds dark icons; every other value, not just 1, leaves the icons light.
        if (mode == 2) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces the whole decor-view visibility value, so flags set there earlier are
        // cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarStyle(Activity activity, int mode) {
        setStatusBarMode(activity, mode);
    }
}
