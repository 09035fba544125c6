/*
 * Handles the server reply to making a tapped row the current device. On success it shows the
 * server's message and reloads the dialog's list, whose refreshed current flags restyle the rows.
 * A refused reply changes nothing. A parse failure only prints its stack trace, and errors surface
 * only as the 502 message.
 */
package app.device.ui.dialog;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.RowsBean;

import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.ui.model.ShopApi;

public class DeviceBindItemCallback implements StringCallback {
    public final DeviceBindDialog.Owner owner;
    /**
     * The row that was tapped when the request was made, kept as given at construction.
     */
    public final RowsBean device;

    public DeviceBindItemCallback(DeviceBindDialog.Owner owner, RowsBean row) {
        this.owner = owner;
        this.device = row;
    }

    @Override
    public void onError(String msg, int code) {
        TextHelper.discardConcatInt(msg, code);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        owner.dialog.showServiceError(code);
    }

    @Override
    public void onSuccess(String body) {
        try {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            BaseBean obj = JSON.parseObject(body, BaseBean.class);
            if (obj.isSuccess()) {
                BindCallback callback = owner.dialog.callback;
                ToastUtils2.showToast(owner.dialog.context, obj.getMsg());
                ShopApi.getInstance().getConfig(owner.dialog.context, owner.dialog.deviceLoadCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
