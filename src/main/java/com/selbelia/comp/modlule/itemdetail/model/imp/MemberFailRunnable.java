/*
 * Holds a member-info failure message posted by MemberListener.onFailure. When the handler runs
 * it, the message reaches the wrapped listener, or is dropped if that listener is null.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class MemberFailRunnable implements Runnable {

    public final MemberListener outer;
    public final String errorMsg;

    public MemberFailRunnable(MemberListener outer, String errorMsg) {
        this.outer = outer;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onFailure(errorMsg);
        }
    }
}
