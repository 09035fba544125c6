/*
 * Holds an add-to-cart failure message posted by AddCartListener.onFailure. When the handler runs
 * it, the message reaches the wrapped listener, or is dropped if that listener is null.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class AddCartFailRunnable implements Runnable {
    public final AddCartListener outer;
    public final String errorMsg;

    public AddCartFailRunnable(AddCartListener outer, String errorMsg) {
        this.outer = outer;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onFailure(errorMsg);
        }
    }
}
