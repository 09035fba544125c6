/*
 * Runnable posted by QueryOrderCallback.onSuccess. It delivers the stored response string to the
 * caller's callback if that callback is not null.
 */
package order.preorder.api;

class QueryOrderSuccessTask implements Runnable {
    private final QueryOrderCallback outer;
    private final String result;

    QueryOrderSuccessTask(QueryOrderCallback outer, String result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        if (outer.callback != null) {
            outer.callback.onSuccess(result);
        }
    }
}
