/*
 * Holds a failure message and code from a SummaryListener and, when the posted task runs, replays
 * both to the wrapped callback's onFailureWithCode.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * SummaryCodeFailureTask
 *
 */
public class SummaryCodeFailureTask implements Runnable {
    public final SummaryListener owner;
    public final String message;
    public final int code;

    /**
     * SummaryCodeFailureTask
     *
     * @param outer      SummaryListener
     * @param message error message
     * @param code    error code
     */
    public SummaryCodeFailureTask(SummaryListener outer, String message, int code) {
        this.owner = outer;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        // If the SummaryListener was built with a null callback, the failure goes nowhere.
        if (owner.listener != null) {
            owner.listener.onFailureWithCode(message, code);
        }
    }
}
