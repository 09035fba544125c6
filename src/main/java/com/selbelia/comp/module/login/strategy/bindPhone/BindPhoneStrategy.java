/*
 * Performs a phone-binding login step in an interceptor chain: intercept reads loginPhone,
 * loginCode and loginId from the chain's request params and posts them to the bind-phone gateway,
 * whose listener sends the body to handleBindResult or an error message to notifyFailure.
 * handleBindResult stores a UserInfo on the chain's response and only then calls proceed, so later
 * interceptors see the logged-in user. Failures reach the response's observers under
 * StrategyType.BP, and createResponse registers this strategy's CommonObserver on each new
 * Response.
 */
package com.selbelia.comp.module.login.strategy.bindPhone;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;
import com.selbelia.comp.module.login.Interceptor.InterceptorChain;
import com.selbelia.comp.module.login.Interceptor.Request;
import com.selbelia.comp.module.login.Interceptor.Response;
import com.selbelia.comp.module.login.bean.BindPhoneLoginBean;
import com.selbelia.comp.module.login.bean.FirstWXBindPhoneLoginBean;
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

public class BindPhoneStrategy extends BaseStrategy implements ILoginFlow {
    public final CommonObserver observer;

    public BindPhoneStrategy(Request request, CommonObserver commonObserver) {
        super(request);
        this.observer = commonObserver;
    }

    @Override
    public void intercept(ILoginInterceptor.Chain chain) {
        InterceptorChain interceptorChain = (InterceptorChain) chain;
        // 从 chain 中获取请求参数
        String phone = (String) interceptorChain.request.params.get("loginPhone");
        String code = (String) interceptorChain.request.params.get("loginCode");
        String loginId = (String) interceptorChain.request.params.get("loginId");

        // Checks the activity held by the inherited request field, while the call below takes its
        // context from the chain's request; when it is null, failure is reported and nothing is
        // sent.
        if (request.getActivity() == null) {
            notifyFailure(chain, "context 没有初始化");
            return;
        }

        // 构建请求头和请求参数
        HashMap headers = new HashMap();
        headers.put("User-Agent", "CompShopping");
        HashMap params = new HashMap();
        // Maps the chain's param names to the gateway's: loginPhone goes out as userPhone and
        // loginId as userOpenid, with absent params put in as null values.
        params.put("userPhone", phone);
        params.put("userOpenid", loginId);
        params.put("code", code);

        SanyNetworkRequest sanyNetworkRequest = new SanyNetworkRequest();
        sanyNetworkRequest.method = "post";
        sanyNetworkRequest.url = Gateway.BIND_PHONE_LOGIN; //请求url
        sanyNetworkRequest.context = interceptorChain.request.getActivity(); // 传入当前 context
        sanyNetworkRequest.headers = headers;
        sanyNetworkRequest.params = params;

        // 发送请求并处理结果
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(sanyNetworkRequest, new INetworRequestListener() {
            @Override
            public void onFailure(String result) {
                handleBindResult(chain, result);
            }

            @Override
            public void onFailureWithCode(String errorMsg, int code) {
                notifyFailure(chain, errorMsg);
            }
        });
    }

    /**
     * A null or empty body fails at once; past that, success is judged only by a non-null dataObj,
     * with no success-flag check like the one in the password and SMS flows.
     */
    public final void handleBindResult(ILoginInterceptor.Chain chain, String result) {
        try {
            // 校验返回结果是否为空
            if (TextUtils.isEmpty(result)) {
                notifyFailure(chain, "绑定失败");
                return;
            }

            // 解析返回数据
            BindPhoneLoginBean registBean = JSON.parseObject(result, BindPhoneLoginBean.class);
            if (registBean != null&&registBean.getDataObj()!=null) {
                FirstWXBindPhoneLoginBean loginbean = registBean.getDataObj();
                com.selbelia.comp.shopping.module.domainservice.login.UserInfo userInfo = new UserInfo(); // 创建 UserInfo 对象
                userInfo.setLogin(true); // 设置登录状态
                // userId arrives as a string, so a null or non-numeric value such as "12a" makes
                // parseInt throw, which the catch reports as the generic bind failure.
                userInfo.setUserId(Integer.parseInt(loginbean.getUserId())); // 设置用户 ID
                userInfo.setUserName(loginbean.getUserName()); // 设置用户名
                userInfo.setToken(loginbean.getTicketTokenid()); // 设置登录票据令牌 ID
                userInfo.setRefreshToken(loginbean.getRefTokenid()); // 设置刷新令牌 ID
                userInfo.setUserNickname(loginbean.getUserNickname());
                ((InterceptorChain) chain).response.userInfo = userInfo; // 将用户信息设置到 response 中
            } else {
                // Uses the server's msg when the body parsed, otherwise the fixed text; the return
                // keeps proceed from running.
                notifyFailure(chain, registBean != null ? registBean.getMsg() : "绑定失败");
                return; // 处理解析为空情况
            }

            // 所有操作完成后，调用 proceed()
            ((InterceptorChain) chain).proceed();

        } catch (Exception e) {
            // Because proceed runs inside the try, an exception from a later interceptor also
            // lands here and is reported as a bind failure.
            e.printStackTrace();
            notifyFailure(chain, "绑定失败");
        }
    }

    @Override
    public StrategyType getType() {
        return StrategyType.BP;
    }

    public final void notifyFailure(ILoginInterceptor.Chain chain, String message) {
        // 传递失败响应
        ((InterceptorChain) chain).response.notifyObservers(StrategyType.BP, this, message);
    }

    @Override
    public Response createResponse() {
        Response response = new Response();
        response.addObserver(observer);
        return response;
    }
}
