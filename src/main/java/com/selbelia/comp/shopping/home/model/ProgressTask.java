/*
 * Carries a failure message and its code for ThreadUtilsListener; when run it passes both to the
 * wrapped listener's onFailureWithCode unless that listener is null.
 */
package com.selbelia.comp.shopping.home.model;

public class ProgressTask implements Runnable {
    public final ThreadUtilsListener outer;
    public final String message;
    public final int code;
    public ProgressTask(ThreadUtilsListener outer, String message, int code) {
        this.outer = outer;
        this.message = message;
        this.code = code;
    }
    public void run() {
        if (outer.listener != null) {
            outer.listener.onFailureWithCode(message, code);
        }
    }

}
