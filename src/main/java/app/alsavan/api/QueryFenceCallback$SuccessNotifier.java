package app.alsavan.api;

public class QueryFenceCallback$SuccessNotifier implements Runnable {
    public final QueryFenceCallback callback;
    public final String result;

    @Override
    public void run() {
        // With a null listener the response is dropped without any other notice.
        if (callback.listener != null) {
            callback.listener.onSuccess(result);
        }
    }

    public QueryFenceCallback$SuccessNotifier(QueryFenceCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }
}
