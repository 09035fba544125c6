/*
 * Gates loading the cart. loadCart checks for a context and the goods API, then network
 * connectivity, then login, in that order. Each failed check stops there: the first two report
 * through the callback, while a missing login reports false through the listener. When all checks
 * pass, the listener gets true and goods are queried with the same callback. The class also opens
 * the login page and reports the checkout-button click.
 */
package cart.checkout;

import app.route.ToastUtils2;
import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import app.cart.api.GoodsApi;
import app.shopping.marker.Marker2;
import e.o.a.c.o.router.RouterNavigator;
import app.net.callback.StringCallback;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the cart: needs a context and the goods API, a network connection and a
 * login before goods are queried.
 */
public class CartCheckout {

    public interface CheckoutListener {
        void onResult(boolean result);
    }

    public final Context context;
    /**
     * Typed as Marker2 but filled with the GoodsApi holder instance, and cast back to GoodsApi
     * before querying.
     */
    public final Marker2 goodsApi;
    public final StringCallback callback;
    public final CheckoutListener listener;

    public CartCheckout(Context context, StringCallback callback, CheckoutListener listener) {
        this.context = context;
        this.callback = callback;
        goodsApi = GoodsApi.Holder.INSTANCE;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void loadCart() {
        // Without context or goodsApi the tracker is reset and code 500 goes to the callback, if
        // one was given.
        if (context == null || goodsApi == null) {
            // Calls the tracker holder's isNotRelease before reporting code 500.
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            if (callback != null) {
                callback.onError("cartFragment==null", 500);
            }

            return;
        }

        // When offline, the callback gets "no net" with code 1001, and the listener is not called.
        if (!NetworkUtils.isConnected()) {
            callback.onError("no net", 1001);
            return;
        }

        // When not logged in, isNotRelease is called and the listener gets false. No query is
        // sent.
        if (!ToastUtils2.isLogin()) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            listener.onResult(false);
            return;
        }

        // The listener hears true before the goods query is sent, and the query's result goes to
        // callback.
        listener.onResult(true);

        //查询商品
        ((GoodsApi) goodsApi).queryGoods(context, null, callback);
    }

    /**
     * Routes to the login page with fromPage set to cart, passing 2 to the navigator.
     */
    public void login() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fromPage", "cart");
        RouterNavigator.openPageWithParams(context, "cpshopping://login/loginpage", params, 2);
    }

    /**
     * Sends ShoppingCartToPayClick with the button name and the price and count strings exactly as
     * given.
     */
    public void reportCheckoutClick(String totalFee, String totalCount) {
        Map<String, String> params = new HashMap<>();
        params.put("button_name", "去结算");
        params.put("goods_price", totalFee);
        params.put("goods_count", totalCount);

        BeaconEventReporter.reportEvent(context, "ShoppingCartToPayClick", params);
    }
}
