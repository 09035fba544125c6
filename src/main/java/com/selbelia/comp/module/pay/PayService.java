/*
 * Static facade that routes each call elsewhere: log levels to android.util.Log, toasts and the
 * privacy flag to inherited ToastUtils2 members, and images to ImageLoader. Routes and the version
 * go to AppUtils2, and every user query goes through center(). Several methods are aliases of one
 * another.
 */
package com.selbelia.comp.module.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.selbelia.comp.module.shoppoing.launcher.user.UCenterImpl;

import java.util.HashMap;

import app.image.ImageLoader;
import app.route.ToastUtils2;
import app.util.AppUtils2;

/**
 * Shared helper of the module pages: logs with a tag, toasts, images (ToastUtils2's), the user of
 * the user center, and opening routes.
 */
public class PayService extends ToastUtils2 {

    /**
     * Used only by devLog and reportChainError.
     */
    private static final String TAG = "PayService";

    /** The user center of the main process, set at start. */
    public static UCenterImpl userCenter;

    private PayService() {
    }

    // ---- logs ----

    public static void log(String tag, Object message) {
        // String.valueOf turns a null message into "null", since android.util.Log rejects a null
        // message.
        Log.d(tag, String.valueOf(message));
    }

    /**
     * printLog, logDebug and printDebugLog all log at debug level through log.
     */
    public static void printLog(String tag, Object message) {
        log(tag, message);
    }

    public static void logDebug(String tag, Object message) {
        log(tag, message);
    }

    public static void printDebugLog(String tag, Object message) {
        log(tag, message);
    }

    public static void logInfo(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logWarn(String tag, Object message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logError(String tag, Object message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void devLog() {
        // The new Throwable adds the caller's stack trace to the entry.
        Log.d(TAG, "dev", new Throwable());
    }

    public static void reportChainError() {
        // Error level, with the stack trace of the place where the chain stopped.
        Log.e(TAG, "login chain stopped", new Throwable());
    }

    // ---- toasts, images ----

    public static void showMessage(Context context, Object message) {
        // showToast is inherited.
        showToast(context, message);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int radius,
                                                int placeholder) {
        ImageLoader.loadImage(context, url, imageView, radius, placeholder);
    }

    /** Whether a page may still load into this context (an activity must be alive). */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        // An activity counts only while it is neither finishing nor destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other non-null context, such as the application, counts as valid.
        return true;
    }

    // ---- the user ----

    private static UCenterImpl center() {
        // Without an installed userCenter a new UCenterImpl is made on each call; nothing is
        // cached.
        return userCenter != null ? userCenter : new UCenterImpl();
    }

    public static boolean isLogin() {
        return center().isLogin();
    }

    /**
     * getLoginState, shouldRequestLogin and isEnabled all return isLogin() unchanged.
     */
    public static boolean getLoginState() {
        return isLogin();
    }

    public static boolean shouldRequestLogin() {
        return isLogin();
    }

    public static boolean isEnabled() {
        return isLogin();
    }

    public static int getUserId() {
        return center().getUserId();
    }

    public static String getToken() {
        String token = center().getToken();
        // A null token becomes an empty string, which hasToken relies on.
        return token == null ? "" : token;
    }

    public static String getTicketTokenid() {
        return getToken();
    }

    public static boolean hasToken() {
        return !getToken().isEmpty();
    }

    public static String getVersion() {
        return AppUtils2.getAppVersion();
    }

    // ---- privacy ----

    public static boolean isReady() {
        // isReady and prepare only read and set the inherited accepted flag.
        return isAccepted();
    }

    public static void prepare() {
        setAccepted();
    }

    // ---- pages ----

    public static void startUri(Context context, String url, HashMap<String, Object> params) {
        // params is passed on as given.
        AppUtils2.startUri(context, url, params);
    }
}
