/*
 * Builds one HTTP request per fence operation and hands it to the shared NetworkRequesterImpl.
 * Each method fills a RequestParams with the same two fixed headers, a body map, a method type and
 * an endpoint. It then passes a callback that reposts the outcome to the shared main handler
 * before calling the listener. searchFences is the exception: its inline callback calls the
 * listener directly. In every case a 401 answer goes to redirectToLogin, which closes the passed
 * activity and opens the login page instead of telling the listener.
 */
package app.alsavan.api;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.amap.api.maps.model.LatLng;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.text.TextHelper;
import e.o.a.c.o.router.RouterNavigator;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

/**
 * Electric fence service.
 */
public class FenceService implements FenceOperations {


    /*
     * Create electric fence.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void addFence(Activity activity, AlsavanInfoBean fenceInfo, List<String> devices, FenceResultListener listener) {
        RequestParams params = new RequestParams();
        // The same fixed header pair is rebuilt in every method, so a header change must be made
        // in each one.
        HashMap headers = TextHelper.pairMap("channelSource", "COMP_MALL", "User-Agent", "CompShopping");
        HashMap<String, Object> bodyMap = new HashMap<>();

        bodyMap.put("fenceName", fenceInfo.getName());
        // When the point is null or has no comma, latLon is left out but the request is still
        // sent. updateFence instead refuses to send in that case.
        if (fenceInfo.getPonit() != null && fenceInfo.getPonit().contains(",")) {
            bodyMap.put("latLon", fenceInfo.getPonit());
        }
        bodyMap.put("fenceAddress", fenceInfo.getPoinitName());
        bodyMap.put("fenceRadius", fenceInfo.getAlsavanRadius());
        bodyMap.put("deviceNameList", devices);

        params.heads = headers;
        params.bodys = bodyMap;
        params.type = "post";
        params.isJsonPost = true;
        params.url = ApiUrls.ADD_FENCE;
        // The callback keeps the activity so that a later 401 can close it.
        NetworkRequesterImpl.getInstance().sendRequest(params, new AddFenceCallback(this, listener, activity));
    }

    /*
     * Query fence.
     */
    public void queryFence(Activity activity, Long fenceId, FenceResultListener listener) {
        RequestParams params = new RequestParams();
        HashMap headers = TextHelper.pairMap("channelSource", "COMP_MALL", "User-Agent", "CompShopping");
        HashMap<String, Object> bodyMap = new HashMap<>();
        // The fence id goes into the body map even for a GET, and the network layer decides how it
        // is encoded.
        bodyMap.put("fenceId", fenceId);

        params.type = "get";
        params.isJsonPost = false;
        params.heads = headers;
        params.bodys = bodyMap;
        params.url = ApiUrls.QUERY_FENCE;
        // Results come back through GetFenceCallback, while getFence uses QueryFenceCallback. The
        // two classes behave the same.
        NetworkRequesterImpl.getInstance().sendRequest(params, new GetFenceCallback(this,listener,activity));
    }

    /*
     * Get fence.
     */
    public void getFence(Activity activity, Long fenceId, FenceResultListener listener) {
        RequestParams params = new RequestParams();
        HashMap headers = TextHelper.pairMap("channelSource", "COMP_MALL", "User-Agent", "CompShopping");
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("fenceId", fenceId);

        // isJsonPost is not set here, so it keeps whatever default RequestParams has.
        params.type = "get";
        params.heads = headers;
        params.bodys = bodyMap;
        params.url = ApiUrls.GET_FENCE;
        NetworkRequesterImpl.getInstance().sendRequest(params, new QueryFenceCallback(this,listener,activity));
    }

    /*
     * Update electric fence.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateFence(Activity activity, AlsavanInfoBean fenceInfo, List<String> devices, FenceResultListener listener) {
        RequestParams params = new RequestParams();
        HashMap headers = TextHelper.pairMap("channelSource", "COMP_MALL", "User-Agent", "CompShopping");
        HashMap bodyMap = new HashMap<>();

        bodyMap.put("fenceName", fenceInfo.getName());
        // The same fence id is sent under both the id and fenceId keys.
        bodyMap.put("id", fenceInfo.getAlsavanId());
        bodyMap.put("fenceId", fenceInfo.getAlsavanId());
        bodyMap.put("fenceAddress", fenceInfo.getPoinitName());
        // Without a comma in the point, no request is sent and the listener is told of the
        // failure.
        if (fenceInfo.getPonit() != null && fenceInfo.getPonit().contains(",")) {
            String[] points = fenceInfo.getPonit().split(",");
            // Only the first two comma-separated parts are kept, so "30.1,120.2,5" becomes
            // "30.1,120.2".
            bodyMap.put("latLon", points[0] + "," + points[1]);
            bodyMap.put("fenceRadius", fenceInfo.getAlsavanRadius());
            bodyMap.put("deviceNameList", devices);

            params.type = "post";
            params.heads = headers;
            // Among these requests, only this one also passes the activity as context.
            params.context = activity;
            params.isJsonPost = true;
            params.bodys = bodyMap;
            params.url = ApiUrls.UPDATE_FENCE;
            NetworkRequesterImpl.getInstance().sendRequest(params, new UpdateFenceCallback(this,listener,activity));
        } else if (listener != null) {
            // -1 is a local code, not an HTTP status. No network call is made, so the listener is
            // called at once on the caller's thread.
            listener.onFailed(-1, "no fence point");
        }
    }

    /*
     * Search electric fences.
     */
    public void searchFences(Activity activity, String name, Long fenceId, String lat, String lon, FenceResultListener listener) {
        RequestParams params = new RequestParams();
        HashMap headers = TextHelper.pairMap("channelSource", "COMP_MALL", "User-Agent", "CompShopping");
        // pairMap builds the first two entries, and the remaining fields are added to the same
        // map.
        HashMap bodyMap = TextHelper.pairMap( "searchText",  name, "lat", lat);
        bodyMap.put("lon",lon);
        bodyMap.put("fenceRadius",fenceId);

        params.type = "post";
        params.heads = headers;
        params.bodys = bodyMap;
        params.isJsonPost = true;
        params.url = ApiUrls.SEARCH_FENCE;
        // This inline callback calls the listener on whatever thread the requester calls back on.
        // It skips the main-handler post that the named callback classes use.
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback(){
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // 401: session no longer valid, send the user to log in
                if (errCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // On 401 the listener is not told. Only the redirect happens.
                    redirectToLogin(activity);
                } else {
                    if (listener != null) {
                        listener.onFailed(errCode, errMsg);
                    }
                }
            }
        });
    }

    /*
     * Search electric fences nearby.
     */
    public void nearbyFences(Activity activity, LatLng latLng, Long fenceRadius, FenceResultListener listener) {
        RequestParams params = new RequestParams();
        HashMap headers = TextHelper.pairMap("channelSource", "COMP_MALL", "User-Agent", "CompShopping");
        HashMap<String, Object> bodyMap = new HashMap<>();
        // latLng must be non-null. Its coordinates go out as numbers, whereas searchFences sends
        // them as strings.
        bodyMap.put("lat",latLng.latitude);
        bodyMap.put("lon",latLng.longitude);
        bodyMap.put("fenceRadius",fenceRadius);

        params.type = "post";
        params.isJsonPost = true;
        params.heads = headers;
        params.bodys = bodyMap;
        // Shares the search endpoint with searchFences, and only the body fields differ.
        params.url = ApiUrls.SEARCH_FENCE;
        NetworkRequesterImpl.getInstance().sendRequest(params, new NearbyFenceCallback(this,listener,activity));
    }

    /*
     * Delete electric fence.
     */
    public void deleteFence(Activity activity, Long fenceId, FenceResultListener listener) {
        RequestParams params = new RequestParams();
        HashMap headers = TextHelper.pairMap("channelSource", "COMP_MALL", "User-Agent", "CompShopping");
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("fenceId", fenceId);

        params.type = "post";
        params.isJsonPost = true;
        params.heads = headers;
        params.bodys = bodyMap;
        params.url = ApiUrls.DELETE_FENCE;
        // Deletion reuses UpdateFenceCallback, so its results are handled exactly like an update.
        NetworkRequesterImpl.getInstance().sendRequest(params, new UpdateFenceCallback(this, listener, activity));
    }

    /**
     * Closes the current screen and opens the login page with fromPage set to alsavan.
     */
    public void redirectToLogin(Activity activity) {
        // This check also stops repeated redirects. After the first 401 finishes the activity,
        // later 401s for the same screen return here.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The activity is finished first, and it is then used as the context for opening the login
        // page.
        activity.finish();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("fromPage", "alsavan");
        RouterNavigator.openPageWithParams(activity, "cpshopping://login/loginpage", params, 2);
    }

}
