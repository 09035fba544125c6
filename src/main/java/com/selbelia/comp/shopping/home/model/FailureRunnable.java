/*
 * Carries one failure message for LoggingMainThreadListener; when run on the main thread it calls
 * the wrapped listener's onFailure, or skips the call if the listener is null.
 */
package com.selbelia.comp.shopping.home.model;

public class FailureRunnable implements Runnable {
    public final LoggingMainThreadListener outer;
    public final String message;

    public FailureRunnable(LoggingMainThreadListener outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    public void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onFailure(this.message);
        }
    }
}
