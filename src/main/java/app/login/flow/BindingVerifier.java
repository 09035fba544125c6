/*
 * A login-chain step that asks the server whether the signed-in user's openid is bound, records
 * the answer on the session's user info, and resumes the chain. execute sends a GET with the
 * session token; BindingCallback returns the reply on the main thread to handleBindingResponse or
 * handleBindingFailure, and each of these paths ends in proceed.
 */
package app.login.flow;

import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class BindingVerifier implements LoginStep {
    
    @Override
    public void execute(StepContext state) {
        // The state must be a LoginChain; any other StepContext throws ClassCastException here and
        // in both handlers.
        LoginChain chain = (LoginChain) state;
        
        // Without an activity no request is sent; the step is skipped and the chain moves on at
        // once.
        if (chain.request.getActivity() == null) {
            chain.proceed();
            return;
        }

        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        heads.put("saas-token", chain.session.userInfo.getToken());
        params.heads = heads;
        params.bodys = new HashMap<>();
        params.type = "get";
        params.url = ApiUrls.VERIFY_OPENID_BINDING;
        params.context = chain.request.getActivity();

        NetworkRequesterImpl.getInstance().sendRequest(params, new BindingCallback(this, state));
    }
    
    public final void handleBindingResponse(StepContext state, String response) {
        try {
            JSONObject dataObj = JSON.parseObject(response).getJSONObject("dataObj");
            if (dataObj != null) {
                // {"dataObj":{"flag":true}} stores "1" and false stores "0"; a missing flag throws
                // on unboxing into the catch, so the stored value stays as it was and the chain
                // still proceeds.
                boolean flag = dataObj.getBoolean("flag");
                ((LoginChain)state).session.userInfo.setIsBinded(flag?"1":"0");
            }
        } catch (Exception e) {
            TextHelper.appendExceptionNoLog(e, TextHelper.newStringBuilderFrom("parse result from verifyUserOpenIdBinding failed!"));
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
            
        TextHelper.discardConcat2("responseSucceed: ", response);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        ((LoginChain)state).proceed();
    }

    public final void handleBindingFailure(StepContext state) {
        ((LoginChain)state).proceed();
    }
}
