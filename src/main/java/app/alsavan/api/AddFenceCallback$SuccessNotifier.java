package app.alsavan.api;

public class AddFenceCallback$SuccessNotifier implements Runnable {
    public final AddFenceCallback callback;
    public final String result;

    @Override
    public void run() {
        // With a null listener the response is dropped without any other notice.
        if (callback.listener != null) {
            callback.listener.onSuccess(result);
        }
    }

    public AddFenceCallback$SuccessNotifier(AddFenceCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }
}
