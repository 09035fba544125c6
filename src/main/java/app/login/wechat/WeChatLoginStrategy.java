/*
 * Performs a WeChat-authorized login as one step of a login chain. execute reads authorization
 * values from the chain's request parameters, posts the open id with device details, and a
 * WeChatLoginCallback returns the reply on the main thread to parseWeChatResponse. That method
 * reports failures through the session listeners, hands the open id to the page's handler when the
 * reply's isRegister flag is set, or otherwise builds session.userInfo from a nested user JSON
 * string and calls proceed on the chain. Every method that takes a step context casts it to
 * LoginChain.
 */
package app.login.wechat;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.bean.DataobjLoginBean;
import com.selbelia.comp.module.login.bean.LogininfoBean;
import com.selbelia.comp.module.login.bean.WeChatLoginBean;
import com.selbelia.comp.module.login.strategy.StrategyType;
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

public class WeChatLoginStrategy extends ChainStrategy implements Strategy {

    /**
     * Added to every session that createSession builds; parseWeChatResponse also casts it to the
     * page-level WeChatLoginListener to reach its presenter's handler, so it must be that type
     * whenever the isRegister branch runs.
     */
    public final WeChatLoginListener listener;

    public WeChatLoginStrategy(RequestContext context, WeChatLoginListener listener) {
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
        String accessToken = (String) loginChain.request.params.get("accessToken");
        String refreshToken = (String) loginChain.request.params.get("refreshToken");
        // The open id arrives under the loginId key.
        String openId = (String) loginChain.request.params.get("loginId");
        String scope = (String) loginChain.request.params.get("scope");
        String unionid = (String) loginChain.request.params.get("unionid");
        // Unboxed to int, so the parameters must hold an Integer under expires_in.
        int expires_in = (Integer) loginChain.request.params.get("expires_in");
        // Stops before any request when the strategy's own context has no activity, although the
        // request below takes its activity from the chain's request.
        if(context.getActivity() == null)
        {
            loginChain.session.notifyListeners(StrategyType.SMS, this,  "context 没有初始化");
            return;
        }

        HashMap<String, Object> heads = TextHelper.singletonMap("User-Agent", "CompShopping");
        // Of the values read above, only the open id goes into the body; the other credential keys
        // carry constant values.
        HashMap<String, Object> bodys = TextHelper.pairMap("loginName", "", "passwd", "");

        bodys.put("js_code", "");
        bodys.put("redirectURL", "");
        bodys.put("userOpenid", openId);


        // Device fields are added only when the shared device state and its info both exist.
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
        params.url = ApiUrls.wechatLoginUrl;
        params.context = loginChain.request.getActivity();
        params.heads = heads;
        params.bodys = bodys;
        NetworkRequesterImpl.getInstance().sendRequest(params,new WeChatLoginCallback(this,request));
    }

    /**
     * Runs on the main thread through WeChatLoginCallback. A null or empty body, a null bean or a
     * false success flag counts as failure, the last reported with the bean's msg; any exception
     * while parsing ends with the same fixed failure text.
     */
    public final void parseWeChatResponse(LoginStep.StepContext request, String response){
        UserInfo userLogin;
        try {
            if(TextUtils.isEmpty(response)){
                ((LoginChain) request).session.notifyListeners(StrategyType.SMS, this,"授权失败");
                return;
            }
            WeChatLoginBean bean = JSON.parseObject(response, WeChatLoginBean.class);
            if(bean == null || !bean.isSuccess()){
                String info = "授权失败";
                if(bean != null ){
                    info = bean.getMsg();
                }
                ((LoginChain) request).session.notifyListeners(StrategyType.SMS, this,info);
                return;
            }else{
                DataobjLoginBean dataobjLogin = bean.getDataObj();
                // When isRegister is set, no UserInfo is made and proceed is not called; the open
                // id goes to the page as a message with what 1003, sent only when a listener and
                // its presenter's handler exist.
                if(dataobjLogin.isRegister()){
                    //注册
                    if(listener != null){
                        String userOpenid = dataobjLogin.getUserOpenid();
                        app.login.ui2.WeChatLoginListener pageListener = (app.login.ui2.WeChatLoginListener) listener;
                        // hand the open id to the page so it can start registration
                        if(pageListener.presenter.handler != null){
                            Message message = Message.obtain();
                            message.what = 1003;
                            message.obj = userOpenid;
                            pageListener.presenter.handler.sendMessage(message);
                        }
                    }
                    return;
                }

                String userInfo = dataobjLogin.getUserInfo();
                // The user details come as a JSON string inside the data object and are parsed a
                // second time; the raw string is also kept through setWxuserInfo.
                LogininfoBean loginInfo = JSON.parseObject(userInfo, LogininfoBean.class);
                userLogin = new UserInfo();
                // Marked logged in outright, since a false success flag has already returned
                // above.
                userLogin.setLogin(true);
                userLogin.setUserCode(loginInfo.getUserCode());
                userLogin.setUserId(loginInfo.getUserId());
                userLogin.setUserName(loginInfo.getUserName());
                userLogin.setToken(loginInfo.getTicketTokenid());
                userLogin.setRefreshToken(loginInfo.getRefTokenid());
                userLogin.setUserPhone(loginInfo.getUserPhone());
                userLogin.setUserNickname(loginInfo.getUserNickname());
                userLogin.setUserCode(loginInfo.getUserCode());
                userLogin.setWxuserInfo(userInfo);
                ((LoginChain) request).session.userInfo = userLogin;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((LoginChain) request).session.notifyListeners(StrategyType.SMS ,this,  "授权失败");
            return;
        }
        // Reached only after userInfo is set; proceed has its own catch so that an exception it
        // throws is still reported to the listeners.
        try {
            ((LoginChain) request).proceed( );
        } catch (Exception e) {
            e.printStackTrace();
            ((LoginChain) request).session.notifyListeners(StrategyType.SMS ,this,  "授权失败");
        }
    }

    /**
     * Called from WeChatLoginCallback.onError; forwards the network error text unchanged to the
     * session listeners.
     */
    public final void reportError(LoginStep.StepContext request, String errorMsg){
        ((LoginChain) request).session.notifyListeners(StrategyType.SMS ,this,  errorMsg);
    }

}
