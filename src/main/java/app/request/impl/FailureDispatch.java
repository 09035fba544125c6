/*
 * Runnable that MainThreadCallback.onError posts to the main handler; when run, it hands the
 * captured message and error code to the owner's wrapped callback.
 */
package app.request.impl;

public class FailureDispatch implements Runnable {

    public final MainThreadCallback owner;

    public final String message;

    public final int errorCode;

    public FailureDispatch(MainThreadCallback owner, String message, int errorCode) {
        this.owner = owner;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        owner.callback.onError(message, errorCode);
    }
}
