package app.cart.ui.order.callback;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;

/**
 * Answer of the delete request: the shared network service hands a response body to onFailure
 * and an error to onFailureWithCode.
 */
public class DeleteGoodsListener implements INetworRequestListener {

    public final CartFragment fragment;

    public DeleteGoodsListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String response) {
        // The cart reloads; its callback closes the loading dialog.
        if (fragment.cartRequest != null) {
            fragment.cartRequest.loadCart();
        } else {
            NewLoadingDialog.dismissDialog();
        }
    }

    @Override
    public void onFailureWithCode(String message, int code) {
        NewLoadingDialog.dismissDialog();
        fragment.showDeleteError(code);
    }
}
