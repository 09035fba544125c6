/*
 * Captures a failure message and code reported to a StatisticsListener and, once the task is
 * posted and run, passes both to the wrapped callback's onFailureWithCode.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * StatisticsCodeFailureTask
 *
 */
public class StatisticsCodeFailureTask implements Runnable {
    public final StatisticsListener owner;
    public final String message;
    public final int code;

    /**
     * StatisticsCodeFailureTask
     *
     * @param outer      StatisticsListener
     * @param message error message
     * @param code    error code
     */
    public StatisticsCodeFailureTask(StatisticsListener outer, String message, int code) {
        this.owner = outer;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        // Checked when the task runs, so a StatisticsListener given a null callback silently
        // discards the failure.
        if (owner.listener != null) {
            owner.listener.onFailureWithCode(message, code);
        }
    }
}
