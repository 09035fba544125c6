/*
 * Checks login state by posting to Gateway.CHECK_TOKEN with a User-Agent header and empty params,
 * through the shared network service singleton. Both callback kinds are handled on HandlerTask's
 * main handler. Text passed to onFailure is parsed as a BaseBean whose isSuccess decides the
 * outcome, and onFailureWithCode is treated as a failure with its code. checkLogin reports every
 * parsed outcome to LoginStatus. verifyLoginStatus shows a message for code 502 and sends the user
 * to the login scheme when the bean is not successful.
 */
package com.selbelia.comp.module.ui.module;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.utils.HandlerTask;

import java.util.HashMap;
import java.util.Map;

public class TokenImp implements INToken {

    public TokenImp() {}

    /**
     * Shared instance, created when the holder class is first initialised.
     */
    public static class TokenHolder {

        public static final TokenImp instance = new TokenImp();
    }

    /**
     * A null loginStatus is logged and no request is sent; context is not checked here, unlike in
     * verifyLoginStatus.
     */
    public void checkLogin(Context context, LoginStatus loginStatus) {
        if (loginStatus == null) {
            PayService.log(TokenImp.class.getName(), "loginStatus==null");
            return;
        }
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        HashMap<String, Object> params = new HashMap<>();
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        networkRequest.context = context;
        networkRequest.params = params;
        networkRequest.headers = headers;
        networkRequest.url = Gateway.CHECK_TOKEN;
        networkRequest.method = "post";
        SanyNetworkServiceImp sanyNetworkService = SanyNetworkServiceImp.SingletonHolder.instance;
        // StatusListener delivers the result; because loginStatus was checked above, its callbacks
        // need no null check.
        sanyNetworkService.sendRequest(networkRequest, new StatusListener(loginStatus));
    }

    /**
     * Both status and loginContext must be non-null, otherwise it logs and returns without a
     * request; fromPage is only used if the login page is opened.
     */
    public void verifyLoginStatus(final Context loginContext, String fromPage, final LoginStatus status) {
        if (status == null || loginContext == null) {
            PayService.log(TokenImp.class.getName(), "loginStatus==null");
            return;
        }
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        HashMap<String, Object> params = new HashMap<>();
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        networkRequest.context = loginContext;
        networkRequest.params = params;
        networkRequest.headers = headers;
        networkRequest.url = Gateway.CHECK_TOKEN;
        networkRequest.method = "post";

        SanyNetworkServiceImp sanyNetworkService = SanyNetworkServiceImp.SingletonHolder.instance;
        sanyNetworkService.sendRequest(networkRequest, new INetworRequestListener() {
            @Override
            public void onFailureWithCode(String jsonObject, final int code) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 502 shows the module_ui_errcode string and does not call status;
                        // any other code goes to onLoginFailure with the raw response.
                        if (code == 502) {
                            PayService.showMessage(loginContext, loginContext.getString(R.string.module_ui_errcode));
                        } else {
                            status.onLoginFailure(jsonObject, code);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String jsonObject) {
                // The raw response is logged before being handed to the main thread.
                PayService.log(TokenImp.class.getName(),
                        jsonObject);
                HandlerTask.InstanceHolder.instance.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseBean baseBean = JSON.parseObject(jsonObject, BaseBean.class);
                            // A non-success bean does not call status at all; the user is sent to
                            // the login page instead.
                            if (baseBean.isSuccess()) {
                                status.onLoginSuccess();
                            } else {
                                jumpToLogin(loginContext, fromPage);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or branching is printed and logged, and
                            // status then gets no callback.
                            e.printStackTrace();
                            PayService.log(TokenImp.class.getName(),
                                    e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the login page through the scheme router, passing fromPage as the only param.
     */
    public void jumpToLogin(Context context, String fromPage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fromPage", fromPage);
        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(context, "cpshopping://login/loginpage", params, 2);
    }

    /**
     * Adapter used by checkLogin that reposts both callback kinds onto the main handler before
     * reaching LoginStatus.
     */
    public static class StatusListener implements INetworRequestListener {

        public final LoginStatus status;

        public StatusListener(LoginStatus status) {this.status = status;}

        @Override
        public void onFailureWithCode(String jsonObject, int code) {
            HandlerTask.InstanceHolder.instance.mainHandler.post(new StatusFailureRunnable(this, jsonObject, code));
        }

        @Override
        public void onFailure(String jsonObject) {
            // Logged here on the calling thread, before parsing happens on the main thread.
            PayService.log(TokenImp.class.getName(),
                    jsonObject);
            HandlerTask.InstanceHolder.instance.mainHandler.post(new ParseStatusRunnable(this, jsonObject));
        }

        public static class StatusFailureRunnable implements Runnable {
            public final String response;
            public final int code;
            public final StatusListener statusListener;

            public StatusFailureRunnable(StatusListener statusListener, String response, int code) {
                this.statusListener = statusListener;
                this.response = response;
                this.code = code;
            }

            @Override
            public void run() {
                // The service's code and response are passed through unchanged.
                statusListener.status.onLoginFailure(response, code);
            }
        }

        public static class ParseStatusRunnable implements Runnable {
            public final StatusListener statusListener;
            public final String response;

            public ParseStatusRunnable(StatusListener statusListener, String response) {
                this.statusListener = statusListener;
                this.response = response;
            }

            @Override
            public void run() {
                try {
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    if (bean.isSuccess()) {
                        statusListener.status.onLoginSuccess();
                    } else {
                        // A non-success bean is reported with the fixed code 500 and the whole
                        // response text as the message.
                        statusListener.status.onLoginFailure(response, 500);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed and logged, so status receives neither
                    // success nor failure.
                    e.printStackTrace();
                    PayService.log(TokenImp.class.getName(),
                            e.getMessage());
                }
            }
        }
    }
}
