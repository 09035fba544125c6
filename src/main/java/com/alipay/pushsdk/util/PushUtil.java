/*
 * Opens a push message's URL in an ACTION_VIEW activity, forwards a notification to the host app's
 * own message service, and reads the debuggable flag and manifest meta-data. openUrl first passes
 * the message through dealWithHUAWEIUrl, which on the HUAWEI platform may insert a "#" into the
 * URL at an offset taken from the message params. startPushMsgService builds an intent scoped to
 * the host package and hands it to OreoServiceUnlimited to start.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.thirdparty.ThirdPartyUtil;
import com.alipay.pushsdk.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {

    /**
     * Params key whose value 1 turns on the "#" insertion in dealWithHUAWEIUrl.
     */
    public static final String HW_URL_PARAM = "hw_url";

    /**
     * Params key holding the character offset where "#" is inserted.
     */
    public static final String HW_URL_INDEX = "hw_index";

    /**
     * Any failure, whether bad params JSON, an unparsable URL or no activity to handle it, is
     * logged and swallowed, so the caller gets no signal that nothing opened.
     */
    public static void openUrl(Context context, MPPushMsg msg) {
        try {
            String url = dealWithHUAWEIUrl(context, msg);
            Uri uri = Uri.parse(url);
            Intent intentUrl = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentUrl.setData(uri);
            // Deep-link actions also carry the raw params string under "data" and the message
            // under "mp_push_msg"; every open carries "push_msgdata" and "push_msgkey".
            if (msg.isActionDeepLink()) {
                intentUrl.putExtra("data", msg.getParams());
                intentUrl.putExtra("mp_push_msg", msg);
            }
            intentUrl.putExtra("push_msgdata", msg); // Add extras
            intentUrl.putExtra("push_msgkey", msg.getId()); //Add extras

            //Start activity
            context.startActivity(intentUrl);
        } catch (Exception e) {
            // A JSONException comes from dealWithHUAWEIUrl parsing params; every other exception
            // shares the URI-format log message.
            if (e instanceof JSONException) {
                LogUtil.e("deal huawei url json failed");
            } else {
                LogUtil.e("unable start activity due to wrong format uri", e);
            }
        }
    }

    /**
     * Same as the four-argument form with arrival reporting turned on.
     */
    public static void startPushMsgService(Context context, NotifierInfo msgInfo,
                                           boolean fromTapClick) {
        startPushMsgService(context, msgInfo, fromTapClick, true);
    }

    /**
     * A null context skips the call; msgInfo must be non-null because its key and data are read
     * directly into the extras.
     */
    public static void startPushMsgService(Context context, NotifierInfo msgInfo,
                                           boolean fromTapClick, boolean reportArrived) {
        if (context == null) {
            LogUtil.e("context is null, startAliPushServiceReceived skipped.");
            return;
        }
        final String baseName = context.getPackageName();
        Intent pushMessageService = new Intent();
        // Action, package and category all come from the host package name: com.example.app gives
        // action com.example.app.push.action.MESSAGE_RECEIVED, and setPackage limits delivery to a
        // service inside that same app.
        pushMessageService.setAction(baseName + ".push.action.MESSAGE_RECEIVED");
        pushMessageService.setPackage(baseName);
        pushMessageService.addCategory(baseName);
        pushMessageService.putExtra("push_msgkey", msgInfo.getMsgKey());
        pushMessageService.putExtra("push_msgdata", msgInfo.getMsgData());
        pushMessageService.putExtra("push_tag_clicked", fromTapClick);
        pushMessageService.putExtra("push_report_arrived", reportArrived);

        OreoServiceUnlimited.startService(context, pushMessageService);
    }

    public static boolean isDebug(Context context) {
        // Any lookup failure leaves the result false.
        boolean isDebug = false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), 16384);
            isDebug = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return isDebug;
    }

    /**
     * Returns null when the package is not found, there is no meta-data bundle, or the key is
     * absent; a String comes back as is and an Integer as its decimal text, so a manifest value 42
     * read as an Integer returns "42".
     */
    public static String getMetaData(Context context, String key) {
        ApplicationInfo appInfo;
        try {
            appInfo = context
                    .getApplicationContext()
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        if (appInfo.metaData == null) {
            return null;
        }
        Object value = appInfo.metaData.get(key);
        if (value == null) {
            return null;
        }

        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Integer) {
            return Integer.toString((int) value);
        }
        // Other value types reach Bundle.getString, which returns null when the stored value is
        // not a String.
        return appInfo.metaData.getString(key);
    }

    /**
     * The URL changes only on the HUAWEI platform, with non-empty params whose hw_url is 1: url
     * "abcdef" with hw_index 3 becomes "abc#def". A missing hw_index reads as 0 and puts "#"
     * first; an offset past the URL's length makes insert throw, and openUrl's catch absorbs that.
     */
    public static String dealWithHUAWEIUrl(Context context, MPPushMsg mPPushMsg)
            throws JSONException {
        if (ThirdPartyUtil.getPlatform(context) == PushOsType.HUAWEI) {
            String url = mPPushMsg.getUrl();
            String params = mPPushMsg.getParams();
            if (TextUtils.isEmpty(params)) {
                return url;
            }
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.optInt(HW_URL_PARAM) == 1) {
                int hwUrlIndex = jsonObject.optInt(HW_URL_INDEX);
                return new StringBuilder(url).insert(hwUrlIndex, "#").toString();
            }
            return url;

        }
        return mPPushMsg.getUrl();
    }

}
