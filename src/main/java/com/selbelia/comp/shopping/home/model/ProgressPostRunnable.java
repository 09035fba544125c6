/*
 * Carries a failure message and its code for MainThreadListener; when run it passes both to the
 * wrapped listener's onFailureWithCode, skipping a null listener.
 */
package com.selbelia.comp.shopping.home.model;

public class ProgressPostRunnable implements Runnable {
    public final MainThreadListener outer;
    public final String message;
    public final int code;
    public ProgressPostRunnable(MainThreadListener outer, String message, int code) {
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
