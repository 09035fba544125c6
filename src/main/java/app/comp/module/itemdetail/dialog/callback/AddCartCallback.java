package app.comp.module.itemdetail.dialog.callback;

import com.selbelia.comp.modlule.itemdetail.dialog.DialogMessage;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;

/**
 * Receives the add-to-cart answer for a DialogMessage: the response body goes to
 * handleAddResult, a failure is shown as a toast.
 */
public class AddCartCallback implements INetworRequestListener {

    public final DialogMessage dialog;

    public AddCartCallback(DialogMessage dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String response) {
        dialog.handleAddResult(response);
    }

    @Override
    public void onFailureWithCode(String errorMsg, int errorCode) {
        PayService.showToast(dialog.context, errorMsg);
    }
}
