/*
 * Carries one failure message for ThreadUtilsListener; when run it calls the wrapped listener's
 * onFailure, or does nothing if that listener is null.
 */
package com.selbelia.comp.shopping.home.model;

public class FailureTask implements Runnable {
    public final ThreadUtilsListener outer;
    public final String message;
    public FailureTask(ThreadUtilsListener outer, String message) {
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
