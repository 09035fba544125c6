/*
 * Handles the server reply to deleting a device from DeviceBindDialog's list. A successful reply
 * makes the dialog reload its device list through deviceLoadCallback, which redraws the rows; a
 * refused reply shows the server's message as a toast.
 */
package app.device.ui.dialog;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.ui.model.ShopApi;

public class DeviceBindCallback implements StringCallback {
    public final DeviceBindDialog.Owner owner;

    public DeviceBindCallback(DeviceBindDialog.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg, int code) {
        TextHelper.discardConcatInt(msg, code);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Only code 502 produces a message; other error codes pass silently.
        owner.dialog.showServiceError(code);
    }

    @Override
    public void onSuccess(String body) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        try {
            BaseBean obj = JSON.parseObject(body, BaseBean.class);
            if (obj.isSuccess()) {
                ShopApi.getInstance().getConfig(owner.dialog.context, owner.dialog.deviceLoadCallback);
            } else {
                ToastUtils2.showToast(owner.dialog.context, obj.getMsg());
            }
        } catch (Exception e) {
            // Any exception while reading the reply, such as one from a body that does not parse,
            // is only printed, and the list stays as it was.
            e.printStackTrace();
        }
    }
}
