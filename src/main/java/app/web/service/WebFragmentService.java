/*
 * Router singleton that starts the poster-config request; the response reaches the caller's
 * callback through ConfigCallback and the runnables it posts to the main thread.
 */
package app.web.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.annotation.RouterService;

import java.util.HashMap;

import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.shop.api.ApiHolder;
import app.text.TextHelper;

/**
 * device web fragment service
 * <p>
 */
@RouterService(
        interfaces = ApiHolder.class,
        key = "/compshopping/framework/service/fragment/web",
        singleton = true)
public class WebFragmentService implements ApiHolder {
    public final void requestConfig(@NonNull Context context, @NonNull ApiHolder.ApiHolderInner callbackInner) {
        RequestParams mRequestParams = new RequestParams();
        // Headers hold a fixed channelSource value and the current saas token, which is read again
        // on each call.
        HashMap<String, Object> heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        heads.put("saas-token", ToastUtils2.getSaasToken());
        mRequestParams.heads = heads;
        mRequestParams.type = "get";
        mRequestParams.context = context;
        mRequestParams.url = ApiUrls.POSTER_CONFIG_URL;
        // The request is a GET with an empty body map.
        mRequestParams.bodys = new HashMap<>();
        NetworkRequesterImpl.getInstance().sendRequest(mRequestParams,
                new ConfigCallback(this, callbackInner));
    }
}
