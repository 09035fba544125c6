/*
 * Posted by the add-collection callback. On the main handler it passes the failure message to the
 * wrapped listener, and does nothing when that listener is null.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class AddCollectionMessageRunnable implements Runnable {

    public final AddCollectionCallback callback;
    public final String message;

    public AddCollectionMessageRunnable(AddCollectionCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }
    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onFailure(message);
        }
    }
}
