package app.alsavan.api;

public class UpdateFenceCallback$SuccessNotifier implements Runnable {
    public final UpdateFenceCallback callback;
    public final String result;

    @Override
    public void run() {
        // With a null listener the response is dropped without any other notice.
        if (callback.listener != null) {
            callback.listener.onSuccess(result);
        }
    }

    public UpdateFenceCallback$SuccessNotifier(UpdateFenceCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }
}
