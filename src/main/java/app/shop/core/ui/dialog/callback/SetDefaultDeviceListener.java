package app.shop.core.ui.dialog.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.module.ui.dialog.DialogDeviceMessage;

/**
 * Reply to making a row the current device: on success that row is marked current in the
 * dialog's list and shown on the home page; otherwise the server's message is shown.
 */
public class SetDefaultDeviceListener implements INetworRequestListener {
    public final DialogDeviceMessage dialog;
    public final RowsBean rowsBean;

    public SetDefaultDeviceListener(DialogDeviceMessage dialog, RowsBean rowsBean) {
        this.dialog = dialog;
        this.rowsBean = rowsBean;
    }

    @Override
    public void onFailure(String result) {
        PayService.logDebug(dialog.tag, result);
        try {
            BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
            if (baseBean.isSuccess()) {
                // Rows are matched by code, since a reload may have replaced the row objects.
                for (RowsBean row : dialog.rows) {
                    if (row != null) {
                        row.setChoice(TextUtils.equals(row.getDeviceCode(), rowsBean.getDeviceCode()));
                    }
                }
                dialog.adapter.notifyDataSetChanged();
                if (dialog.callback != null) {
                    dialog.callback.showEmptyView(rowsBean.getDeviceName(), rowsBean.getDeviceImg());
                }
            } else {
                PayService.showToast(dialog.context, baseBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureWithCode(String result, int code) {
        PayService.logDebug(dialog.tag, result + code);
        dialog.showErrorMessage(code);
    }
}
