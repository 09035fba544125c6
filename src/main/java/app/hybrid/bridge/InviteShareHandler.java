/*
 * Shows a share poster for an invitation. It reads the invite code, short link, image URL and the
 * optional titleLabArr array from the call. It turns the array into a String array and opens a
 * PosterDialog on the bridge context's activity; nothing is sent back to the page.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.device.ui.dialog.PosterDialog;
import app.shop.analytics.UserTracker;
import app.shop.api.ApiListeners;
import app.text.TextHelper;
import app.util.AppUtils2;

/**
 * 邀请分享
 */
public class InviteShareHandler implements ResultCallback2 {

    public void accept(Object event, Object h5BridgeContext) {
        JSONObject jsonObject;
        String code;
        String inviteUrl;
        JSONArray array = null;
        int size = 0;
        String imageUrl;
        String[] copyTitle = null;
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        jsonObject = h5Event.getParam();
        code = jsonObject.getString("code");//邀请码
        inviteUrl = jsonObject.getString("inviteUrl");//短链接
        imageUrl = jsonObject.getString("imageUrl");//图片链接
        array = jsonObject.getJSONArray("titleLabArr");
        if (null != array) {
            size = array.size();
        }
        TextHelper.discardConcatInt("onCallBack title size=", size);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // copyTitle stays null when titleLabArr is missing or empty; otherwise each entry is
        // stored via toString, e.g. ["a", 2] gives {"a", "2"}.
        if (size > 0) {
            copyTitle = new String[size];
            for (int x = 0; x < size; x++) {
                copyTitle[x] = array.get(x).toString();
            }
        }
        ApiListeners callbacks = AppUtils2.getService(ApiListeners.class, "/compshopping/framework/service/fragment/web");
        // The poster is shown only when the ApiListeners service resolves.
        if (callbacks != null) {
            Activity activity = context.getActivity();
            PosterDialog dialog = new PosterDialog(activity, imageUrl, inviteUrl, code, copyTitle);
            dialog.show();
        }
    }
}
