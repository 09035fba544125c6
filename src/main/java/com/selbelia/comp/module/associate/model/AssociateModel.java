/*
 * Fetches the devices under one class tree node. requestClassTree builds a GET to the class tree
 * devices gateway with the node id as a header and an empty parameter map. Both callbacks from the
 * network service are reposted to the main handler, logged, and forwarded to the caller's listener
 * if one was given.
 */
package com.selbelia.comp.module.associate.model;

import android.content.Context;

import com.selbelia.comp.module.associate.network.INetworkRequest;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.utils.HandlerTask;

import app.common.text.builder.SpanTextBuilder;

import java.util.HashMap;

public class AssociateModel implements INetworkRequest {

    public void requestClassTree(Context context, String classtreeId, INetworRequestListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The id travels as a request header, not a parameter, so params stays empty.
        HashMap headers = SpanTextBuilder.singleEntryMap("classtreeId", classtreeId);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.params = params;
        request.headers = headers;
        request.method = "get";
        request.context = context;
        request.url = Gateway.CLASS_TREE_DEVICES;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new INetworRequestListener() {
            @Override
            public void onFailureWithCode(String message, int code) {
                // Posting moves the caller's listener onto the main thread, so it can update
                // views.
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    PayService.logInfo("com.selbelia.comp.module.associate.model.AssociateModel", message + code);
                    // A null listener is allowed; the reply is then only logged.
                    if (listener != null) {
                        listener.onFailureWithCode(message, code);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    PayService.logInfo("com.selbelia.comp.module.associate.model.AssociateModel", message);
                    if (listener != null) {
                        listener.onFailure(message);
                    }
                });
            }
        });
    }
}
