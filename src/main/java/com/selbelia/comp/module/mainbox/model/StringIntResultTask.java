/*
 * Runnable posted to the main thread that forwards a failure message and code to the listener held
 * by its MainThreadListener.
 */
package com.selbelia.comp.module.mainbox.model;

public class StringIntResultTask implements java.lang.Runnable {

    /**
     * outer instance
     */
    public final MainThreadListener outer;

    /**
     * message. 错误描述
     */
    public final String message;


    public final int code;

    public StringIntResultTask(MainThreadListener l, String info, int code) {
        this.outer = l;
        this.message = info;
        this.code = code;
    }

    @Override
    public void run() {
        // If the wrapped listener is null, running the task does nothing.
        if (outer.listener != null) {
            outer.listener.onFailureWithCode(message, code);
        }
    }
}
