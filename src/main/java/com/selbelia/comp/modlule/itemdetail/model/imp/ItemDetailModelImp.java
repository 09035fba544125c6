/*
 * Builds and sends the item detail requests for add to cart, goods stock and member info. Each
 * method copies chosen keys from the caller's hashRouter map into a new parameter map. It then
 * sets a fixed User-Agent header, the stored context, the HTTP method and a Gateway URL, and hands
 * the request to the shared SanyNetworkServiceImp instance. The caller's listener is wrapped in
 * AddCartListener, StockListener or MemberListener, so failures reach it through runnables posted
 * to a handler rather than directly.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import android.content.Context;

import com.selbelia.comp.modlule.itemdetail.model.IItemDetailModel;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;

import java.util.HashMap;

public class ItemDetailModelImp implements IItemDetailModel {

    /**
     * Passed on as request.context by every request method; set once by the constructor.
     */
    public Context context;

    public ItemDetailModelImp(Context context) {
        this.context = context;
    }

    public void addToCart(final HashMap<String, Object> hashRouter, final INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        // Both keys are copied even when absent, so a missing skuId or goodsNum is stored in
        // params as a null value. A null hashRouter throws NullPointerException at this point.
        params.put("skuId", hashRouter.get("skuId"));
        params.put("goodsNum", hashRouter.get("goodsNum"));
        request.params = params;        //Map<String,Object>参数
        request.headers = headers;    //请求头
        request.context = context;    //上下文
        request.method = "post";            //请求方式
        request.url = Gateway.addCart;    //接口
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new AddCartListener(listener));
    }

    public void queryGoodsStock(HashMap<String, Object> hashRouter, final INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        // Unlike addToCart, only keys with a non-null value are sent, so either code may be left
        // out; with neither, params stays empty.
        if (null != hashRouter.get("goodsCode")) {
            params.put("goodsCode", hashRouter.get("goodsCode"));
        }
        if (null != hashRouter.get("skuCode")) {
            params.put("skuCode", hashRouter.get("skuCode"));
        }

        request.params = params;        //Map<String,Object>参数
        request.headers = headers;    //请求头
        request.context = context;    //上下文
        request.method = "post";            //请求方式
        request.url = Gateway.goodsStock;    //接口
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new StockListener(listener));
    }

    public void queryMemberInfo(HashMap<String, Object> hashRouter, final INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        params.put("memberCode", hashRouter.get("memberCode"));
        request.params = params;        //Map<String,Object>参数
        request.headers = headers;    //请求头
        request.context = context;    //上下文
        // This is the only GET of the three requests; memberCode is copied even when it is null.
        request.method = "get";            //请求方式
        request.url = Gateway.memberInfo;    //接口
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MemberListener(listener));
    }
}
