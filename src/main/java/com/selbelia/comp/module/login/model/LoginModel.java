/*
 * Turns each login kind into a Request carrying named parameters, wraps it in the matching
 * strategy with the caller's observer, and starts it. The password, SMS, phone-binding and Wx
 * entry points each overwrite the shared flow field and then call startFlow. As a result, flow
 * holds the most recently started strategy.
 */
package com.selbelia.comp.module.login.model;

import android.app.Activity;

import com.selbelia.comp.module.login.Interceptor.Request;
import com.selbelia.comp.module.login.strategy.BaseStrategy;
import com.selbelia.comp.module.login.strategy.CommonObserver;
import com.selbelia.comp.module.login.strategy.ILoginFlow;
import com.selbelia.comp.module.login.strategy.Strategy;
import com.selbelia.comp.module.login.strategy.bindPhone.BindPhoneStrategy;
import com.selbelia.comp.module.login.strategy.pwd.PWDObserver;
import com.selbelia.comp.module.login.strategy.pwd.PWDStrategy;
import com.selbelia.comp.module.login.strategy.sms.SMSStrategy;
import com.selbelia.comp.module.login.strategy.wx.WxObserver;
import com.selbelia.comp.module.login.strategy.wx.WxStrategy;

public class LoginModel{
    /**
     * Holds only the latest strategy; each login call overwrites it.
     */
    public ILoginFlow flow;
    /**
     * The four arguments go in under loginName, loginPWD, loginKey and loginCode, and the observer
     * here is a PWDObserver rather than a CommonObserver.
     */
    public void loginByPwd(Activity activity, String loginName, String loginPWD, String loginKey, String loginCode, PWDObserver observer){
        Request request = new Request(activity);
        request.params.put("loginName",loginName);
        request.params.put("loginPWD",loginPWD);// 密码
        request.params.put("loginKey",loginKey);
        request.params.put("loginCode",loginCode);
        flow = new PWDStrategy(request,observer);
        startFlow();
    }
    public void loginBySms(Activity activity, String phone, String code, CommonObserver observer){
        // A null activity returns at once, so no Request is built and the observer is never
        // called.
        if (activity == null) return;
        Request request = new Request(activity);
        request.params.put("loginCode",code);
        request.params.put("loginPhone",phone);
        flow = new SMSStrategy(request,observer);
        startFlow();
    }
    public void bindPhone( Activity activity,  String phone,String openId, String code, CommonObserver observer){
        if(activity == null)return;
        Request request = new Request(activity);
        request.params.put("loginPhone",phone);
        request.params.put("loginCode",code);
        // The openId travels under loginId, the same key that Wx login uses for its code.
        request.params.put("loginId",openId);
        flow = new BindPhoneStrategy(request,observer);
        startFlow();
    }
    public final void startFlow(){
        // Only a Strategy is executed; a null flow fails the instanceof test, so nothing runs.
        if(flow instanceof Strategy){
            ((BaseStrategy) flow).execute();
        }
    }

    public void loginByWx(Activity activity, String code, String accessToken, String refreshToken, String scope, String unionid, int expires_in, WxObserver observer) {
        if (activity == null) {
            return;
        }
        Request request = new Request(activity);
        request.params.put("accessToken", accessToken);
        request.params.put("refreshToken", refreshToken);
        request.params.put("loginId", code);
        request.params.put("scope", scope);
        request.params.put("unionid", unionid);
        // expires_in is stored as a boxed Integer, while every other parameter here is a String.
        request.params.put("expires_in", expires_in);
        flow = new WxStrategy(request, observer);
        startFlow();
    }
}
