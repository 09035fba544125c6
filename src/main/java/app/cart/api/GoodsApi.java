/*
 * Builds and sends cart goods requests through the NetworkRequesterImpl singleton: a get to query
 * goods, and posts to delete, update and add them. Each method fills a new RequestParams with a
 * fixed User-Agent header, a body map, the caller's Context, a method type and a URL from ApiUrls.
 * It then wraps the caller's StringCallback in a callback class that reposts the outcome to
 * mainHandler. Holder supplies one shared instance.
 */
package app.cart.api;

import app.route.ToastUtils2;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.shopping.marker.Marker2;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;

import java.util.HashMap;

public class GoodsApi implements Marker2 {
    public final String tag = GoodsApi.class.getName();

    /**
     * The params argument is not read here, so the query always goes out with an empty body.
     */
    public void queryGoods(Context context, HashMap<String, Object> params, StringCallback callback) {
        RequestParams headers = new RequestParams();
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("User-Agent", "CompShopping");
        headers.heads = headerMap;
        headers.bodys = new HashMap<>();
        headers.type = "get";
        headers.context = context;
        headers.url = ApiUrls.QUERY_GOODS_URL;
        NetworkRequesterImpl.getInstance().sendRequest(headers, new QueryCallback(this, callback));
    }
    public void deleteGoods(Context context,HashMap<String, Object> params, StringCallback callback){
        RequestParams headers = new RequestParams();
        HashMap<String, Object> headerMap = new HashMap<>();
        HashMap<String, Object> bodyMap = new HashMap<>();
        headerMap.put("User-Agent", "CompShopping");
        // Only the goodsid entry is sent, under the key shoppingGoodsIdStr; if goodsid is missing,
        // the body carries a null value for it.
        bodyMap.put("shoppingGoodsIdStr", params.get("goodsid"));
        headers.heads = headerMap;
        headers.bodys = bodyMap;
        headers.context = context;
        headers.type = "post";
        headers.url = ApiUrls.DELETE_GOODS_URL;
        JSON.toJSONString(headerMap);
        ToastUtils2.logDebug();
        JSON.toJSONString(bodyMap);
        ToastUtils2.logDebug();
        // Delete outcomes reach the caller through AddCallback, the same wrapper path the
        // add-named runnables use.
        NetworkRequesterImpl.getInstance().sendRequest(headers, new AddCallback(this, callback));
    }

    public void updateGoods(Context context, HashMap<String, Object> params, StringCallback callback) {
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("User-Agent", "CompShopping");
        RequestParams headers = new RequestParams();
        headers.heads = headerMap;
        // Unlike deleteGoods, the caller's params map is used as the body directly, without
        // building a new map.
        headers.bodys = params;
        headers.context = context;
        headers.type = "post";
        headers.url = ApiUrls.UPDATE_GOODS_URL;
        NetworkRequesterImpl.getInstance().sendRequest(headers, new GoodsUpdateCallback(this, callback));
    }

    public void addGoods(Context context, HashMap<String, Object> params, StringCallback callback) {
        RequestParams headers = new RequestParams();
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("User-Agent", "CompShopping");
        headers.heads = headerMap;
        headers.bodys = params;
        headers.context = context;
        headers.type = "post";
        headers.url = ApiUrls.ADD_GOODS_URL;
        NetworkRequesterImpl.getInstance().sendRequest(headers, new GoodsSubmitCallback(this, callback));
    }

    public GoodsApi() {
    }

    /**
     * Holder-class idiom: INSTANCE is created when Holder is first initialized, and JVM class
     * initialization ensures this happens once.
     */
    public static class Holder {
        public static final GoodsApi INSTANCE = new GoodsApi();
    }
}
