/*
 * Performs an SMS-code login as one step of a login chain. execute reads the phone, code and
 * optional invite code from the chain's request parameters, builds a POST body with device details
 * and sends it with an SmsLoginCallback. The callback brings the reply back on the main thread to
 * parseLoginResponse, which either reports a failure text through the session's listeners or fills
 * session.userInfo and calls proceed on the chain. Every method that takes a step context casts it
 * to LoginChain, so callers must pass one.
 */
package app.login.sms;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.bean.DataObjBean;
import com.selbelia.comp.module.login.bean.Loginbean;
import com.selbelia.comp.module.login.strategy.StrategyType;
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

public class SmsLoginStrategy extends ChainStrategy implements Strategy {

    /**
     * Added to every session that createSession builds.
     */
    public final LoginListener listener;

    public SmsLoginStrategy(RequestContext context, LoginListener listener) {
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
    public  StrategyType getType(){
        return  StrategyType.SMS;
    }

    @Override
    public void execute(final LoginStep.StepContext request) {
        final LoginChain loginChain = (LoginChain)request;
        String loginPhone = (String) loginChain.request.params.get("loginPhone");
        String password = (String) loginChain.request.params.get("loginCode");
        String inviteCode = (String) loginChain.request.params.get("userinfoInvite");
        // Stops before any request when the strategy's own context has no activity, although the
        // request below takes its activity from the chain's request.
        if(context.getActivity() == null)
        {
            loginChain.session.notifyListeners(StrategyType.SMS, this,  "context 没有初始化");
            return;
        }

        HashMap<String, Object> heads = TextHelper.singletonMap("User-Agent", "CompShopping");
        HashMap<String, Object> bodys = TextHelper.pairMap("userPhone", loginPhone, "code", password);

        // The invite code is sent only when non-empty; null or an empty value leaves the key out
        // of the body.
        if(!TextUtils.isEmpty(inviteCode)){
            bodys.put("userinfoInvite", inviteCode);
        }
        // Device fields are added only when the shared device state and its info both exist;
        // otherwise the body holds just phone, code, the optional invite code and deviceType.
        DeviceState deviceState = DeviceState.DeviceStateHolder.INSTANCE;
        if( deviceState != null && deviceState.deviceInfo != null ){
            bodys.put("ip", deviceState.deviceInfo.getIp());
            bodys.put("deviceBranch", deviceState.deviceInfo.getDeviceBranch());
            bodys.put("systemVersion", deviceState.deviceInfo.getSystemVersion());
            bodys.put("deviceSelection", deviceState.deviceInfo.getDeviceSelection());
            bodys.put("deviceId", deviceState.deviceInfo.getDeviceId());
        }
        bodys.put("deviceType", "Android");

        RequestParams params = new RequestParams();
        params.type = "post";
        params.url = ApiUrls.smsLoginUrl;
        params.context = loginChain.request.getActivity();
        params.heads = heads;
        params.bodys = bodys;
        NetworkRequesterImpl.getInstance().sendRequest(params,new SmsLoginCallback(this,request));
    }

    /**
     * Runs on the main thread through SmsLoginCallback. A null bean, a false success flag or a
     * missing data object counts as failure, reported with the bean's msg when a bean exists and
     * with the fixed fallback text otherwise; a body that fastjson cannot parse throws and also
     * ends with the fallback text.
     */
    public final void parseLoginResponse(LoginStep.StepContext request, String response){
        UserInfo userLogin;
        try {
            Loginbean bean = JSON.parseObject(response, Loginbean.class);
            if(bean == null || !bean.isSuccess() || bean.getDataObj() == null ){
                String info = "网络繁忙，请稍后再试";
                if(bean != null ){
                    info = bean.getMsg();
                }
                ((LoginChain) request).session.notifyListeners(StrategyType.SMS ,this, info);
                return;
            }else{
                DataObjBean dataobjLogin = bean.getDataObj();
                // Copies the reply's identity and token fields into a new UserInfo, keeps the
                // whole data object re-serialized as JSON, and stores it on the session before the
                // chain continues.
                userLogin = new UserInfo();
                userLogin.setLogin(bean.isSuccess());
                userLogin.setUserNickname(dataobjLogin.getUserNickname());
                userLogin.setUserName(dataobjLogin.getUserName());
                userLogin.setToken(dataobjLogin.getTicketTokenid());
                userLogin.setUserId(dataobjLogin.getUserId());
                userLogin.setUserCode(dataobjLogin.getUserCode());
                userLogin.setMerberCompname(dataobjLogin.getMerberCompname());
                userLogin.setUserInfoCode(dataobjLogin.getUserInfoCode());
                userLogin.setRefreshToken(dataobjLogin.getRefTokenid());
                userLogin.setDataObj(JSON.toJSONString(dataobjLogin));
                ((LoginChain) request).session.userInfo = userLogin;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((LoginChain) request).session.notifyListeners(StrategyType.SMS ,this,   "网络繁忙，请稍后再试");
            return;
        }
        // Reached only after userInfo is set; proceed has its own catch so that an exception it
        // throws is still reported to the listeners as the fallback text.
        try {
            ((LoginChain) request).proceed( );
        } catch (Exception e) {
            e.printStackTrace();
            ((LoginChain) request).session.notifyListeners(StrategyType.SMS ,this, "网络繁忙，请稍后再试");
        }
    }

    /**
     * Called from SmsLoginCallback.onError; forwards the network error text unchanged to the
     * session listeners.
     */
    public final void reportError(LoginStep.StepContext request, String errorMsg){
        ((LoginChain) request).session.notifyListeners(StrategyType.SMS ,this, errorMsg);
    }

}
