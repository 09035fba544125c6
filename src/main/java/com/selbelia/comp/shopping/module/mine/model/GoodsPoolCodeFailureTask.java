/*
 * Holds a failure message and code from a GoodsPoolListener and, once posted and run, hands both
 * to the wrapped callback's onFailureWithCode.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * GoodsPoolCodeFailureTask
 *
 */
public class GoodsPoolCodeFailureTask implements Runnable {
    public final GoodsPoolListener owner;
    public final String message;
    public final int code;

    /**
     * GoodsPoolCodeFailureTask
     *
     * @param outer      GoodsPoolListener
     * @param message error message
     */
    public GoodsPoolCodeFailureTask(GoodsPoolListener outer, String message, int code) {
        this.owner = outer;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        // A GoodsPoolListener made with a null callback makes this a no-op, discarding the
        // failure.
        if (owner.listener != null) {
            owner.listener.onFailureWithCode(message, code);
        }
    }
}
