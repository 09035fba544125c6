/*
 * Runs on the main thread to deliver a failed search: code 401 sends the user to login through the
 * service, and any other code goes to the listener's onFailed.
 */
package app.alsavan.api;

import java.net.HttpURLConnection;

public class FailureRunnable implements Runnable {

    public final SearchCallback searchCallback;
    public final int code;
    public final String message;

    public FailureRunnable(SearchCallback searchCallback, int code, String message) {
        this.searchCallback = searchCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // 401：登录失效，跳转登录页
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            searchCallback.service.redirectToLogin(searchCallback.activity);
        } else {
            // A null listener drops non-401 failures silently; the 401 path does not need a
            // listener.
            if (searchCallback.listener == null) return;
            searchCallback.listener.onFailed(code, message);
        }
    }
}
