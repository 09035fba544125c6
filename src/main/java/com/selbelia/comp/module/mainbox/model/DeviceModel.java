/*
 * Sends the device-list query. fetchDevices fills a request with the stored context, an empty
 * parameter map, one header and the gateway class-tree URL, then passes it to the shared network
 * service. Results come back through a MainThreadListener that wraps the caller's listener, so
 * failure callbacks are delivered on the main thread.
 */
package com.selbelia.comp.module.mainbox.model;

import android.content.Context;

import com.selbelia.comp.module.mainbox.network.INetworkRequest;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;

import java.util.HashMap;

/**
 * Name: DeviceModel
 * <p>Description:  我的设备管理 </p>
 */
public class DeviceModel implements INetworkRequest {

    public Context context;

    public DeviceModel(Context context) {
        this.context = context;
    }

    /***
     * <p>Description:  查询设备列表  POST </p>
     */
    public void fetchDevices(final INetworRequestListener l) {
        SanyNetworkRequest request = new SanyNetworkRequest();

        HashMap<String, Object> headerPostGet = new HashMap<>();
        HashMap<String, Object> paramsPostGet = new HashMap<>();

        // This is the only header that is sent, and the parameter map stays empty.
        headerPostGet.put("classtreeParentcode", "-1");

        request.context = context;
        request.params = paramsPostGet;
        request.headers = headerPostGet;
        request.url = Gateway.CLASS_TREE_URL;
        request.method = "post";

        // 默认单例的网络服务
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadListener(this, l));
    }

}
