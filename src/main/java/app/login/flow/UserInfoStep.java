/*
 * Login step that asks the server whether the user is staff, using a token-authenticated GET. It
 * passes the reply to UserInfoCallback, which records the result and continues the chain.
 */
package app.login.flow;

import android.app.Activity;

import java.util.HashMap;

import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;

public class UserInfoStep implements LoginStep {
    @Override
    public void execute(LoginStep.StepContext context) {
        LoginChain chain = (LoginChain) context;

        Activity activity = chain.request.getActivity();

        // With no live activity the step is skipped and the next one runs.
        if (activity == null) {
            chain.proceed();
            return;
        } else {
            final RequestParams params = new RequestParams();
            HashMap<String, Object> headers = new HashMap<>();
            headers.put("channelSource", "COMP_MALL");
            // session.userInfo must be non-null here, since the token is read from it.
            String token = chain.session.userInfo.getToken();

            headers.put("saas-token", token);
            params.heads = headers;

            params.type = "get";
            params.context = activity;

            params.url = ApiUrls.USER_STAFF_URL;
            params.bodys = new HashMap<>();

            final NetworkRequesterImpl requesterImpl = NetworkRequesterImpl.getInstance();
            requesterImpl.sendRequest(params, new UserInfoCallback(this, context));

        }
    }
}
