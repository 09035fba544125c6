/*
 * Runs password login as the first chain step. execute reads the login name, password, key and
 * code from the request parameters, adds device details when they are known, and posts them to the
 * password login endpoint. PasswordResponseCallback routes the reply to handleResponse, which
 * builds the session's UserInfo and advances the chain, or routes an error to fail. Every failure
 * is reported through the session with StrategyType.PWD.
 */
package app.login.strategy.password;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.bean.DataObjBean;
import com.selbelia.comp.module.login.bean.Loginbean;
import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceInfo;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.login.flow.LoginChain;
import app.login.flow.LoginSession;
import app.login.flow.LoginStep;
import app.login.flow.RequestContext;
import app.login.strategy.ChainStrategy;
import app.login.strategy.Strategy;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.device.DeviceState;
import app.text.TextHelper;

import java.util.HashMap;

public class PasswordLoginStrategy extends ChainStrategy implements Strategy {

    /**
     * Added to each new session, so it hears that session's notifications.
     */
    public final PasswordLoginListener listener;

    public PasswordLoginStrategy(RequestContext context, PasswordLoginListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public LoginSession createSession() {
        LoginSession session = new LoginSession();
        session.addListener(listener);
        return session;
    }

    @Override
    public void execute(LoginStep.StepContext callback) {
        // The step context must be the LoginChain built in ChainStrategy.start. Its request holds
        // the caller's parameters, and its session receives the results.
        LoginChain chain = (LoginChain) callback;
        String loginName = (String) chain.request.params.get("loginName");
        String passwd = (String) chain.request.params.get("loginPWD");
        String key = (String) chain.request.params.get("loginKey");
        String code = (String) chain.request.params.get("loginCode");
        HashMap<String, Object> headers = TextHelper.singletonMap("User-Agent", "CompShopping");
        // 封装请求参数
        HashMap<String, Object> params = TextHelper.pairMap(
                "loginName", loginName, "passwd", passwd);
        params.put("key", key);
        params.put("code", code);
        DeviceInfo deviceInfo = DeviceState.DeviceStateHolder.INSTANCE.deviceInfo;
        // Device fields are sent only when the shared DeviceState already holds a DeviceInfo;
        // deviceType is added in both cases.
        if (deviceInfo != null) {
            params.put("ip", deviceInfo.getIp());
            params.put("deviceBranch", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getDeviceBranch());
            params.put("systemVersion", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getSystemVersion());
            params.put("deviceSelection", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getDeviceSelection());
            params.put("deviceId", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getDeviceId());
        }
        params.put("deviceType", "Android");
        RequestParams requestParams = new RequestParams();
        requestParams.type = "post";
        requestParams.url = ApiUrls.PASSWORD_LOGIN_URL;
        requestParams.context = chain.request.getActivity();
        requestParams.heads = headers;
        requestParams.bodys = params;
        // execute does not call proceed itself; the chain moves on only from handleResponse, once
        // the callback delivers a reply.
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new PasswordResponseCallback(this, callback));
    }

    /**
     * Called from PasswordResponseCallback.onSuccess. The first try returns early on any failure,
     * so proceed is never reached without session.userInfo being set.
     */
    public final void handleResponse(LoginStep.StepContext callback, String responseString) {
        try {
            Loginbean loginbean = JSON.parseObject(responseString, Loginbean.class);
            // A null parse result keeps the default failure text. A bean that reports failure or
            // has no dataObj sends its own getMsg() text instead.
            if (loginbean == null || !loginbean.isSuccess() || loginbean.getDataObj() == null) {
                String msg = "登录失败";
                if (loginbean != null) {
                    msg = loginbean.getMsg();
                }
                LoginSession session = ((LoginChain) callback).session;
                session.notifyListeners(StrategyType.PWD, PasswordLoginStrategy.this, msg);
                return;
            }
            DataObjBean dataObjBean = loginbean.getDataObj();
            // Copies the identity fields, ticket token and refresh token from dataObj, and also
            // keeps the whole dataObj as a JSON string.
            UserInfo userInfo = new UserInfo();
            userInfo.setLogin(loginbean.isSuccess());
            userInfo.setUserNickname(dataObjBean.getUserNickname());
            userInfo.setUserName(dataObjBean.getUserName());
            userInfo.setToken(dataObjBean.getTicketTokenid());
            userInfo.setUserId(dataObjBean.getUserId());
            userInfo.setUserCode(dataObjBean.getUserCode());
            userInfo.setMerberCompname(dataObjBean.getMerberCompname());
            userInfo.setUserInfoCode(dataObjBean.getUserInfoCode());
            userInfo.setUserCode(dataObjBean.getUserCode());
            userInfo.setDataObj(JSON.toJSONString(dataObjBean));  //封装json数据
            userInfo.setRefreshToken(dataObjBean.getRefTokenid());
            ((LoginChain) callback).session.userInfo = userInfo;
        } catch (Exception e) {
            // Any exception while parsing or mapping ends the step with the generic failure
            // message.
            e.printStackTrace();
            LoginSession session = ((LoginChain) callback).session;
            session.notifyListeners(StrategyType.PWD, PasswordLoginStrategy.this, "登录失败");
            return;
        }
        // proceed has its own try, so an exception thrown by later steps is also reported to
        // listeners as a password login failure.
        try {
            ((LoginChain) callback).proceed();
        } catch (Exception e) {
            e.printStackTrace();
            LoginSession session = ((LoginChain) callback).session;
            session.notifyListeners(StrategyType.PWD, PasswordLoginStrategy.this, "登录失败");
        }
    }

    /**
     * Used by PasswordResponseCallback.onError to pass the network message straight to the session
     * listeners without advancing the chain.
     */
    public final void fail(LoginStep.StepContext callback, String msg) {
        LoginSession session = ((LoginChain) callback).session;
        session.notifyListeners(StrategyType.PWD, PasswordLoginStrategy.this, msg);
    }


    @Override
    public StrategyType getType() {
        return StrategyType.PWD;
    }

}
