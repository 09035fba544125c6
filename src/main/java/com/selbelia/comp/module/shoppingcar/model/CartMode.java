/*
 * Builds and sends the four shopping cart requests through the shared SanyNetworkServiceImp
 * instance. Each method creates a fresh request with a "CompShopping" User-Agent header, the
 * caller's context, an HTTP method and a Gateway URL. It then wraps the caller's listener in one
 * of the MainThread listener classes, so failure callbacks are re-posted to HandlerTask's
 * mainHandler. Callers reach it through InstanceHolder.instance.
 */
package com.selbelia.comp.module.shoppingcar.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.shoppingcar.networrequest.INcarModel;

import java.util.HashMap;

public class CartMode implements INcarModel {

    /**
     * Fully qualified class name, used only as the tag for the request logs in deleteGoods.
     */
    public final String logTag = CartMode.class.getName();

    public CartMode() {
    }

    @Override
    public void fetchCart(Context context, HashMap<String, Object> params, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        request.headers = headers;
        request.params = body;
        request.context = context;
        request.method = "get";
        request.url = Gateway.CART_LIST;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadGetListener(listener));
    }

    @Override
    public void deleteGoods(Context context, HashMap<String, Object> params, INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        //参数名称固定shoppingGoodsIdStr
        body.put("shoppingGoodsIdStr", params.get("goodsid"));
        request.headers = headers;
        request.params = body;
        request.context = context;
        request.method = "post";
        request.url = Gateway.CART_DELETE;
        // Logs headers and body as JSON before the request goes out.
        PayService.log(logTag,JSON.toJSONString(headers));
        PayService.log(logTag,JSON.toJSONString(body));

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadSubmitListener(listener));
    }

    @Override
    public void submitOrder(Context context, HashMap<String, Object> params, INetworRequestListener listener) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        SanyNetworkRequest request = new SanyNetworkRequest();
        request.headers = headers;
        // The caller's map becomes the request body as-is, so every entry the caller put in it is
        // sent.
        request.params = params;
        request.context = context;
        request.method = "post";
        request.url = Gateway.CART_SUBMIT;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadUpdateListener(listener));
    }

    @Override
    public void updateCart(Context context, HashMap<String, Object> params, INetworRequestListener listener) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        SanyNetworkRequest request = new SanyNetworkRequest();
        request.headers = headers;
        // Same pass-through body as submitOrder. This one is wrapped in MainThreadDeleteListener,
        // whose failure forwarding matches the other wrappers.
        request.params = params;
        request.context = context;
        request.method = "post";
        request.url = Gateway.CART_UPDATE;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadDeleteListener(listener));
    }

    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialised; the public constructor still
         * allows separate instances.
         */
        public static final CartMode instance = new CartMode();
    }
}
