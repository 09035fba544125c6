/*
 * Sends a search query to the gateway. It copies six known keys from the caller's map into the
 * request params, tags the request with a User-Agent header, and issues it as a GET to
 * Gateway.SEARCH_URL through the shared network service. Failures come back through a
 * MainThreadListener that wraps the caller's listener.
 */
package com.selbelia.comp.module.search.model;

import android.content.Context;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.search.networrequest.INetworkRequest;

import java.util.HashMap;

public class SearchModel implements INetworkRequest{

    /**
     * 获取搜索信息
     */
    public void search(Context mContext, HashMap<String,Object> mHashMap,final INetworRequestListener action) {
        SanyNetworkRequest request=new SanyNetworkRequest();
        HashMap<String,Object> headers=new HashMap<>();
        HashMap<String,Object> params=new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        // Only these six keys are forwarded and any other entries in mHashMap are ignored; an
        // absent key is put into params with a null value.
        params.put("searchParam",mHashMap.get("searchParam"));
        params.put("sortField",mHashMap.get("sortField"));
        params.put("order",mHashMap.get("order"));
        params.put("bizType",mHashMap.get("bizType"));
        params.put("page",mHashMap.get("page"));
        params.put("rows",mHashMap.get("rows"));
        request.headers=headers;
        request.params=params;
        request.context=mContext;
        request.method="get";
        request.url=Gateway.SEARCH_URL;
        // The caller's action is not passed directly; wrapping it makes its failure callbacks
        // arrive through HandlerTask's mainHandler.
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadListener(this, action));
    }
}
