/*
 * Runnable that carries a code-less failure message from a GoodsPoolListener to its wrapped
 * callback's onFailure.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * GoodsPoolFailureTask
 *
 */
public class GoodsPoolFailureTask implements Runnable {
    public final GoodsPoolListener owner;
    public final String message;

    /**
     * GoodsPoolFailureTask
     *
     * @param outer      GoodsPoolListener
     * @param message error message
     */
    public GoodsPoolFailureTask(GoodsPoolListener outer, String message) {
        this.owner = outer;
        this.message = message;
    }


    @Override
    public void run() {
        // When the wrapped callback is null the message is simply not delivered.
        if (owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
