/*
 * Carries a failure message and numeric code from a ChannelListener to the callback that listener
 * wraps, replaying onFailureWithCode with the stored values when the posted task runs.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * ChannelCodeFailureTask
 *
 */
public class ChannelCodeFailureTask implements Runnable {
    public final ChannelListener owner;
    public final String message;
    public final int code;

    /**
     * ChannelCodeFailureTask
     *
     * @param outer      ChannelListener
     * @param message error message
     */
    public ChannelCodeFailureTask(ChannelListener outer, String message, int code) {
        this.owner = outer;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        // A ChannelListener built with a null callback makes this task a no-op, so the failure is
        // dropped.
        if (owner.listener != null) {
            owner.listener.onFailureWithCode(message, code);
        }
    }
}
