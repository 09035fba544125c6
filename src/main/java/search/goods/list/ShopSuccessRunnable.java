/*
 * Carries one shop-search response string to the main thread. When run, it hands the string to the
 * proxy's wrapped callback unless that callback is null.
 */
package search.goods.list;

public class ShopSuccessRunnable implements Runnable {

    public final ShopCallbackProxy proxy;
    public final String result;

    public ShopSuccessRunnable(ShopCallbackProxy proxy, String result) {
        this.proxy = proxy;
        this.result = result;
    }

    @Override
    public void run() {
        if (null != proxy.callback) {
            proxy.callback.onSuccess(result);
        }
    }
}
