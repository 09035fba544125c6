/*
 * Builds a RequestParams for a POST to ApiUrls.MEMBER_CODE_URL and sends it through the
 * NetworkRequesterImpl singleton. The caller's callback is wrapped in a MainThreadCallback, so
 * results come back through the main handler rather than on the network layer's thread. The
 * context given to the constructor is copied into every request built here.
 */
package app.request.impl;

import android.content.Context;

import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.request.api.RequestApi;

import java.util.HashMap;

public class RequestApiImpl implements RequestApi {

    public Context context;

    public RequestApiImpl(Context context) {
        this.context = context;
    }

    public void postMemberCode(String memberCode, StringCallback callback) {
        // The header map stays empty; memberCode travels only in the body map.
        final HashMap<String, Object> params = new HashMap<>();
        final HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("memberCode", memberCode);
        RequestParams requestParams = new RequestParams();
        requestParams.context = context;
        requestParams.heads = params;
        requestParams.bodys = bodyParams;
        requestParams.type = "post";
        requestParams.url = ApiUrls.MEMBER_CODE_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new MainThreadCallback(this, callback));
    }
}
