/*
 * When run, delivers a plain failure message to the listener wrapped by its MainThreadListener. If
 * that listener is null, nothing happens.
 */
package com.selbelia.comp.module.search.controller;

public class MessageRunnable implements Runnable {
    public final MainThreadListener owner;
    public final String message;

    public MessageRunnable(MainThreadListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if(owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
