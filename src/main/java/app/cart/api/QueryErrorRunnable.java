/*
 * Holds a query result from QueryCallback and, when run on the handler, passes it to the wrapped
 * callback's onSuccess; if the wrapped callback is null, nothing happens.
 */
package app.cart.api;

public class QueryErrorRunnable implements Runnable {
    public final QueryCallback queryCallback;
    public final String message;

    public QueryErrorRunnable(QueryCallback queryCallback, String message) {
        this.queryCallback = queryCallback;
        this.message = message;
    }

    @Override
    public void run() {
        if (queryCallback.callback != null) {
            queryCallback.callback.onSuccess(message);
        }
    }
}
