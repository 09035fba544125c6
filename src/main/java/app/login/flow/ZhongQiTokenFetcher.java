/*
 * A login-chain step that posts the session token to the ZHONGQI_TOKEN endpoint, saves the token
 * from the reply on the user info, and resumes the chain. The reply returns on the main thread
 * through TokenCallback; a missing activity, a network error, an unparseable body or a non-zero
 * code all proceed without storing anything.
 */
package app.login.flow;

import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.analytics.UserTracker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class ZhongQiTokenFetcher implements LoginStep {
    
    @Override
    public void execute(StepContext state) {
        LoginChain chain = (LoginChain) state;
        
        if (chain.request.getActivity() == null) {
            chain.proceed();
            return;
        }

        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        heads.put("saas-token", chain.session.userInfo.getToken());
        // The channelSource header is sent with the token on this POST; the body stays empty.
        heads.put("channelSource", "COMP_MALL");
        params.heads = heads;
        params.bodys = new HashMap<>();
        params.type = "post";
        params.url = ApiUrls.ZHONGQI_TOKEN;
        params.context = chain.request.getActivity();

        NetworkRequesterImpl.getInstance().sendRequest(params, new TokenCallback(this, state));
    }
    
    public final void handleTokenResponse(StepContext state, String response) {
        JSONObject result;
        try {
            result = JSON.parseObject(response);
        } catch (RuntimeException e) {
            result = null;
        }

        // Integer.valueOf(0).equals stays false when code is absent, so {"code":0,"data":"t1"}
        // stores "t1" while {"code":500} or no code leaves the token unchanged.
        if (result != null && Integer.valueOf(0).equals(result.getInteger("code"))) {
            // 保存到 UserInfo
            ((LoginChain)state).session.userInfo.setZhongQiToken(result.getString("data"));
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
        ((LoginChain)state).proceed();
    }

    public final void handleTokenFailure(StepContext state) {
        ((LoginChain)state).proceed();
    }
}
