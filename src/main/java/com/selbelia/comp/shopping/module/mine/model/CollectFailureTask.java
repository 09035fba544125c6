/*
 * Runnable that delivers a code-less failure message from a CollectListener to its wrapped
 * callback's onFailure.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * CollectFailureTask
 *
 */
public class CollectFailureTask implements Runnable {
    public final CollectListener owner;
    public final String message;

    /**
     * CollectFailureTask
     *
     * @param outer   CollectListener
     * @param message error message
     */
    public CollectFailureTask(CollectListener outer, String message) {
        this.owner = outer;
        this.message = message;
    }


    @Override
    public void run() {
        // A null wrapped callback turns this into a no-op.
        if (owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
