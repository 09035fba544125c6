/*
 * Receives the reply to the shop member-info request that CustomerServiceDialog starts. It passes
 * successful bodies to the dialog's parser and shows a toast only for error code 502.
 */
package app.ui.dialog;

import com.selbelia.comp.shopping.norlaro.R;

import app.net.callback.StringCallback;
import app.route.ToastUtils2;

/**
 * Callback: 点击客服，查询店铺详情信息
 */
public class CustomerServiceCallback implements StringCallback {

    public final CustomerServiceDialog dialog;

    public CustomerServiceCallback(CustomerServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        CustomerServiceDialog.onCustomerServiceResult(dialog, result);
    }

    @Override
    public void onError(String msg, int code) {
        // Every other error code is ignored, so the dialog keeps whatever the layout already
        // shows.
        if (code == 502) {
            ToastUtils2.showToast(dialog.context, (Object) dialog.context.getString(R.string.module_itemdetail_msgsage));
        }
    }
}
