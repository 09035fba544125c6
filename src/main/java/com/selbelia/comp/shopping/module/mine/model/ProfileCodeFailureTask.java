/*
 * Holds a failure message and code from a ProfileListener and, when the posted task runs, replays
 * them to the wrapped callback's onFailureWithCode.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * ProfileCodeFailureTask
 *
 */
public class ProfileCodeFailureTask implements Runnable {
    public final ProfileListener owner;
    public final String message;
    public final int code;

    /**
     * ProfileCodeFailureTask
     *
     * @param outer      ProfileListener
     * @param message error message
     */
    public ProfileCodeFailureTask(ProfileListener outer, String message, int code) {
        this.owner = outer;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        // A ProfileListener made with a null callback turns this into a no-op that drops the
        // failure.
        if (owner.listener != null) {
            owner.listener.onFailureWithCode(message, code);
        }
    }
}
