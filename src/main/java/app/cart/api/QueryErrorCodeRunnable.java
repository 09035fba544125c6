/*
 * Holds a query error message and response code from QueryCallback and, when run on the handler,
 * passes both to the wrapped callback's onError, skipping the call if that callback is null.
 */
package app.cart.api;

public class QueryErrorCodeRunnable implements Runnable {
    public final QueryCallback queryCallback;
    public final String message;
    public final int code;

    public QueryErrorCodeRunnable(QueryCallback queryCallback, String message, int code) {
        this.queryCallback = queryCallback;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if (queryCallback.callback != null) {
            queryCallback.callback.onError(message, code);
        }
    }
}
