/*
 * Runnable form of a code-less failure for ChannelListener: run forwards the stored message to the
 * wrapped callback's onFailure.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * ChannelFailureTask
 *
 */
public class ChannelFailureTask implements Runnable {
    public final ChannelListener owner;
    public final String message;

    /**
     * ChannelFailureTask
     *
     * @param outer      ChannelListener
     * @param message error message
     */
    public ChannelFailureTask(ChannelListener outer, String message) {
        this.owner = outer;
        this.message = message;
    }


    @Override
    public void run() {
        // Nothing is delivered when the ChannelListener was built with a null callback.
        if (owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
