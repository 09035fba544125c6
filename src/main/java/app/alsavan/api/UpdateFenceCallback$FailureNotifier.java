package app.alsavan.api;

public class UpdateFenceCallback$FailureNotifier implements Runnable {
    public final UpdateFenceCallback callback;
    public final String message;
    public final int code;

    @Override
    public void run() {
        // 401: session no longer valid, send the user to log in
        if (code == 401) {
            callback.service.redirectToLogin(callback.activity);
        } else if (callback.listener != null) {
            callback.listener.onFailed(code, message);
        }
    }

    public UpdateFenceCallback$FailureNotifier(UpdateFenceCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }
}
