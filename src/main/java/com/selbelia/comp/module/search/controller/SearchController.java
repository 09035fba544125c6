/*
 * Builds the query parameters for a goods search and hands them to SearchModel. The caller's
 * listener is wrapped in a MainThreadListener so failures reach it through the main handler.
 */
package com.selbelia.comp.module.search.controller;

import android.content.Context;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.search.model.SearchModel;
import com.selbelia.comp.module.search.networrequest.INetworkRequest;

import app.common.text.builder.SpanTextBuilder;

import java.util.HashMap;

public class SearchController {
    public Context context;
    public INetworkRequest model;

    public SearchController(Context context) {
        this.context = context;
        model = new SearchModel();
    }

    public void search(String key,String sortField,String order,int page,INetworRequestListener listener){
        // The constructor always sets model, so this only skips the call if the public field is
        // later set to null. The call below casts model to SearchModel, so another INetworkRequest
        // type would throw.
        if (model != null){
            // The map starts with searchParam and sortField. Then order, the fixed bizType goods,
            // the page number as an int, and a fixed page size of 20 sent as a string are added.
            HashMap params = SpanTextBuilder.mapOf("searchParam",key,
                                                  "sortField",sortField);
            params.put("order",order);
            params.put("bizType","goods");
            params.put("page",page);
            params.put("rows","20");
            ((SearchModel) model).search(this.context,params,new MainThreadListener(this,listener));
        }
    }

}
