/*
 * Single shared client for the device and class tree endpoints, reached through
 * SingletonHolder.instance because the constructor is private. Each request method fills a
 * SanyNetworkRequest with an empty parameter map, its inputs as headers, an HTTP method and a
 * Gateway URL. It then sends the request through the SanyNetworkServiceImp singleton. Replies are
 * reposted to the main handler, logged and forwarded to the caller's listener. The two GET methods
 * do this in inline listeners, while submitDeviceCode uses DeviceCallbackWrapper with
 * ErrorRunnable and FailureRunnable to the same effect.
 */
package com.selbelia.comp.module.associate.model;

import android.content.Context;

import com.selbelia.comp.module.associate.network.INtDevice;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.utils.HandlerTask;

import app.common.text.builder.SpanTextBuilder;

import java.util.HashMap;

public class INtDeviceImp implements INtDevice {
    private INtDeviceImp() {
    }

    public void requestDeviceList(Context context, String deviceCode, String selectedState, INetworRequestListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // deviceCode and selectedState are sent as headers under exactly these keys, while the
        // query params stay empty.
        HashMap headers = SpanTextBuilder.twoEntryMap("deviceCode", deviceCode, "selectedState", selectedState);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.params = params;
        request.headers = headers;
        request.method = "get";
        request.context = context;
        request.url = Gateway.DEVICE_SELECTED_STATE;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new INetworRequestListener() {
            @Override
            public void onFailureWithCode(String message, int code) {
                // Each callback is reposted to the main thread before the listener sees it, so
                // callers can touch views; a null listener just drops the reply after logging.
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    PayService.logInfo("com.selbelia.comp.module.associate.model.INtDeviceImp", message + code);
                    if (listener != null) {
                        listener.onFailureWithCode(message, code);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    PayService.logInfo("com.selbelia.comp.module.associate.model.INtDeviceImp", message);
                    if (listener != null) {
                        listener.onFailure(message);
                    }
                });
            }
        });
    }

    public void requestChildClasses(Context context, String classtreeParentcode, INetworRequestListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // AssociateFragmentController calls this with parent code "-1", which goes out as the only
        // header.
        HashMap headers = SpanTextBuilder.singleEntryMap("classtreeParentcode", classtreeParentcode);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.params = params;
        request.headers = headers;
        request.method = "get";
        request.context = context;
        request.url = Gateway.CHILD_CLASS_TREE;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new INetworRequestListener() {
            @Override
            public void onFailureWithCode(String message, int code) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    PayService.logInfo("com.selbelia.comp.module.associate.model.INtDeviceImp", message + code);
                    if (listener != null) {
                        listener.onFailureWithCode(message, code);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    PayService.logInfo("com.selbelia.comp.module.associate.model.INtDeviceImp", message);
                    if (listener != null) {
                        listener.onFailure(message);
                    }
                });
            }
        });
    }

    public void submitDeviceCode(Context context, String deviceCode, INetworRequestListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap headers = SpanTextBuilder.singleEntryMap("deviceCode", deviceCode);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.params = params;
        request.headers = headers;
        // This is the only POST here; the code again goes as a header, with an empty params map.
        request.method = "post";
        request.context = context;
        request.url = Gateway.DEVICE_CODE_SUBMIT;

        // Replies reach the listener through DeviceCallbackWrapper, which posts ErrorRunnable or
        // FailureRunnable to the main handler and so matches the inline listeners above.
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new DeviceCallbackWrapper(this, listener));
    }

    public static class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first initialized; every caller shares this
         * instance, which holds no fields.
         */
        public static final INtDeviceImp instance = new INtDeviceImp();
    }
}
