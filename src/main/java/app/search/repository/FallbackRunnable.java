/*
 * Posted when the goods-count request fails; it passes the unmodified search response string to
 * the original callback and does nothing if that callback is null.
 */
package app.search.repository;

import app.net.callback.StringCallback;

public class FallbackRunnable implements Runnable {
    private final GoodsCountCallback outer;

    public FallbackRunnable(GoodsCountCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        StringCallback callback = outer.callback;
        if (callback != null) callback.onSuccess(outer.searchResult);
    }
}
