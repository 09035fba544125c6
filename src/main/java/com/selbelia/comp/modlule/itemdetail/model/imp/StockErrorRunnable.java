/*
 * Holds one coded goods-stock failure that StockListener posts to a handler. When run, it passes
 * the message and code to the wrapped listener, or drops them if that listener is null.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class StockErrorRunnable  implements Runnable {
    public final StockListener outer;
    public final String errorMsg;
    public final int errorCode;

    public StockErrorRunnable(StockListener outer, String errorMsg, int errorCode) {
        this.outer = outer;
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onFailureWithCode(errorMsg, errorCode);
        }
    }
}
