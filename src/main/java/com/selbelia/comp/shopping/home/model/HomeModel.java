/*
 * Builds the home screen's network requests and sends them through the shared
 * SanyNetworkServiceImp instance; the device list is the exception and goes through INtDeviceImp
 * instead. Each sending method fills a SanyNetworkRequest with params, HTTP method, gateway URL
 * and the stored context. It then wraps the caller's listener so failures are delivered on the
 * main thread: MainThreadListener and LoggingMainThreadListener post through HandlerTask's main
 * handler, ThreadUtilsListener uses ThreadUtils, and loadDeviceOrders does the same inline.
 * Methods that take a key return early when that key is null or empty, without calling the
 * listener.
 */
package com.selbelia.comp.shopping.home.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.module.INtDeviceImp;
import com.selbelia.comp.module.ui.utils.HandlerTask;
import com.selbelia.comp.shopping.home.network.INetworkRequest;

import java.util.HashMap;

public class HomeModel implements INetworkRequest {
    /**
     * Opens the "token" preferences and is set as the context of each request and of queryDevice.
     */
    public Context context;

    public HomeModel(Context context) {
        this.context = context;
    }

    /**
     * POSTs for the first page of up to 20 entries of menu "index1"; failures reach the listener
     * on the main thread through MainThreadListener.
     */
    public void loadHomeMenu(INetworRequestListener listener) {
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        params.put("menuOpcode", "index1");
        params.put("page", 1);
        params.put("rows", 20);
        params.put("dataState", 2);
        // A missing app_user_id key reads as the empty default, so classtreeCode is left out of
        // the params rather than sent blank.
        SharedPreferences sharedPreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("app_user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            params.put("classtreeCode", userId);
        }

        request.headers = headers;
        request.params = params;
        request.context = context;
        request.method = "post";
        request.url = Gateway.HOME_MENU;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadListener(this, listener));
    }

    /**
     * Delegates to INtDeviceImp's shared instance; the anonymous listener forwards both failure
     * callbacks unchanged, on whatever thread queryDevice invokes them, and tolerates a null
     * callback.
     */
    public void loadDeviceList(INetworRequestListener callback) {

        INtDeviceImp.DeviceHolder.instance.queryDevice(context, new INetworRequestListener() {
            @Override
            public void onFailureWithCode(String message, int code) {
                if (callback != null) {
                    callback.onFailureWithCode(message, code);
                }
            }
            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * GETs one page of 20 rows from the content list named by link, sending pageNo as-is (pageNo 3
     * sends page=3). A null or empty link returns with no callback at all, so the caller is never
     * told.
     */
    public void loadContentPage(String link, int pageNo, INetworRequestListener listener) {
        if (TextUtils.isEmpty(link)) {
            return;
        }

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        HashMap<String, Object> params = new HashMap<>();
        params.put("contlistOpcode", link);
        params.put("page", pageNo);
        params.put("rows", 20);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.headers = headers;
        request.params = params;
        request.method = "get";
        request.context = context;
        request.url = Gateway.CONTENT_LIST;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new LoggingMainThreadListener(this, listener));
    }

    /**
     * GETs one device's details with no headers assigned; failures are logged and moved to the
     * main thread by ThreadUtilsListener. A null or empty deviceCode returns with no callback.
     */
    public void loadDeviceDetail(String deviceCode, INetworRequestListener listener) {
        if (TextUtils.isEmpty(deviceCode)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceCode);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.params = params;
        request.method = "get";
        request.context = context;
        request.url = Gateway.DEVICE_DETAIL;
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new ThreadUtilsListener(this, listener));
    }

    /**
     * Paging here uses the pageNo and pageSize keys instead of page and rows, with 20 per page.
     * Both deviceCode and orderField must be non-empty, or nothing is sent and nothing is
     * reported.
     */
    public void loadDeviceOrders(String deviceCode, String orderField, int pageNo, INetworRequestListener callback) {
        if (TextUtils.isEmpty(deviceCode) || TextUtils.isEmpty(orderField)) {
            return;
        }
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        params.put("orderField", orderField);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.headers = headers;
        request.params = params;
        request.method = "get";
        request.context = context;
        request.url = Gateway.DEVICE_ORDERS;
        // Works like LoggingMainThreadListener, inlined: only onFailure logs before posting, and
        // both callbacks check callback for null on the main thread.
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new INetworRequestListener() {
            @Override
            public void onFailure(String message) {
                PayService.log("com.selbelia.comp.shopping.home.model.HomeModel", message);
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onFailure(message);
                    }
                });
            }

            @Override
            public void onFailureWithCode(String message, int code) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onFailureWithCode(message, code);
                    }
                });
            }
        });
    }

}
