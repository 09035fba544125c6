/*
 * Runnable that, when run, passes a failure message to the listener wrapped by its
 * MainThreadListener, and does nothing if that listener is null.
 */
package com.selbelia.comp.module.mainbox.model;

public class StringResultTask implements Runnable {
    /**
     * outer instance
     */
    public final MainThreadListener outer;

    /**
     * message. 错误描述
     */
    public final String message;


    public StringResultTask(MainThreadListener l, String msg) {
        this.outer = l;
        this.message = msg;
    }

    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onFailure(message);
        }
    }
}
