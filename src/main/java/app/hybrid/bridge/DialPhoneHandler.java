/*
 * Opens the system dialer with a number supplied by the page, and answers the bridge call with an
 * empty JSON object whether or not the dialer opened.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.shop.analytics.UserTracker;

/**
 * 拨打电话
 */
public class DialPhoneHandler implements ResultCallback2 {

    public void accept(Object event, Object h5BridgeContext) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        Activity activity = h5Event.getActivity();
        // Without an activity there is nothing to start the dialer from, so the page just gets its
        // empty reply.
        if (activity == null) {
            context.sendBridgeResult(new JSONObject());
            return;
        }
        JSONObject params = h5Event.getParam();
        String phoneNum = params.getString("phoneNumber");
        if (TextUtils.isEmpty(phoneNum)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            context.sendBridgeResult(new JSONObject());
            return;
        }
        // ACTION_DIAL only fills in the number, e.g. "12345" becomes "tel:12345"; the user must
        // still press call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        if (data != null) {
            intent.setData(data);
            activity.startActivity(intent);
        }
        context.sendBridgeResult(new JSONObject());
    }
}
