/*
 * Carries a failure message and its error code until it is run. It then hands both to the listener
 * wrapped by its MainThreadListener, and does nothing when that listener is null.
 */
package com.selbelia.comp.module.search.controller;

public class IndexedMessageRunnable implements Runnable {
    public final MainThreadListener owner;
    public final String message;
    public final int code;

    public IndexedMessageRunnable(MainThreadListener owner, String message, int code) {
        this.owner = owner;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if(owner.listener != null) {
            owner.listener.onFailureWithCode(message,code);
        }
    }
}
