/*
 * Parses the customer-service reply that the listener hands to onFailure and writes the shop link
 * of its rows into the dialog's phone view; a coded failure becomes a toast with the server
 * message.
 */
package app.comp.module.itemdetail.dialog.callback;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.bean.customerservicebean.CustomerServiceRows;
import com.selbelia.comp.modlule.itemdetail.bean.customerservicebean.RowsBean;
import com.selbelia.comp.modlule.itemdetail.dialog.DialogCustomerService;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;

/**
 * Receives the customer-service answer for a DialogCustomerService and shows the service phone
 * number; a failure is shown as a toast.
 */
public class CustomerServiceCallback implements INetworRequestListener {

    public final DialogCustomerService dialog;

    public CustomerServiceCallback(DialogCustomerService dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String response) {
        try {
            CustomerServiceRows rows = JSON.parseObject(response, CustomerServiceRows.class);
            // A reply with no rows leaves the phone view as it was.
            if (rows != null && rows.getRows() != null) {
                for (RowsBean row : rows.getRows()) {
                    // Each row overwrites the text, so with several rows the last row's link is
                    // the one shown.
                    dialog.phoneView.setText(row.getShopdeLink());
                }
            }
        } catch (Exception e) {
            // A reply that fails to parse is only logged, raw, under the dialog's tag.
            PayService.log(dialog.TAG, response);
        }
    }

    @Override
    public void onFailureWithCode(String errorMsg, int errorCode) {
        PayService.showToast(dialog.context, errorMsg);
    }
}
