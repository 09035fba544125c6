/*
 * Carries one shop-search error message and request code to the main thread. When run, it passes
 * them to the proxy's wrapped callback if that callback is not null.
 */
package search.goods.list;

public class ShopErrorRunnable implements Runnable {

    public final ShopCallbackProxy proxy;
    public final String message;
    public final int code;

    public ShopErrorRunnable(ShopCallbackProxy proxy, String message, int code) {
        this.proxy = proxy;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if (null != proxy.callback) {
            proxy.callback.onError(message, code);
        }
    }
}
