/*
 * Runs bind-phone login as the chain's first step. execute sends the phone number, login id and
 * code, plus device details, to the bind-phone endpoint. BindPhoneResponseCallback delivers the
 * reply on the UI thread. handleResponse maps the reply's data object into the session's UserInfo
 * and calls proceed so the later steps run. Every failure, including a missing activity, is
 * reported through the session with StrategyType.BP.
 */
package app.login.strategy.phone;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.bean.BindPhoneLoginBean;
import com.selbelia.comp.module.login.bean.FirstWXBindPhoneLoginBean;
import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceInfo;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.login.flow.LoginChain;
import app.login.flow.LoginSession;
import app.login.flow.LoginStep;
import app.login.flow.RequestContext;
import app.login.strategy.ChainStrategy;
import app.login.strategy.LoginListener;
import app.login.strategy.Strategy;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.device.DeviceState;
import app.text.TextHelper;

import java.util.HashMap;

public class BindPhoneStrategy extends ChainStrategy implements Strategy {

    /**
     * Added to each session this strategy creates, so it receives the outcome of every start().
     */
    public final LoginListener listener;

    public BindPhoneStrategy(RequestContext context, LoginListener loginListener) {
        super(context);
        this.listener = loginListener;
    }

    @Override
    public LoginSession createSession() {
        LoginSession session = new LoginSession();
        session.addListener(listener);
        return session;
    }

    @Override
    public void execute(LoginStep.StepContext callback) {
        LoginChain chain = (LoginChain) callback;
        // loginId is sent as userOpenid, and loginCode is sent as code in the request body.
        String userPhone = (String) chain.request.params.get("loginPhone");
        String wxCode = (String) chain.request.params.get("loginCode");
        String loginId = (String) chain.request.params.get("loginId");
        // This check runs before the request is built; without an activity the chain stops here
        // and listeners get the not-initialized message.
        if (context.getActivity() == null) {
            LoginSession session = chain.session;
            session.notifyListeners(StrategyType.BP, BindPhoneStrategy.this, "context 没有初始化");
            return;
        }

        HashMap<String, Object> headers = TextHelper.singletonMap("User-Agent", "CompShopping");
        // 封装请求参数
        HashMap<String, Object> params = TextHelper.pairMap(
                "userPhone", userPhone, "userOpenid", loginId);
        params.put("code", wxCode);
        // Both the holder instance and its DeviceInfo are null-checked, and device fields are left
        // out when either is missing; deviceType is sent in every case.
        DeviceState state = DeviceState.DeviceStateHolder.INSTANCE;
        if (state != null) {
            DeviceInfo info = state.deviceInfo;
            if (info != null) {
                params.put("ip", info.getIp());
                params.put("deviceBranch", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getDeviceBranch());
                params.put("systemVersion", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getSystemVersion());
                params.put("deviceSelection", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getDeviceSelection());
                params.put("deviceId", DeviceState.DeviceStateHolder.INSTANCE.deviceInfo.getDeviceId());
            }
        }
        params.put("deviceType", "Android");
        RequestParams requestParams = new RequestParams();
        requestParams.type = "post";
        requestParams.url = ApiUrls.BIND_PHONE_LOGIN_URL;
        requestParams.context = chain.request.getActivity();
        requestParams.heads = headers;
        requestParams.bodys = params;
        // Advancing the chain is left to handleResponse after the callback fires.
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new BindPhoneResponseCallback(this, callback));
    }

    /**
     * Called from BindPhoneResponseCallback.onSuccess. No success flag is checked: a non-empty
     * reply whose bean carries a dataObj counts as a successful bind.
     */
    public final void handleResponse(LoginStep.StepContext callback, String responseString) {
        try {
            // A null or empty reply fails before parsing, with the default 绑定失败 text.
            if (TextUtils.isEmpty(responseString)) {
                LoginSession session = ((LoginChain) callback).session;
                session.notifyListeners(StrategyType.BP, BindPhoneStrategy.this, "绑定失败");
                return;
            }
            BindPhoneLoginBean bindPhoneLoginBean = JSON.parseObject(responseString,
                    BindPhoneLoginBean.class);
            // A bean without dataObj reports its own message, and a null bean falls back to 绑定失败.
            if (bindPhoneLoginBean == null || bindPhoneLoginBean.getDataObj() == null) {
                LoginSession session = ((LoginChain) callback).session;
                session.notifyListeners(StrategyType.BP, BindPhoneStrategy.this,
                        bindPhoneLoginBean != null ? bindPhoneLoginBean.getMsg() : "绑定失败");
                return;
            }
            FirstWXBindPhoneLoginBean dataObj = bindPhoneLoginBean.getDataObj();
            //封装用户数据类
            UserInfo userInfo = new UserInfo();
            //是否登录
            userInfo.setLogin(true);
            //用户id
            userInfo.setUserId(Integer.parseInt(dataObj.getUserId()));
            // The userId string is parsed just above: for example "1024" becomes 1024, while a
            // non-numeric id throws NumberFormatException, which the catch below turns into 绑定失败.
            userInfo.setUserCode(dataObj.getUserCode());
            //用户名
            userInfo.setUserName(dataObj.getUserName());
            //用户令牌
            userInfo.setToken(dataObj.getTicketTokenid());
            //刷新令牌
            userInfo.setRefreshToken(dataObj.getRefTokenid());
            //用户昵称
            userInfo.setUserNickname(dataObj.getUserNickname());
            // The phone number from the reply is stored as well; the password flow does not set
            // it.
            userInfo.setUserPhone(dataObj.getUserPhone());
            ((LoginChain) callback).session.userInfo = userInfo;
        } catch (Exception e) {
            // Parsing or mapping failures stop here, so proceed is not reached without a stored
            // UserInfo.
            e.printStackTrace();
            LoginSession session = ((LoginChain) callback).session;
            session.notifyListeners(StrategyType.BP, BindPhoneStrategy.this, "绑定失败");
            return;
        }
        // Exceptions raised by later steps inside proceed are also reported as 绑定失败.
        try {
            ((LoginChain) callback).proceed();
        } catch (Exception e) {
            e.printStackTrace();
            LoginSession session = ((LoginChain) callback).session;
            session.notifyListeners(StrategyType.BP, BindPhoneStrategy.this, "绑定失败");
        }
    }

    /**
     * Used by BindPhoneResponseCallback.onError to pass the network message to the session's
     * listeners.
     */
    public final void fail(LoginStep.StepContext callback, String msg) {
        LoginSession session = ((LoginChain) callback).session;
        session.notifyListeners(StrategyType.BP, BindPhoneStrategy.this, msg);
    }

    @Override
    public StrategyType getType() {
        return StrategyType.BP;
    }

}
