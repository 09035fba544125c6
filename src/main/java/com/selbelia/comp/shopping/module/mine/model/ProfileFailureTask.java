/*
 * Runnable used by ProfileListener to hand a code-less failure message to the wrapped callback's
 * onFailure.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * ProfileFailureTask
 *
 */
public class ProfileFailureTask implements Runnable {
    public final ProfileListener owner;
    public final String message;

    /**
     * ProfileFailureTask
     *
     * @param outer      ProfileListener
     * @param message error message
     */
    public ProfileFailureTask(ProfileListener outer, String message) {
        this.owner = outer;
        this.message = message;
    }


    @Override
    public void run() {
        // Nothing is delivered when the wrapped callback is null.
        if (owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
