/*
 * Runnable that carries a code-less failure message from a StatisticsListener to its wrapped
 * callback's onFailure.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * StatisticsFailureTask
 *
 */
public class StatisticsFailureTask implements Runnable {
    public final StatisticsListener owner;
    public final String message;

    /**
     * StatisticsFailureTask
     *
     * @param outer   StatisticsListener
     * @param message error message
     */
    public StatisticsFailureTask(StatisticsListener outer, String message) {
        this.owner = outer;
        this.message = message;
    }


    @Override
    public void run() {
        // A null wrapped callback makes this task a no-op, so the message is lost.
        if (owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
