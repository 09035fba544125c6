/*
 * Gathers static helpers that other code calls directly: toasts posted to the main thread, debug
 * logs, image loading passed on to ImageLoader, text measuring, phone number checks and a privacy
 * flag. The logged-in user lives in UserSession.currentUser and is mirrored as JSON in
 * SharedPreferences. The user helpers share one rule: the in-memory session user wins, the stored
 * copy is read when it is null, and logout writes a blank UserInfo rather than removing the entry.
 * Many public methods are aliases of one another.
 */
package app.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import app.image.ImageLoader;
import app.shop.login.UserSession;
import app.thread.MainThreadHandler;
import app.util.AppUtils2;

/**
 * Shared helper of the shop module: toasts, logs, image loading, the stored user and the phone
 * number checks.
 */
public class ToastUtils2 {

    private static final String TAG = "ToastUtils2";

    /** The stored user: SharedPreferences "userinfo", key "per_user_model", as JSON. */
    private static final String USER_PREFS = "userinfo";
    private static final String USER_KEY = "per_user_model";

    /** Set by the privacy dialog once the user agrees. */
    private static final String PRIVACY_PREFS = "user_privacy_first_agree";

    /**
     * Matches exactly eleven digits starting with 1 and then a digit from 3 to 9, with nothing
     * before or after. isMobileNumber trims first, so surrounding spaces are accepted.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A shared instance. Every method here is static, so it carries no state of its own.
     */
    public static final ToastUtils2 INSTANCE = new ToastUtils2();

    /**
     * Assigned by other code. When it is null, getApplication falls back to AppUtils2.getApp().
     */
    public static Application application;

    /** The main process's session handler, set at start. */
    public static Object userSession;

    /** The photo path of the last image chooser request. */
    public static String imagePath;

    /** The data of the last page result handed back to H5. */
    public static String lastResult;

    /**
     * Only the most recent toast from this helper is tracked, so a new one replaces the one still
     * showing instead of queueing behind it. showToast reads and writes it only inside the
     * main-thread task.
     */
    private static Toast current;

    protected ToastUtils2() {
    }

    public static Application getApplication() {
        return application != null ? application : AppUtils2.getApp();
    }

    // ---- toasts ----

    public static void showToast(Context context, Object message) {
        if (message == null) {
            return;
        }
        // A null context falls back to the application. The message is turned into text before
        // posting, so the toast shows its value at call time.
        final Context target = context != null ? context : getApplication();
        final String text = String.valueOf(message);
        // Toasts need the main thread; answers of network calls arrive on others.
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling first stops rapid calls from stacking several toasts, so the newest
                // text replaces the old one at once.
                dismissToast();
                current = Toast.makeText(target, text, Toast.LENGTH_SHORT);
                current.show();
            }
        });
    }

    /** Cancels the toast this helper shows, if any. */
    public static void dismissToast() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    public static void showToast(String message) {
        showToast(getApplication(), message);
    }

    public static void show(Context context, Object message) {
        showToast(context, message);
    }

    public static void show(String message) {
        showToast(getApplication(), message);
    }

    // ---- logs ----

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logDebug() {
        // The Throwable is never thrown. It only makes Log print the caller's stack trace.
        Log.d(TAG, "debug", new Throwable());
    }

    public static void logStackTrace() {
        Log.d(TAG, "stack trace", new Throwable());
    }

    public static void reportError() {
        Log.e(TAG, "error", new Throwable());
    }

    public static void recordProductDesView(Context context, String goodsNo) {
        Log.d(TAG, "product description viewed: " + goodsNo);
    }

    // ---- images (Glide) ----

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }

    /**
     * The int is a placeholder when it names a resource, else a corner radius in dp.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderOrRadius) {
        // Android resource ids carry a nonzero package byte in their top 8 bits, while a dp radius
        // is small, so the top byte tells the two apart. Example: 8 gives radius 8 with no
        // placeholder, while a drawable id becomes the placeholder with radius 0.
        if ((placeholderOrRadius >>> 24) != 0) {
            ImageLoader.loadImage(context, url, imageView, 0, placeholderOrRadius);
        } else {
            ImageLoader.loadImage(context, url, imageView, placeholderOrRadius, 0);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        ImageLoader.loadImage(context, url, imageView, radius, placeholder);
    }

    public static void loadImage(ImageView imageView, String url, int width, int height, int placeholder,
                                 int radius, boolean circle) {
        ImageLoader.loadImage(imageView, url, width, height, placeholder, radius, circle);
    }

    public static void displayImage(ImageView imageView, String url, int width, int height, int placeholder,
                                    int radius, boolean circle) {
        ImageLoader.loadImage(imageView, url, width, height, placeholder, radius, circle);
    }

    public static void loadGif(ImageView imageView, String url, int width, int height, int placeholder,
                               int radius, boolean circle) {
        ImageLoader.loadGif(imageView, url, width, height, placeholder, radius, circle);
    }

    // ---- text ----

    public static float measureText(TextView textView, String text) {
        Paint paint = textView.getPaint();
        // Null measures as the empty string, which gives 0 with the TextView's current paint,
        // meaning its font and size.
        return paint.measureText(text == null ? "" : text);
    }

    public static float measureTextWidth(TextView textView, String text) {
        return measureText(textView, text);
    }

    /** Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss"; anything else comes back unchanged. */
    public static String formatTime(String millis) {
        try {
            long time = Long.parseLong(millis);
            // Formats in the device's default time zone. Null also throws NumberFormatException
            // and so comes back as null. Example: "0" gives "1970-01-01 08:00:00" on a device at
            // UTC+8.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** A server answer succeeded when its code is 200. */
    public static boolean isSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject json = JSON.parseObject(result);
            // A missing code reads as 0 and so counts as failure. Malformed JSON is caught and
            // also gives false.
            return json != null && json.getIntValue("code") == 200;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- phone numbers ----

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    // ---- keyboard ----

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // With no focused view, the decor view's window token is used, which still identifies this
        // window to the input method.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    // ---- the stored user ----

    public static UserInfo loadUser(Context context) {
        // An empty string means no user. Both a missing key and the "" that saveUserInfo writes
        // for null land here, and a parse failure also gives null.
        String json = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getString(USER_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The user of this session, else the stored one, else a blank one (as logout stores). */
    public static UserInfo getUserInfo(Context context) {
        UserInfo user = UserSession.currentUser;
        if (user == null && context != null) {
            user = loadUser(context);
        }
        // Never returns null, because a blank UserInfo stands in. Unlike isLogin, this does not
        // copy the stored user into the session.
        return user == null ? new UserInfo() : user;
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(USER_KEY, userInfo == null ? "" : JSON.toJSONString(userInfo)).commit();
    }

    public static boolean isLogin() {
        UserInfo user = UserSession.currentUser;
        if (user == null && getApplication() != null) {
            // Caches the stored user in the session so later calls skip the preferences. If
            // nothing is stored, null is cached and the store is read again on the next call.
            user = loadUser(getApplication());
            UserSession.currentUser = user;
        }
        // A user that is present must still pass its own isLogin check.
        return user != null && user.isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean needLogin() {
        return !isLogin();
    }

    public static boolean isAvailable() {
        return isLogin();
    }

    public static boolean getState() {
        return isLogin();
    }

    public static int getUserId() {
        UserInfo user = getUserInfo(getApplication());
        return user == null ? 0 : user.getUserId();
    }

    public static String getToken() {
        UserInfo user = getUserInfo(getApplication());
        // A missing token comes back as "" rather than null.
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public static String getSaasToken() {
        UserInfo user = getUserInfo(getApplication());
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public static boolean hasSaasToken() {
        return !TextUtils.isEmpty(getSaasToken());
    }

    /** Writes the session's user back to the store. */
    public static void syncLoginState() {
        if (getApplication() != null) {
            // A null session user is written as "", which clears the stored copy.
            saveUserInfo(getApplication(), UserSession.currentUser);
        }
    }

    /** Forgets the user of this session and the stored one. */
    public static boolean logout() {
        // Read before clearing so the return value tells whether someone was logged in. isLogin
        // may first load the stored user into the session, and the next line clears it again.
        boolean wasLoggedIn = isLogin();
        UserSession.currentUser = null;
        if (getApplication() != null) {
            // A blank UserInfo is written, not "", so loadUser later parses it into a non-null
            // user that isLogin still has to judge.
            saveUserInfo(getApplication(), new UserInfo());
        }
        return wasLoggedIn;
    }

    // ---- privacy ----

    public static boolean isAccepted() {
        // The same name serves as both the preferences file and the key. The flag stays false
        // until setAccepted runs.
        return prefs(PRIVACY_PREFS).getBoolean(PRIVACY_PREFS, false);
    }

    public static void setAccepted() {
        prefs(PRIVACY_PREFS).edit().putBoolean(PRIVACY_PREFS, true).commit();
    }

    private static SharedPreferences prefs(String name) {
        // Requires an application to be available, either assigned to this class or from
        // AppUtils2.
        return getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // ---- app, pages ----

    public static String getAppVersion() {
        return AppUtils2.getAppVersion();
    }

    public static void openPage(Context context, String url, HashMap<String, Object> params) {
        AppUtils2.startUri(context, url, params);
    }

    public static void openGoodsDetail(Context context, String goodsCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsCode", goodsCode);
        // The goods code travels as the single parameter goodsCode on the fixed goods-detail
        // route, which AppUtils2.startUri opens.
        openPage(context, "cpshopping://goods/detail", params);
    }
}
