/*
 * Checks whether the user is logged in and loads the cart only if so. checkLoginAndLoad asks
 * TokenImp for the login state and reports it through the Login callback. On success it calls
 * fetchCart on the CartMode singleton, passing the given listener, which receives the cart result.
 * openLoginPage opens the login scheme and tags the request as coming from the cart.
 */
package com.selbelia.comp.module.shoppingcar.controller;

import android.content.Context;

import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.shoppingcar.model.CartMode;
import com.selbelia.comp.module.shoppingcar.networrequest.INcarModel;
import com.selbelia.comp.module.ui.module.LoginStatus;
import com.selbelia.comp.module.ui.module.TokenImp;

import java.util.HashMap;

public class CartDateFragmentController {
    /**
     * Receives the cart fetch result, or a failure with code 500 when context or model is missing.
     */
    public final INetworRequestListener listener;
    public final Context context ;
    public final INcarModel model ;

    public final Login loginCallback;

    public CartDateFragmentController(Context context, INetworRequestListener cartUpdateListener, Login login) {
        this.context = context;
        this.listener = cartUpdateListener;
        this.model = CartMode.InstanceHolder.instance;
        loginCallback = login;
    }

    public void openLoginPage() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("fromPage", "cart");
        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(context, "cpshopping://login/loginpage", map, 2);
    }

    public void checkLoginAndLoad() {
        // Without a context or model nothing is requested; the listener, if there is one, gets
        // code 500.
        if (context == null || model == null) {
            PayService.log(CartDateFragmentController.class.getName(), "cartFragment==null");
            if (listener != null) {
                listener.onFailureWithCode("cartFragment==null", 500);
                return;
            }
            return;
        }

        TokenImp.TokenHolder.instance.checkLogin(context, new LoginStatus() {
            @Override
            public void onLoginSuccess() {
                // The login state is reported before the fetch starts; a failed check only reports
                // false and loads nothing.
                loginCallback.onLoginStateChanged(true);
                model.fetchCart(context, null, listener);
            }

            @Override
            public void onLoginFailure(String message, int code) {
                PayService.log(CartDateFragmentController.class.getName(), "检查到未登录");
                loginCallback.onLoginStateChanged(false);
            }
        });

    }

    /**
     * Receives the outcome of each login check made by checkLoginAndLoad.
     */
    public interface Login {
        /**
         * 登录状态发生变化时回调
         *
         * @param isLoggedIn true表示已登录，false表示未登录
         */
        void onLoginStateChanged(boolean isLoggedIn);
    }
}
