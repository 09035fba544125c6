/*
 * Carries a failure message and its code for LoggingMainThreadListener; when run on the main
 * thread it passes both to onFailureWithCode, or does nothing for a null listener.
 */
package com.selbelia.comp.shopping.home.model;

public class ProgressRunnable implements Runnable {
    public final LoggingMainThreadListener outer;
    public final String message;
    public final int code;

    public ProgressRunnable(LoggingMainThreadListener outer, String message, int code) {
        this.outer = outer;
        this.message = message;
        this.code = code;
    }

    public void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onFailureWithCode(this.message, this.code);
        }
    }
}
