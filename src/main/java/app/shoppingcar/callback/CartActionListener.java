/*
 * Listener for a confirm dialog. It keeps the cart fragment and a list that are passed in at
 * construction, and both are final and set once.
 */
package app.shoppingcar.callback;

import app.cart.dialog.ConfirmDialog;
import com.selbelia.comp.module.shoppingcar.CartFragment;

import java.util.List;

public class CartActionListener implements ConfirmDialog.ConfirmListener {
    public final CartFragment fragment;
    public final List shopcarlist;

    public CartActionListener(CartFragment shopCarFragment, List shopcarlist) {
        this.fragment = shopCarFragment;
        this.shopcarlist = shopcarlist;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onClose() {

    }
}
