/*
 * Receives the response to the check-state update that ShoppingPackageAdapter sends when a shop's
 * checkbox is tapped in normal mode. Both outcomes are posted to mainHandler before the adapter's
 * callback, fragment or toast is touched. A transport error is passed on to the fragment callback
 * with its message and code. A response parsed as a successful BaseBean reloads the cart through
 * the fragment's onResume. A business failure shows the server message instead.
 */
package app.cart.list;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class PackageRequestCallback implements StringCallback {
    public final ShoppingPackageAdapter adapter;

    @Override
    public void onError(String message, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShoppingPackageAdapter.getTag();
                app.shop.analytics.UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // The callback may be null. When present, it is cast to the fragment callback
                // type, so only that type works here.
                CartItemCallback callback = adapter.callback;
                if (callback != null) {
                    ((CartFragment.CartFragmentCallback) callback).onError(message, code);
                }
            }
        });

    }

    @Override
    public void onSuccess(String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
            ShoppingPackageAdapter.getTag();
            app.shop.analytics.UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // The response is parsed only inside the posted task, so parsing and the UI update
            // both run on the handler's thread.
            BaseBean bean = JSON.parseObject(response, BaseBean.class);
            if (bean.isSuccess()) {
                CartItemCallback callback = adapter.callback;
                if (callback != null) {
                    ((CartFragment.CartFragmentCallback) callback).fragment.onResume();
                }
            } else { //业务流程失败
                bean.getErrorCode();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                ToastUtils2.showToast(adapter.context, bean.getMsg());
            }
        });
    }

    public PackageRequestCallback(ShoppingPackageAdapter adapter) {
        this.adapter = adapter;
    }
}
