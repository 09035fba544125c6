/*
 * Builds and sends the collection and footprint requests. Each method copies a fixed set of keys
 * from the caller's map into a new parameter map. It then attaches a fixed User-Agent header, the
 * context, an HTTP method and a gateway URL. The request goes to the shared network service with a
 * callback for that request, which reposts failures to the main handler. One instance is shared
 * through its holder class, and it keeps no state between calls.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import android.content.Context;

import com.selbelia.comp.modlule.itemdetail.model.ICollection;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;

import java.util.HashMap;

public class CollectionImp implements ICollection {

    /**
     * Private, so every caller shares InstanceHolder.instance.
     */
    private CollectionImp() {
    }

    /**
     * Holder idiom: the single instance is created when this nested class is first initialized, on
     * first access to instance.
     */
    public static class InstanceHolder {
        public static final CollectionImp instance = new CollectionImp();
    }

    /**
     * Posts a collect request. The caller's map should hold the six collect keys: a missing key is
     * still put, with a null value, because HashMap.get returns null and HashMap stores null
     * values.
     */
    public void addCollection(Context context,
                                    HashMap<String, Object> params, INetworRequestListener iNetworRequestListener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();

        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> mPrams = new HashMap<>();
        headers.put("User-Agent", "CompShopping");

        // Only the keys listed here are copied; any other entries in the caller's map are not
        // sent.
        mPrams.put("collectOpcode", params.get("collectOpcode"));//操作码
        mPrams.put("collectOpcont", params.get("collectOpcont"));
        mPrams.put("collectOppic", params.get("collectOppic"));
        mPrams.put("collectOpnum", params.get("collectOpnum"));
        mPrams.put("collectOpnum1", params.get("collectOpnum1"));
        mPrams.put("collectType",params.get("collectType"));

        // 2.封装请求头
        // 3.封装POST请求
        networkRequest.headers = headers;
        networkRequest.params = mPrams;
        networkRequest.context = context;
        networkRequest.method = "post";
        // 4.设置你发请求的baseurl
        String url = Gateway.ADD_COLLECTION_URL;
        // 5.设置请求地址
        networkRequest.url = url;
        // 6.发送请求
        SanyNetworkServiceImp.SingletonHolder.instance
                .sendRequest(networkRequest, new AddCollectionCallback(this,iNetworRequestListener));
    }

    /**
     * Posts a cancel request. Unlike adding, it sends only collectCode and collectType, so the
     * caller's map must carry collectCode rather than the collect opcode.
     */
    public void cancelCollection(Context context, HashMap<String, Object> params, INetworRequestListener iNetworRequestListener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();

        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> mPrams = new HashMap<>();
        headers.put("User-Agent", "CompShopping");

        // A missing collectCode is put as null, the same as any other missing key.
        mPrams.put("collectCode", params.get("collectCode"));
        mPrams.put("collectType",params.get("collectType"));

        // 2.封装请求头
        // 3.封装POST请求
        networkRequest.headers = headers;
        networkRequest.params = mPrams;
        networkRequest.context = context;
        networkRequest.method = "post";
        // 4.设置你发请求的baseurl
        String url = Gateway.CANCEL_COLLECTION_URL;
        // 5.设置请求地址
        networkRequest.url = url;
        // 6.发送请求
        SanyNetworkServiceImp.SingletonHolder.instance
                .sendRequest(networkRequest, new CancelCollectionCallback(this,iNetworRequestListener));
    }

    /**
     * Built like the add request, but sent as GET with only collectOpcode and collectType. The
     * caller's listener gets failures through QueryCollectionCallback on the main handler.
     */
    public void queryCollection(Context context, HashMap<String, Object> params, INetworRequestListener iNetworRequestListener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();

        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> mPrams = new HashMap<>();
        headers.put("User-Agent", "CompShopping");

        mPrams.put("collectOpcode", params.get("collectOpcode"));//操作码
        mPrams.put("collectType",params.get("collectType"));

        // 2.封装请求头
        // 3.封装GET请求
        networkRequest.headers = headers;
        networkRequest.params = mPrams;
        networkRequest.context = context;
        // Lowercase method string, as in the other requests in this class.
        networkRequest.method = "get";
        // 4.设置你发请求的baseurl
        String url = Gateway.QUERY_COLLECTION_URL;
        // 5.设置请求地址
        networkRequest.url = url;
        // 6.发送请求
        SanyNetworkServiceImp.SingletonHolder.instance
                .sendRequest(networkRequest, new QueryCollectionCallback(this,iNetworRequestListener));
    }

    /**
     * Posts a footprint record. The picture comes from the caller's dataPic key, not from a
     * footprintOppic key, and footprintType is set here rather than taken from the caller.
     */
    public void addFootprint(Context context, HashMap<String, Object> params, INetworRequestListener iNetworRequestListener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();

        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> mPrams = new HashMap<>();
        headers.put("User-Agent", "CompShopping");

        mPrams.put("footprintOpcode", params.get("footprintOpcode"));//操作码
        mPrams.put("footprintOpcont", params.get("footprintOpcont"));
        mPrams.put("footprintOpnum", params.get("footprintOpnum"));
        // Key renamed: callers supply the image under dataPic, and it is sent as footprintOppic.
        mPrams.put("footprintOppic",params.get("dataPic"));//图片
        // Fixed string "0", not a number; any footprintType entry in the caller's map is ignored.
        mPrams.put("footprintType","0");

        // 2.封装请求头
        // 3.封装POST请求
        networkRequest.headers = headers;
        networkRequest.params = mPrams;
        networkRequest.context = context;
        networkRequest.method = "post";
        // 4.设置你发请求的baseurl
        String url = Gateway.ADD_FOOTPRINT_URL;
        // 5.设置请求地址
        networkRequest.url = url;
        // 6.发送请求
        SanyNetworkServiceImp.SingletonHolder.instance
                .sendRequest(networkRequest, new FootprintCallback(this,iNetworRequestListener));
    }

}
