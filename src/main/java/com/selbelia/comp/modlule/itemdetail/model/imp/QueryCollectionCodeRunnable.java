/*
 * Holds a collection-query failure's message and code. When the main handler runs it, it hands
 * both to the wrapped listener's coded failure method.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class QueryCollectionCodeRunnable implements Runnable {

    public final QueryCollectionCallback callback;
    public final String message;
    public final int code;

    public QueryCollectionCodeRunnable(QueryCollectionCallback callback, String message, int code) {
        this.callback = callback;
        this.message = message;
        this.code = code;
    }
    @Override
    public void run() {
        // A null listener leaves this failure unreported.
        if (callback.listener != null) {
            callback.listener.onFailureWithCode(message, code);
        }
    }
}
