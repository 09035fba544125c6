/*
 * Builds and sends one network request per call for each of seven endpoints whose URLs come from
 * Gateway, all through the shared SanyNetworkServiceImp instance. Every request gets a fresh empty
 * params map, a headers map holding any query values, a lowercase method string, the caller's
 * context and a URL. The caller's INetworRequestListener is wrapped in an endpoint-specific
 * listener whose failure callbacks are reposted through mainHandler. No per-request state is kept
 * on the instance, so calls may overlap; callers reach it through getInstance.
 */
package com.selbelia.comp.shopping.module.mine.model;

import android.content.Context;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;

import java.util.HashMap;

/**
 * MineModel
 *
 */
public class MineModel {
    /**
     * Volatile so a thread that sees a non-null reference in the unsynchronized first check also
     * sees a fully constructed object.
     */
    public static volatile MineModel instance;

    /**
     * instance
     *
     * @return MineModel
     */
    public static MineModel getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check under the class lock stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (MineModel.class) {
                if (instance == null) {
                    instance = new MineModel();
                }
            }
        }
        return instance;
    }

    /**
     * loadGoodsPool
     *
     * @param context  context
     * @param listener INetworRequestListener
     */
    public void loadGoodsPool(Context context, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> parameters = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // The pool name is fixed and travels in headers; params stays empty here, as in every load
        // method.
        headers.put("goodsPoolName", "商品推荐");
        request.params = parameters;
        request.headers = headers;
        request.method = "get";
        request.context = context;
        request.url = Gateway.GOODS_POOL;

        // The caller's listener is wrapped, not passed directly, so its failure callbacks run as
        // tasks posted on mainHandler; a null listener is stored, and the tasks then skip
        // delivery.
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new GoodsPoolListener(this, listener));
    }

    /**
     * loadStatistics
     *
     * @param context  context
     * @param listener INetworRequestListener
     */
    public void loadStatistics(Context context, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> parameters = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // No query values are added, so both maps go out empty and only the URL and method
        // identify the call.
        request.params = parameters;
        request.headers = headers;
        request.context = context;
        request.method = "get";
        request.url = Gateway.STATISTICS;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new StatisticsListener(this, listener));
    }

    /**
     * loadSummary
     *
     * @param context  context
     * @param listener INetworRequestListener
     */
    public void loadSummary(Context context, INetworRequestListener listener) {
        // Same shape as loadStatistics, differing only in URL and wrapper listener.
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> parameters = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        request.params = parameters;
        request.headers = headers;
        request.context = context;
        request.method = "get";
        request.url = Gateway.SUMMARY;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new SummaryListener(this, listener));
    }

    /**
     * loadChannelList
     *
     * @param context  context
     * @param listener INetworRequestListener
     */
    public void loadChannelList(Context context, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> parameters = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // page "1" and rows "10" are fixed strings, so every call requests the same page with the
        // same row count regardless of caller.
        headers.put("page", "1");
        headers.put("rows", "10");
        // The channnelCode value is the fixed literal shown, not something supplied by the caller.
        headers.put("channnelCode", "channnelCode");
        request.params = parameters;
        request.headers = headers;
        request.context = context;
        // One of three load methods that send "post"; the rest send "get", with every value still
        // carried in headers.
        request.method = "post";
        request.url = Gateway.CHANNEL_LIST;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new ChannelListener(this, listener));
    }

    /**
     * loadProfile
     *
     * @param context  context
     * @param listener INetworRequestListener
     */
    public void loadProfile(Context context, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> parameters = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        request.params = parameters;
        request.headers = headers;
        request.method = "get";
        request.context = context;
        request.url = Gateway.PROFILE;

        // ProfileListener reposts failures to the caller's listener on mainHandler.
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new ProfileListener(this, listener));
    }

    /**
     * loadCollectList
     *
     * @param context  context
     * @param collectType collectType
     * @param listener INetworRequestListener
     */
    public void loadCollectList(Context context, int collectType, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> parameters = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("page", "1");
        // rows is "1" here, against "10" in loadChannelList, with page again fixed at "1".
        headers.put("rows", "1");
        // collectType is boxed to an Integer while page and rows are Strings, so the headers map
        // mixes value types.
        headers.put("collectType", collectType);
        request.params = parameters;
        request.headers = headers;
        request.context = context;
        request.method = "post";
        request.url = Gateway.COLLECT_LIST;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new CollectListener(this, listener));
    }

    /**
     * loadContractList
     *
     * @param context  context
     * @param listener INetworRequestListener
     */
    public void loadContractList(Context context, final String contractStatus, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> parameters = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("page", "1");
        headers.put("rows", "1");
        // childFlag and packFlag are stored as Boolean objects, not strings.
        headers.put("childFlag", true);
        headers.put("packFlag", true);
        // contractType is a single comma-separated string of four codes rather than a collection.
        headers.put("contractType", "00,40,26,08");
        // contractStatus goes in unchanged; a null argument becomes a null-valued entry, which
        // HashMap permits.
        headers.put("dataStateStr", contractStatus);
        request.params = parameters;
        request.headers = headers;
        request.context = context;
        request.method = "post";
        request.url = Gateway.CONTRACT_LIST;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new ContractListener(this, listener));
    }

}
