/*
 * Builds device, SKU and configuration requests and sends each through NetworkRequesterImpl. Every
 * method fills a fresh RequestParams with its own head and body maps, the caller's context, a
 * method type and an ApiUrls constant. It then gives the caller's StringCallback to a wrapper such
 * as DeviceCallback, which posts the result to the MainHandlerHolder handler before passing it on.
 * ShopApi itself keeps no state between calls.
 */
package app.ui.model;

import android.content.Context;

import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.text.TextHelper;

import java.util.HashMap;
import java.util.Map;

public class ShopApi implements Draggable {

    /**
     * Java class initialization creates the shared instance once, on the first access to this
     * holder, which getInstance triggers.
     */
    public static class ShopSingletonHolder {
        public static final ShopApi instance = new ShopApi();
    }

    public ShopApi() {
    }

    public static ShopApi getInstance() {
        return ShopSingletonHolder.instance;
    }

    /**
     * Posts deviceCode, and skuNo when present, to DEVICE_SKU_URL with no headers. For example,
     * skuNo "A1" gives a body with both keys, while a skuNo that TextHelper.isEmpty reports empty
     * leaves only deviceCode. DeviceSkuCallback relays the result.
     */
    public void queryDeviceSku(Context context, String deviceCode, String skuNo, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        final HashMap<String, Object> heads = new HashMap<>();
        final HashMap<String, Object> body = new HashMap<>();
        body.put("deviceCode", deviceCode);
        if (!TextHelper.isEmpty(skuNo)) {
            body.put("skuNo", skuNo);
        }
        requestParams.bodys = body;
        requestParams.heads = heads;
        requestParams.type = "post";
        requestParams.context = context;
        requestParams.url = ApiUrls.DEVICE_SKU_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new DeviceSkuCallback(callback));
    }

    /**
     * Posts only deviceCode to DEVICE_URL with empty headers; queryDeviceSkuAgent uses the same
     * URL constant with a different body rule and wrapper.
     */
    public void queryDevice(Context context, String deviceCode, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        final HashMap<String, Object> heads = new HashMap<>();
        final HashMap<String, Object> body = new HashMap<>();
        body.put("deviceCode", deviceCode);
        requestParams.bodys = body;
        requestParams.heads = heads;
        requestParams.type = "post";
        requestParams.context = context;
        requestParams.url = ApiUrls.DEVICE_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new DeviceCallback(callback));
    }

    /**
     * Sets a User-Agent header and sends deviceType under the deviceCode key to DEVICE_AGENT_URL;
     * the result returns through AgentCallback.
     */
    public void queryDeviceAgent(Context context, String deviceType, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        final HashMap<String, Object> heads = new HashMap<>();
        final HashMap<String, Object> body = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        body.put("deviceCode", deviceType);
        requestParams.bodys = body;
        requestParams.heads = heads;
        requestParams.type = "post";
        requestParams.context = context;
        requestParams.url = ApiUrls.DEVICE_AGENT_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new AgentCallback(callback));
    }

    /**
     * Same header and body shape as queryDeviceAgent, but posted to DEVICE_CODE_URL and wrapped in
     * OptCallback.
     */
    public void queryDeviceCode(Context context, String deviceCode, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        final HashMap<String, Object> heads = new HashMap<>();
        final HashMap<String, Object> body = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        body.put("deviceCode", deviceCode);
        requestParams.bodys = body;
        requestParams.heads = heads;
        requestParams.type = "post";
        requestParams.context = context;
        requestParams.url = ApiUrls.DEVICE_CODE_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new OptCallback(callback));
    }

    /**
     * Same skuNo rule as queryDeviceSku, with deviceType under the deviceCode key, sent to
     * DEVICE_URL with no User-Agent header and answered through SkuCallback.
     */
    public void queryDeviceSkuAgent(Context context, String deviceType, String skuNo, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        final HashMap<String, Object> heads = new HashMap<>();
        final HashMap<String, Object> body = new HashMap<>();
        body.put("deviceCode", deviceType);
        if (!TextHelper.isEmpty(skuNo)) {
            body.put("skuNo", skuNo);
        }
        requestParams.bodys = body;
        requestParams.heads = heads;
        requestParams.type = "post";
        requestParams.context = context;
        requestParams.url = ApiUrls.DEVICE_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new SkuCallback(callback));
    }

    /**
     * The only GET here: empty head and body maps go to CONFIG_URL, so the request carries no
     * parameters of its own, and ConfigCallback relays the result.
     */
    public void getConfig(Context context, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        final HashMap<String, Object> heads = new HashMap<>();
        final HashMap<String, Object> body = new HashMap<>();
        requestParams.bodys = body;
        requestParams.heads = heads;
        requestParams.type = "get";
        requestParams.context = context;
        requestParams.url = ApiUrls.CONFIG_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new ConfigCallback(callback));
    }

    // Returns a fixed class-name string
    public static String getTag() {
        return "e.o.a.c.o.f.d";
    }
}
