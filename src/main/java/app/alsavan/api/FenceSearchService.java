/*
 * Sends a JSON POST to the device search URL for one model around a centre point, with fixed
 * headers. The reply goes to a SearchCallback that carries this service, the listener and the
 * activity. That callback hands results to the listener on the main thread, and on a 401 failure
 * it calls back into redirectToLogin.
 */
package app.alsavan.api;

import android.app.Activity;

import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按型号和中心点请求设备列表，未登录(401)时跳转登录页
 */
public class FenceSearchService implements FenceSearcher {

    @Override
    public void requestFences(Activity activity, String model, Double longitude, Double latitude, FenceOperations.FenceResultListener listener) {
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = TextHelper.pairMap("channelSource", "COMP_MALL",
                "User-Agent", "CompShopping");

        HashMap<String, Object> bodys = new HashMap<>();
        HashMap<String, String> screenPoints = new HashMap<>();
        // The body takes a list of models; this request always sends a one-element list holding
        // the given model.
        List<String> models = new ArrayList<>();
        models.add(model);
        bodys.put("modelList", models);
        // A null Double resolves to String.valueOf(Object), so a missing coordinate is sent as the
        // text "null" rather than throwing.
        screenPoints.put("latitude", String.valueOf(latitude));
        screenPoints.put("longitude", String.valueOf(longitude));
        bodys.put("centralPoint", screenPoints);
        bodys.put("searchText", "");
        bodys.put("followedStatus", -1);
        bodys.put("onlineStatus", -1);
        bodys.put("sortByJobTime", -1);
        bodys.put("sortByFuel", -1);
        requestParams.type = "post";
        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.isJsonPost = true;
        requestParams.url = ApiUrls.DEVICE_SEARCH;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new SearchCallback(this, listener, activity));
    }

    public void redirectToLogin(Activity activity) {
        // A null or finishing activity means no redirect at all; otherwise the current activity is
        // finished before the login page opens with the fromPage marker.
        if(activity != null && !activity.isFinishing()){
            activity.finish();
            HashMap<String, Object> params = new HashMap<>();
            params.put("fromPage", "alsavan");
            RouterNavigator.openPageWithParams(activity, "cpshopping://login/loginpage", params, 2);
        }
    }
}
