/*
 * Runnable used by SummaryListener to pass a code-less failure message to the wrapped callback's
 * onFailure.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * SummaryFailureTask
 *
 */
public class SummaryFailureTask implements Runnable {
    public final SummaryListener owner;
    public final String message;

    /**
     * SummaryFailureTask
     *
     * @param outer   SummaryListener
     * @param message error message
     */
    public SummaryFailureTask(SummaryListener outer, String message) {
        this.owner = outer;
        this.message = message;
    }


    @Override
    public void run() {
        // Delivery is skipped when the wrapped callback is null.
        if (owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
