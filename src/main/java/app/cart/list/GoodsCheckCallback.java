/*
 * Handles the server reply to a check-state upload made by CartGoodsAdapter, doing all of its work
 * on the main handler. An error is passed to the fragment callback. A successful reply reloads the
 * cart through the fragment's onResume, and any other reply shows the server's message in a toast.
 */
package app.cart.list;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.ui.bean.BaseBean;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;

/**
 * Handles the response to a check-state upload from CartGoodsAdapter on the main handler.
 */
public class GoodsCheckCallback implements StringCallback {
    /**
     * Used only for its cartCallback and for its context for toasts.
     */
    public final CartGoodsAdapter cartAdapter;

    public GoodsCheckCallback(CartGoodsAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    @Override
    public void onError(final String msg, final int code) {
        // Casts cartCallback without a null check, so the adapter must have been built with a
        // CartFragment.CartFragmentCallback.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
            CartGoodsAdapter.logTag();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            ((CartFragment.CartFragmentCallback) cartAdapter.cartCallback).onError(msg, code);
        });
    }

    @Override
    public void onSuccess(final String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
            CartGoodsAdapter.logTag();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // The reply is parsed on the main thread; only isSuccess chooses between a reload and
            // a toast.
            BaseBean resp = JSON.parseObject(response, BaseBean.class);
            boolean success = resp.isSuccess();
            resp.getMsg();
            if (success) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (cartAdapter.cartCallback != null) {
                    ((CartFragment.CartFragmentCallback) cartAdapter.cartCallback).fragment.onResume();
                }
            } else {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                resp.getErrorCode();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

                // Shows the server's message as it is, using the adapter's context.
                ToastUtils2.show(cartAdapter.context, resp.getMsg());
            }
        });
    }
}
