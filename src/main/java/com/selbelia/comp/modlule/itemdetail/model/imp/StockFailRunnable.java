/*
 * Holds a goods-stock failure message posted by StockListener.onFailure. When the handler runs it,
 * the message reaches the wrapped listener, or is dropped if that listener is null.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class StockFailRunnable implements Runnable {
    public final StockListener outer;
    public final String errorMsg;

    public StockFailRunnable(StockListener outer, String errorMsg) {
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
