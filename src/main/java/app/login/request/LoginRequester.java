/*
 * Builds a RequestContext from an Activity and one set of login fields, wraps it in one of four
 * strategy types (bind phone, SMS with optional invite code, password, WeChat token), stores it in
 * currentRequest and starts it. Each login method overwrites currentRequest before calling
 * startRequest, so the field refers to the latest login begun. Three entry points return early on
 * a null Activity, while loginByPassword passes it on without that check.
 */
package app.login.request;

import android.app.Activity;
import android.text.TextUtils;

import app.login.flow.RequestContext;
import app.login.strategy.ChainStrategy;
import app.login.strategy.LoginListener;
import app.login.strategy.Strategy;
import app.login.strategy.TypedStrategy;
import app.login.strategy.password.PasswordLoginListener;
import app.login.strategy.password.PasswordLoginStrategy;
import app.login.strategy.phone.BindPhoneStrategy;
import app.login.sms.SmsLoginStrategy;
import app.login.wechat.WeChatLoginListener;
import app.login.wechat.WeChatLoginStrategy;

public class LoginRequester {
    /**
     * Holds the strategy of the most recent login call; each login method replaces it before
     * starting.
     */
    public Strategy currentRequest;

    public void loginByPhone(Activity context, String phone, String code, String loginCode,  LoginListener listener) {
        // A null Activity ends the call before any context or strategy is built, leaving
        // currentRequest unchanged.
        if (context == null) return;
        RequestContext requestContext = new RequestContext(context);
        // Here the code argument is stored under "loginId" and loginCode under "loginCode",
        // whereas loginByInviteCode puts its code argument under "loginCode".
        requestContext.params.put("loginPhone", phone);
        requestContext.params.put("loginCode", loginCode);
        requestContext.params.put("loginId", code);

        currentRequest = new BindPhoneStrategy(requestContext, listener);
        startRequest();
    }

    public void loginByInviteCode(Activity context, String phone, String code, String inviteCode, LoginListener listener) {
        if (context == null) return;
        RequestContext requestContext = new RequestContext(context);
        requestContext.params.put("loginCode", code);
        requestContext.params.put("loginPhone", phone);
        // The invite key is added only for a non-empty value, so null and "" both leave it out of
        // params.
        if (!TextUtils.isEmpty(inviteCode)) requestContext.params.put("userinfoInvite", inviteCode);

        currentRequest = new SmsLoginStrategy(requestContext, listener);
        startRequest();
    }

    public void loginByPassword(Activity context, String userName, String password, String key, String code, PasswordLoginListener listener) {
        RequestContext requestContext = new RequestContext(context);
        requestContext.params.put("loginName", userName);
        requestContext.params.put("loginPWD", password);
        requestContext.params.put("loginKey", key);
        requestContext.params.put("loginCode", code);

        currentRequest = new PasswordLoginStrategy(requestContext, listener);
        startRequest();
    }

    public void loginByToken(Activity context, String  appid, String accessToken, String refreshToken, String scope, String unionid, int expires_in, WeChatLoginListener listener) {
        if (context == null) return;
        RequestContext requestContext = new RequestContext(context);
        requestContext.params.put("accessToken", accessToken);
        requestContext.params.put("refreshToken", refreshToken);
        requestContext.params.put("loginId", appid);
        requestContext.params.put("scope", scope);
        requestContext.params.put("unionid", unionid);
        // expires_in goes in as an autoboxed Integer, while every other value in these methods is
        // a String.
        requestContext.params.put("expires_in", expires_in);

        currentRequest = new WeChatLoginStrategy(requestContext, listener);
        startRequest();
    }

    /**
     * Only ChainStrategy instances are started; for a null currentRequest or any other Strategy
     * type, instanceof is false and nothing runs.
     */
    public final void startRequest() {
        if (currentRequest instanceof ChainStrategy) {
            ((ChainStrategy) currentRequest).start();
        }
    }

}
