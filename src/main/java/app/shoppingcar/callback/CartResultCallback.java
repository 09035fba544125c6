/*
 * Handles the string response of a cart request for CartFragment, posting each outcome to
 * mainHandler before touching the fragment. A parsed BaseBean that reports success reloads the
 * cart through the fragment's onResume. A business failure shows the server's message. A transport
 * error shows the no-network toast only for codes 1001 or 1002, and only while the fragment is
 * added, so getString and getActivity have a host.
 */
package app.shoppingcar.callback;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class CartResultCallback implements StringCallback {

    public final CartFragment fragment;

    @Override
    public void onError(String message, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // Other error codes are dropped without any message to the user.
            if ((code == 1001 || code == 1002) && fragment.isAdded()) {
                ToastUtils2.showToast(fragment.getActivity(), fragment.getString(R.string.cart_Nonetwork_Msg));
            }
        });
    }

    @Override
    public void onSuccess(String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
            BaseBean bean = JSON.parseObject(response, BaseBean.class);
            if (bean.isSuccess()) {
                fragment.onResume();

            } else { //业务流程失败
                ToastUtils2.showToast(fragment.getContext(), bean.getMsg());
            }

        });
    }

    public CartResultCallback(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }
}
