/*
 * Login step that fetches a sign for the user. execute sends a GET with token and channelSource,
 * SignResponseCallback routes the reply back, and handleSignResponse copies sign, phone and
 * timestamp into the session's UserInfo. Success, rejection and failure each end in exactly one
 * proceed call.
 */
package app.login.flow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.analytics.UserTracker;

import java.util.HashMap;

/**
 * 签名获取
 */
public class SignStep implements LoginStep {
    @Override
    public void execute(LoginStep.StepContext context) {
        LoginChain loginChain = (LoginChain) context;

        // A collected activity skips the request, and the chain continues immediately.
        if (loginChain.request.getActivity() == null) {
            loginChain.proceed();
            return;
        } else {
            final RequestParams params = new RequestParams();
            HashMap<String, Object> headers = new HashMap<>();
            // Requires session.userInfo to be non-null; its token becomes the saas-token header.
            String token = loginChain.session.userInfo.getToken();
            headers.put("saas-token", token);
            headers.put("channelSource", "COMP_MALL");
            params.heads = headers;
            params.bodys = new HashMap<>();
            params.type = "get";
            params.url = ApiUrls.SIGN_URL;

            params.context = loginChain.request.getActivity();

            final NetworkRequesterImpl requesterImpl = NetworkRequesterImpl.getInstance();
            requesterImpl.sendRequest(params, new SignResponseCallback(this, context));
        }
    }

    public final void handleSignResponse(LoginStep.StepContext context, final String response) {
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(response);
        } catch (RuntimeException e) {
            jsonObject = null;
        }

        // Success here means code 200, not the code 0 the crane-newbie and staff replies use.
        // Comparing against Integer.valueOf also makes a missing code count as failure.
        if (jsonObject != null && Integer.valueOf(200).equals(jsonObject.getInteger("code"))) {
            JSONObject dataObject = jsonObject.getJSONObject("data");

            // A 200 reply without data still proceeds and leaves the user fields unchanged.
            if (dataObject == null) {
                ((LoginChain) context).proceed();
                return;
            }
            LoginChain loginChain = (LoginChain) context;

            // A missing field is passed to its setter as null.
            loginChain.session.userInfo.setSign(dataObject.getString("sign"));
            loginChain.session.userInfo.setUserPhone(dataObject.getString("phone"));
            loginChain.session.userInfo.setTimestamp(dataObject.getString("timestamp"));
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            loginChain.proceed();
        } else {
            ((LoginChain) context).proceed();
        }

    }

    public final void handleFailure(LoginStep.StepContext context) {
        ((LoginChain) context).proceed();
    }


}
