/*
 * Carries one failure message for MainThreadListener; when run on the main thread it calls the
 * wrapped listener's onFailure, or does nothing if that listener is null.
 */
package com.selbelia.comp.shopping.home.model;

public class FailurePostRunnable implements Runnable {
    public final MainThreadListener outer;
    public final String message;
    public FailurePostRunnable(MainThreadListener outer, String message) {
        this.outer = outer;
        this.message = message;
    }
    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onFailure(message);
        }
    }
}
