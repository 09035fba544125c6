package app.alsavan.api;

public class NearbyFenceCallback$SuccessNotifier implements Runnable {
    public final NearbyFenceCallback callback;
    public final String result;

    @Override
    public void run() {
        // With a null listener the response is dropped without any other notice.
        if (callback.listener != null) {
            callback.listener.onSuccess(result);
        }
    }

    public NearbyFenceCallback$SuccessNotifier(NearbyFenceCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }
}
