/*
 * Performs an SMS-code login step in an interceptor chain: after confirming an activity is
 * present, intercept posts loginPhone and loginCode from the chain's request params to the SMS
 * gateway, and the listener sends the body to handleLoginResult or an error message to
 * notifyFailure. handleLoginResult builds a UserInfo only from a parsed, successful reply with
 * dataObj, stores it on the chain's response and then calls proceed. Failures reach the response's
 * observers under StrategyType.SMS, and createResponse registers this strategy's CommonObserver on
 * each new Response.
 */
package com.selbelia.comp.module.login.strategy.sms;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;
import com.selbelia.comp.module.login.Interceptor.InterceptorChain;
import com.selbelia.comp.module.login.Interceptor.Request;
import com.selbelia.comp.module.login.Interceptor.Response;
import com.selbelia.comp.module.login.bean.DataObjBean;
import com.selbelia.comp.module.login.bean.Loginbean;
import com.selbelia.comp.module.login.strategy.BaseStrategy;
import com.selbelia.comp.module.login.strategy.CommonObserver;
import com.selbelia.comp.module.login.strategy.ILoginFlow;
import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.HashMap;

public class SMSStrategy extends BaseStrategy implements ILoginFlow {
    public final CommonObserver observer;

    public SMSStrategy(Request request, CommonObserver commonObserver) {
        super(request);
        this.observer = commonObserver;
    }

    @Override
    public void intercept(ILoginInterceptor.Chain chain) {
        InterceptorChain interceptorChain = (InterceptorChain) chain;
        // 从 chain 中获取请求参数
        String phone = (String) interceptorChain.request.params.get("loginPhone");
        String code = (String) interceptorChain.request.params.get("loginCode");

        // Checks the inherited request's activity rather than the chain's; when null, failure is
        // reported and no request is sent.
        if (request.getActivity() == null) {
            notifyFailure(chain, "context 没有初始化");
            return;
        }

        // 构建请求头和请求参数
        HashMap headers = new HashMap();
        headers.put("User-Agent", "CompShopping");
        HashMap params = new HashMap();
        // loginPhone is sent as userPhone; unlike the bind flow, no openid goes with it.
        params.put("userPhone", phone);
        params.put("code", code);

        SanyNetworkRequest sanyNetworkRequest = new SanyNetworkRequest();
        sanyNetworkRequest.method = "post";
        sanyNetworkRequest.url = Gateway.SMS_LOGIN; //请求url
        sanyNetworkRequest.context = interceptorChain.request.getActivity(); // 传入当前 context
        sanyNetworkRequest.headers = headers;
        sanyNetworkRequest.params = params;

        // 发送请求并处理结果
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(sanyNetworkRequest, new INetworRequestListener() {
            @Override
            public void onFailure(String result) {
                handleLoginResult(chain, result);
            }

            @Override
            public void onFailureWithCode(String errorMsg, int code) {
                notifyFailure(chain, errorMsg);
            }
        });
    }

    public final void handleLoginResult(ILoginInterceptor.Chain chain, String result) {
        try {
            // 解析返回数据
            Loginbean registBean = JSON.parseObject(result, Loginbean.class);
            // All three conditions must hold; a parsed body with a false success flag takes the
            // else branch with the server's msg.
            if (registBean != null && registBean.isSuccess() && registBean.getDataObj() != null) {
                DataObjBean loginbean = registBean.getDataObj();
                UserInfo userInfo = new UserInfo(); // 创建 UserInfo 对象
                userInfo.setLogin(registBean.isSuccess()); // 设置登录状态
                userInfo.setUserNickname(loginbean.getUserNickname());
                userInfo.setUserName(loginbean.getUserName()); // 设置用户名
                userInfo.setToken(loginbean.getTicketTokenid()); // 设置登录票据令牌 ID
                userInfo.setUserId(loginbean.getUserId()); // 设置用户 ID
                userInfo.setMerberCompname(loginbean.getMerberCompname());
                userInfo.setUserInfoCode(loginbean.getUserInfoCode());
                userInfo.setRefreshToken(loginbean.getRefTokenid()); // 设置刷新令牌 ID
                // Stores the full dataObj re-serialized as JSON besides the fields copied above.
                userInfo.setDataObj(JSON.toJSONString(loginbean));
                ((InterceptorChain) chain).response.userInfo = userInfo; // 将用户信息设置到 response 中
            } else {
                // Falls back to the busy-network text only when parsing gave no bean; the return
                // keeps proceed from running.
                notifyFailure(chain, registBean != null ? registBean.getMsg() : "网络繁忙，请稍后再试");
                return; // 处理解析为空情况
            }
            // 所有操作完成后，调用 proceed()
            ((InterceptorChain) chain).proceed();
        } catch (Exception e) {
            // Also catches exceptions from proceed, so a later interceptor's error is reported as
            // the busy-network message.
            e.printStackTrace();
            notifyFailure(chain, "网络繁忙，请稍后再试");
        }
    }

    @Override
    public StrategyType getType() {
        return StrategyType.SMS;
    }

    public final void notifyFailure(ILoginInterceptor.Chain chain, String message) {
        // 传递失败响应
        ((InterceptorChain) chain).response.notifyObservers(StrategyType.SMS, this, message);
    }

    @Override
    public Response createResponse() {
        Response response = new Response();
        response.addObserver(observer);
        return response;
    }
}
