package app.alsavan.api;

public class GetFenceCallback$SuccessNotifier implements Runnable {
    public final GetFenceCallback callback;
    public final String result;

    @Override
    public void run() {
        // With a null listener the response is dropped without any other notice.
        if (callback.listener != null) {
            callback.listener.onSuccess(result);
        }
    }

    public GetFenceCallback$SuccessNotifier(GetFenceCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }
}
