package app.cart.ui.order.callback;

import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.dialog.DialogMesseag;

/**
 * Ties the delete confirmation dialog to the cart fragment whose checked goods it deletes.
 */
public class DeleteOrderCallback implements DialogMesseag.deleteOrder {

    public final CartFragment fragment;

    public DeleteOrderCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Cancelling leaves the cart as it is.
     */
    public void cancel() {
    }
}
