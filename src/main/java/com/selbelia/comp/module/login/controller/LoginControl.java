/*
 * Drives login-related requests for a screen and reports failures back to it as Android Handler
 * messages. The constructor stores the caller's Handler and Context and creates a LoginModel. SMS
 * login is handed to that model. User lookup, SMS code sending and both password logins each build
 * a SanyNetworkRequest and pass it to the shared SanyNetworkServiceImp singleton. Failure
 * callbacks post a Message to the stored handler when it is non-null. They use what 400 for any
 * failure that carries a numeric code, and a method-specific what (101, 200 or 102) for plain
 * failures.
 */
package com.selbelia.comp.module.login.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selbelia.comp.module.login.model.LoginModel;
import com.selbelia.comp.module.login.strategy.CommonObserver;
import com.selbelia.comp.module.network.callback.IINetworRequestImage;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.shopping.module.log.AppConfig;

import app.common.text.builder.SpanTextBuilder;
import app.login.control.sms.common.callback.SmsLoginCallback;

import java.util.HashMap;

public class LoginControl implements ILoginContror {
    /**
     * Public, so callers may replace or clear it. Every callback checks it for null when it fires,
     * so clearing it drops the result instead of sending it.
     */
    public Handler handler;
    /**
     * Used as the request context by every network call here and cast to Activity for SMS login,
     * so SMS login needs an Activity given to the constructor.
     */
    public Context context;
    public LoginModel model;
    public LoginControl(Handler handler,Context context) {
        this.handler = handler;
        this.context = context;
        model = new LoginModel();
    }

    /**
     * Reports the current PayService login state as a string, and only then finishes the given
     * activity.
     */
    public void exit(Activity context) {
        AppConfig.InstanceHolder.INSTANCE.reportLogin(String.valueOf(PayService.getLoginState()));
        context.finish();
    }

    /**
     * Starts SMS login through the model using the stored context field. Success or failure
     * reaches SmsLoginCallback through CommonObserver, and the returned value is false on every
     * path.
     */
    public boolean loginBySms(Context context, String phone, String code) {
        boolean is = false;
        PayService.logError(LoginControl.class.getName(), phone+" aa====");
        // With no stored context nothing is sent and only an error is logged.
        if (this.context == null) {
            PayService.logError(LoginControl.class.getName(), "context未初始化");
        } else {
            // 短信登录
           model.loginBySms((Activity)this.context,phone,code,new CommonObserver(new SmsLoginCallback(this)));
        }
        return is;
    }

    public void queryUser(Context context, String userCode) {
        // The map in params carries User-Agent and is assigned to the request headers. The map in
        // headers carries userPhone and becomes the request parameters.
        HashMap params = SpanTextBuilder.singleEntryMap("User-Agent","CompShopping");
        HashMap headers = SpanTextBuilder.singleEntryMap("userPhone",userCode);
        SanyNetworkRequest sanyNetworkRequest = new SanyNetworkRequest();
        sanyNetworkRequest.method = "get";
        sanyNetworkRequest.url = Gateway.QUERY_USER_URL;
        sanyNetworkRequest.context = context;
        sanyNetworkRequest.headers = params;
        sanyNetworkRequest.params = headers;
        PayService.logDebug(LoginControl.class.getName(), "pp=" + sanyNetworkRequest);
        // Goes through loadImage with an IINetworRequestImage listener, and only the error path is
        // handled here. It posts what 400 with the response text and code joined, so "not found"
        // with 404 gives "not found404".
        SanyNetworkServiceImp.SingletonHolder.instance.loadImage(sanyNetworkRequest, new IINetworRequestImage() {
            @Override
            public void onError(String responseStr, int code) {
                PayService.logDebug(LoginControl.class.getName(), (responseStr+code));
                if (handler !=null){
                    // Message.obtain takes a message from Android's shared pool instead of
                    // allocating a new one each time.
                    Message message = Message.obtain();
                    message.what = 400;
                    message.obj = responseStr+code;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void sendSmsCode(String phone, String code) {
        // The maps are assigned the same way as in queryUser: params becomes the headers, and
        // headers becomes the parameters, here userPhone and code.
        HashMap params = SpanTextBuilder.singleEntryMap("User-Agent","CompShopping");
        HashMap headers = SpanTextBuilder.twoEntryMap("userPhone", phone,"code",code);
        SanyNetworkRequest sanyNetworkRequest = new SanyNetworkRequest();
        sanyNetworkRequest.method = "post";
        sanyNetworkRequest.url = Gateway.SEND_SMS_CODE_URL;
        sanyNetworkRequest.context = context;
        sanyNetworkRequest.headers = params;
        sanyNetworkRequest.params = headers;
        PayService.logDebug(LoginControl.class.getName(), "pp=" + sanyNetworkRequest);
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(sanyNetworkRequest, new INetworRequestListener() {
            @Override
            public void onFailure(String responseStr) {
                // The failure is logged only when a handler exists; with a null handler it is
                // dropped without a trace.
                if (handler !=null){
                    PayService.logDebug(LoginControl.class.getName(), responseStr);
                    Message message = Message.obtain();
                    // 101 tells the handler that the SMS code request failed without a status
                    // code.
                    message.what = 101;
                    message.obj = responseStr;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailureWithCode(String responseStr, int code) {
                PayService.logDebug(LoginControl.class.getName(), (responseStr+code));
                if (handler !=null){
                    Message message = Message.obtain();
                    // Coded failures share what 400 with every other request in this class, so the
                    // handler can tell them apart only by the text in obj.
                    message.what = 400;
                    message.obj = responseStr+code;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void loginByPassword(String phone, String pwd, String userCode, String userName) {
        HashMap params = SpanTextBuilder.singleEntryMap("User-Agent","CompShopping");
        // The password goes under the key userPwsswd and userName under type, so the request
        // carries userPhone, userPwsswd, code and type.
        HashMap headers = SpanTextBuilder.twoEntryMap("userPhone", phone,"userPwsswd",pwd);
        headers.put("code",userCode);
        headers.put("type", userName);
        SanyNetworkRequest sanyNetworkRequest = new SanyNetworkRequest();
        sanyNetworkRequest.method = "post";
        sanyNetworkRequest.url = Gateway.PASSWORD_LOGIN_URL;
        sanyNetworkRequest.context = context;
        sanyNetworkRequest.headers = params;
        sanyNetworkRequest.params = headers;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(sanyNetworkRequest, new INetworRequestListener() {
            @Override
            public void onFailure(String responseStr) {
                if (handler !=null) {
                    PayService.logDebug(LoginControl.class.getName(), responseStr);
                    Message message = Message.obtain();
                    // A plain password-login failure arrives as what 200 with the raw response
                    // text.
                    message.what = 200;
                    message.obj = responseStr;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailureWithCode(String responseStr, int code) {
                PayService.logDebug(LoginControl.class.getName(), (responseStr+code));
                if (handler !=null){
                    Message message = Message.obtain();
                    message.what = 400;
                    message.obj = responseStr+code;
                    handler.sendMessage(message);
                }
            }
        });
    }


    /**
     * Builds the same request as loginByPassword plus an isCheck entry, which is put as a boxed
     * Boolean rather than a String. Plain failures use what 102, which keeps them apart from the
     * 200 of loginByPassword.
     */
    public void loginByPasswordChecked(String phone, String pwd, String userCode, boolean isCheck, String userName) {
        HashMap params = SpanTextBuilder.singleEntryMap("User-Agent", "CompShopping");
        HashMap headers = SpanTextBuilder.twoEntryMap("userPhone", phone, "userPwsswd", pwd);
        headers.put("code", userCode);
        headers.put("isCheck", isCheck);
        headers.put("type", userName);
        SanyNetworkRequest sanyNetworkRequest = new SanyNetworkRequest();
        sanyNetworkRequest.method = "post";
        sanyNetworkRequest.url = Gateway.PASSWORD_LOGIN_URL;
        sanyNetworkRequest.context = context;
        sanyNetworkRequest.headers = params;
        sanyNetworkRequest.params = headers;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(sanyNetworkRequest, new INetworRequestListener() {
            @Override
            public void onFailure(String responseStr) {
                if (handler != null) {
                    PayService.logDebug(LoginControl.class.getName(), responseStr);
                    Message message = Message.obtain();
                    message.what = 102;
                    message.obj = responseStr;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailureWithCode(String responseStr, int code) {
                PayService.logDebug(LoginControl.class.getName(), (responseStr + code));
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 400;
                    message.obj = responseStr + code;
                    handler.sendMessage(message);
                }
            }
        });
    }

}
