/*
 * Builds and sends a set of mall requests through the shared NetworkRequesterImpl. Each load
 * method fills a fresh RequestParams with its own header map, body map, method string, context and
 * URL, then hands it to sendRequest together with a callback. Most loads wrap the caller's
 * callback in a per-request class that posts the outcome to the handler from MainHandlerHolder;
 * loadRecommendations instead forwards directly from an anonymous callback. No state is kept
 * beyond the lazily created singleton, and new maps are built on every call, so concurrent loads
 * share nothing here.
 */
package app.mall.api;

import android.content.Context;

import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.text.TextHelper;

import java.util.HashMap;

public class MallApi {
    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees the fully
     * constructed object, which the double-checked locking in getInstance relies on.
     */
    public volatile static MallApi instance;

    /**
     * Checks once without the lock for the common case, then again inside it so two threads racing
     * past the first check still create only one MallApi.
     */
    public static MallApi getInstance() {
        if (instance == null) {
            synchronized (MallApi.class) {
                if (instance == null) {
                    instance = new MallApi();
                }
            }
        }
        return instance;
    }

    public void loadBanners(Context context, final StringCallback callback) {
        RequestParams params = new RequestParams();
        // Only this call and loadWallet send the channelSource header. The other loads go out
        // with empty headers.
        HashMap<String, Object> heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        // Each load sets both maps, even when one of them is empty.
        HashMap<String, Object> bodies = new HashMap<>();
        params.heads = heads;
        params.bodys = bodies;
        // The method is given as a lower-case string; the other loads use "get" or "post" the same
        // way.
        params.type = "get";
        params.context = context;
        params.url = ApiUrls.BANNERS;
        NetworkRequesterImpl.getInstance().sendRequest(params, new BannersCallback(this, callback));
    }

    public void loadUserInfo(Context context, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodies = new HashMap<>();
        params.heads = heads;
        params.bodys = bodies;
        params.type = "get";
        params.context = context;
        params.url = ApiUrls.USER_INFO_URL;
        NetworkRequesterImpl.getInstance().sendRequest(params, new UserInfoCallback(this, callback));
    }

    public void loadRecommendations(Context context, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodies = new HashMap<>();
        bodies.put("page", 1);
        bodies.put("rows", "20");
        bodies.put("dataState", "2");
        bodies.put("menuOpcode", "recommendation");
        bodies.put("tginfoMenuCode", "4314be04937a4a60822833b3997b68cf");
        params.heads = heads;
        params.bodys = bodies;
        params.type = "post";
        params.context = context;
        params.url = ApiUrls.RECOMMENDATIONS;
        // Unlike the other loads, this callback forwards on whatever thread the requester invokes
        // it on, with no post to the handler.
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
            @Override
            public void onError(String msg, int code) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }

    /**
     * Like loadUserInfo and loadDeviceSummary, this sends empty headers and bodies with "get";
     * only the URL and the wrapper class differ.
     */
    public void loadCurrentDevice(Context context, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodies = new HashMap<>();
        params.heads = heads;
        params.bodys = bodies;
        params.context = context;
        params.type = "get";
        params.url = ApiUrls.CURRENT_DEVICE;
        NetworkRequesterImpl.getInstance().sendRequest(params, new CurrentDeviceCallback(this, callback));
    }

    public void loadDeviceSummary(Context context, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodies = new HashMap<>();
        params.heads = heads;
        params.bodys = bodies;
        params.context = context;
        params.type = "get";
        params.url = ApiUrls.DEVICE_SUMMARY;
        NetworkRequesterImpl.getInstance().sendRequest(params, new DeviceSummaryCallback(this, callback));
    }

    public void loadFootprints(Context context, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        // Asks for the first page with ten rows.
        HashMap<String, Object> bodies = TextHelper.pairMap("page", "1", "rows", "10");
        // The app's channel, as the channelSource header names it elsewhere.
        bodies.put("channnelCode", "COMP_MALL");
        params.heads = heads;
        params.bodys = bodies;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.FOOTPRINTS;
        NetworkRequesterImpl.getInstance().sendRequest(params, new FootprintsCallback(this, callback));
    }

    public void loadContracts(Context context, String dataState, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        // First page, one row; the lines below add the flags, the listed contract types and the
        // caller's dataState filter.
        HashMap<String, Object> bodies = TextHelper.pairMap("page", "1", "rows", "1");
        bodies.put("childFlag", true);
        bodies.put("packFlag", true);
        bodies.put("contractType", "00,40,26,08");
        // dataState is sent unchanged; a null argument becomes a null entry in the body map.
        bodies.put("dataStateStr", dataState);
        params.heads = heads;
        params.bodys = bodies;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.CONTRACTS;
        NetworkRequesterImpl.getInstance().sendRequest(params, new ContractsCallback(this, callback));
    }

    public void loadWallet(Context context, String userCode, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodies = new HashMap<>();
        heads.put("channelSource", "COMP_MALL");
        params.heads = heads;
        // userCode is put as given, so a null userCode is sent as a null value.
        bodies.put("userCode", userCode);
        params.bodys = bodies;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.USER_INFO;
        NetworkRequesterImpl.getInstance().sendRequest(params, new WalletCallback(this, callback));
    }

    /**
     * collectType 0 requests collect types "0,3", any other value "1,4".
     */
    public void loadCollections(Context context, int collectType, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        // Like loadContracts, this asks for one row of the first page.
        HashMap<String, Object> bodies = TextHelper.pairMap("page", "1", "rows", "1");
        // Only zero is tested, so collectType 1, 2 or -1 all send "1,4".
        bodies.put("collectTypeStr", collectType == 0 ? "0,3" : "1,4");
        params.heads = heads;
        params.bodys = bodies;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.COLLECTIONS;
        NetworkRequesterImpl.getInstance().sendRequest(params, new CollectionsCallback(this, callback));
    }
}
