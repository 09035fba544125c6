/*
 * Login step that fetches crane-newbie data for the signed-in user. It sends a GET carrying
 * channelSource and saas-token headers, then hands the reply to CraneNewbieCallback, which
 * advances the chain.
 */
package app.login.flow;

import android.app.Activity;

import java.util.HashMap;

import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;

/**
 * 起重机新手
 */
public class CraneNewbieStep implements LoginStep {
    @Override
    public void execute(LoginStep.StepContext context) {
        LoginChain chain = (LoginChain) context;

        Activity activity = chain.request.getActivity();

        // If the activity has been collected, the request is skipped and the chain moves straight
        // on.
        if (activity == null) {
            chain.proceed();
        } else {
            final RequestParams params = new RequestParams();
            HashMap<String, Object> headers = new HashMap<>();
            headers.put("channelSource", "COMP_MALL");
            // Requires session.userInfo to be non-null at this point; the token is read from it.
            String token = chain.session.userInfo.getToken();
            headers.put("saas-token", token);
            params.heads = headers;
            params.type = "get";
            params.context = activity;
            params.url = ApiUrls.CRANE_NEWBIE_URL;
            params.bodys = new HashMap<>();

            final NetworkRequesterImpl requesterImpl = NetworkRequesterImpl.getInstance();

            requesterImpl.sendRequest(params, new CraneNewbieCallback(this, context));

        }
    }
}
