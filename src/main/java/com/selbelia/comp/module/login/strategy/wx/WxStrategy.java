/*
 * Runs the WeChat login step of an interceptor chain. intercept reads values from the chain's
 * request params, posts the loginId as userOpenid to Gateway.WX_LOGIN, and passes the body from
 * the network listener to handleLoginResponse. A reply that parses to a success with a user
 * becomes a UserInfo stored on the chain's response before proceed() continues the chain. A reply
 * that needs registration instead sends the openid to the observer host's handler and stops. Every
 * failure path goes through failLogin, which notifies the response's observers.
 */
package com.selbelia.comp.module.login.strategy.wx;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;
import com.selbelia.comp.module.login.Interceptor.InterceptorChain;
import com.selbelia.comp.module.login.Interceptor.Request;
import com.selbelia.comp.module.login.Interceptor.Response;
import com.selbelia.comp.module.login.bean.DataobjLoginBean;
import com.selbelia.comp.module.login.bean.LogininfoBean;
import com.selbelia.comp.module.login.bean.WeChatLoginBean;
import com.selbelia.comp.module.login.strategy.BaseStrategy;
import com.selbelia.comp.module.login.strategy.ILoginFlow;
import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.module.login.ui.WxLoginObserver;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.HashMap;

public class WxStrategy extends BaseStrategy implements ILoginFlow {

    /**
     * Used in two places: createResponse registers it, and the registration branch casts it to
     * WxLoginObserver to reach its host's handler.
     */
    public final WxObserver observer;

    public WxStrategy(Request request, WxObserver observer) {
        super(request);
        this.observer = observer;
    }

    @Override
    public void intercept(ILoginInterceptor.Chain chain) {
        InterceptorChain interceptorChain = (InterceptorChain) chain;
        String accessToken = (String) interceptorChain.request.params.get("accessToken");
        String refreshToken = (String) interceptorChain.request.params.get("refreshToken");
        String loginId = (String) interceptorChain.request.params.get("loginId");
        String scope = (String) interceptorChain.request.params.get("scope");
        String unionid = (String) interceptorChain.request.params.get("unionid");
        // The cast unboxes an Integer, so a missing expires_in entry throws NullPointerException
        // here. A missing String entry only gives null. All of this happens before the activity
        // check, so no failure notice is sent for these cases.
        int int_expires_in = (int) interceptorChain.request.params.get("expires_in");


        // The check reads the strategy's own request, while the network context below comes from
        // the chain's request. A null activity ends the step with a notice and no network call.
        if (request.getActivity() == null) {
            interceptorChain.response.notifyObservers(StrategyType.SMS, this, "context 没有初始化");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("User-Agent", "CompShopping");
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("loginName", "");
        headers.put("passwd", "");
        headers.put("js_code", "");
        headers.put("redirectURL", "");
        // Only userOpenid carries a value, the loginId from the params. The other fields go out as
        // empty strings.
        headers.put("userOpenid", loginId);
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        networkRequest.url = Gateway.WX_LOGIN;
        networkRequest.method = "post";
        networkRequest.context = ((InterceptorChain) chain).request.getActivity();
        networkRequest.params = params;
        networkRequest.headers = headers;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(networkRequest, new INetworRequestListener() {
            @Override
            public void onFailure(String body) {
                // The delivered body is parsed as the login reply. An empty body, an unparsable
                // body and a reply without success all end in failLogin.
                handleLoginResponse(chain, body);
            }

            @Override
            public void onFailureWithCode(String message, int code) {
                // Only the message reaches the observers; the code is not passed on.
                failLogin(chain, message);
            }
        });
    }

    public final void handleLoginResponse(ILoginInterceptor.Chain chain, String body){
        try {
            if (TextUtils.isEmpty(body)) {
                failLogin(chain, "授权失败");
                return;
            }

            // fastjson may return null. The null check below covers that, and it falls back to the
            // generic failure text when there is no reply message.
            WeChatLoginBean response = JSON.parseObject(body, WeChatLoginBean.class);
            if (response == null || !response.isSuccess()) {
                failLogin(chain, response != null ? response.getMsg() : "授权失败");
                return;
            }

            DataobjLoginBean dataObj = response.getDataObj();
            // A null dataObj throws NullPointerException here. The catch below reports it as a
            // failure.
            if (dataObj.isRegister()) {
                // 需要注册：通过观察者的 Handler 发送 openid
                if (observer != null) {
                    String userOpenid = dataObj.getUserOpenid();
                    // If the observer is a WxObserver other than WxLoginObserver, this cast throws
                    // and the catch turns it into a failure.
                    WxLoginObserver loginObserver = (WxLoginObserver) observer;
                    if (loginObserver.host.handler != null) {
                        Message message = Message.obtain();
                        // The host handler receives the openid as message.obj under what 103. This
                        // branch neither proceeds nor notifies observers, so the chain stops here.
                        message.what = 103;
                        message.obj = userOpenid;
                        loginObserver.host.handler.sendMessage(message);
                    }
                }
                return;
            }

            String userInfoStr = dataObj.getUserInfo();
            // userInfo is a JSON string nested inside the reply, parsed a second time. The raw
            // string is still kept in setWxuserInfo below.
            LogininfoBean loginInfoBean = JSON.parseObject(userInfoStr, LogininfoBean.class);
            UserInfo userInfo = new UserInfo();
            userInfo.setLogin(true);
            userInfo.setUserId(loginInfoBean.getUserId());
            userInfo.setUserName(loginInfoBean.getUserName());
            userInfo.setToken(loginInfoBean.getTicketTokenid());
            userInfo.setRefreshToken(loginInfoBean.getRefTokenid());
            userInfo.setUserPhone(loginInfoBean.getUserPhone());
            userInfo.setUserNickname(loginInfoBean.getUserNickname());
            userInfo.setWxuserInfo(userInfoStr);
            InterceptorChain interceptorChain = (InterceptorChain) chain;
                // userInfo must be set before proceed() so that later interceptors in the chain
                // can read it.
                interceptorChain.response.userInfo = userInfo;

            ((InterceptorChain) chain).proceed();

        } catch (Exception e) {
            // The catch also covers exceptions thrown by later interceptors inside proceed().
            // Those are reported here as an authorization failure.
            e.printStackTrace();
            failLogin(chain, "授权失败");
        }
    }

    @Override
    public StrategyType getType() {
        // This is the same StrategyType that failLogin and the activity check pass to
        // notifyObservers.
        return StrategyType.SMS;
    }

    public final void failLogin(ILoginInterceptor.Chain chain, String desc) {
        ((InterceptorChain) chain).response.notifyObservers(StrategyType.SMS, this, desc);
    }

    /**
     * Each call builds a new Response with this strategy's observer added. A null observer is
     * added as it is.
     */
    @Override
    public Response createResponse() {
        Response result = new Response();
        result.addObserver(observer);
        return result;
    }

}
