/*
 * Runnable that MainThreadCallback.onSuccess posts to the main handler; when run, it forwards the
 * captured result to the owner's wrapped callback, and does nothing if that callback is null.
 */
package app.request.impl;

public class SuccessDispatch implements Runnable {

    public final MainThreadCallback owner;

    public final String result;

    public SuccessDispatch(MainThreadCallback owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onSuccess(result);
        }
    }
}
