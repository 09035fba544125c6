/*
 * Main-thread task that passes the raw result string to the callback's listener, doing nothing
 * when no listener was given.
 */
package app.alsavan.api;

public class SuccessRunnable implements Runnable {

    public final SearchCallback searchCallback;
    public final String result;

    public SuccessRunnable(SearchCallback searchCallback, String result) {
        this.searchCallback = searchCallback;
        this.result = result;
    }

    @Override
    public void run() {
        if (searchCallback.listener == null) return;
        searchCallback.listener.onSuccess(result);
    }
}
