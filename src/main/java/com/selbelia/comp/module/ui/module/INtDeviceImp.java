/*
 * Sends four device requests (query, bind, report and unbind) through the shared
 * SanyNetworkServiceImp singleton. Each is built as a SanyNetworkRequest with its own Gateway URL,
 * HTTP method, headers and params. Each call wraps the caller's listener in an adapter for that
 * operation. The adapter reposts both callback kinds onto HandlerTask's main handler, where a
 * Runnable logs the response through PayService.log and forwards it to the caller's listener if
 * one was given. The four adapters share the same shape and differ only in their names.
 */
package com.selbelia.comp.module.ui.module;

import android.content.Context;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.utils.HandlerTask;

import java.util.HashMap;
import java.util.Map;

public class INtDeviceImp implements INtDevice {

    public INtDeviceImp() {
    }

    /**
     * Shared instance, created when the holder class is first initialised; the public constructor
     * still allows separate instances.
     */
    public static class DeviceHolder {
        public static final INtDeviceImp instance = new INtDeviceImp();
    }

    /**
     * url is the Gateway endpoint and method the verb; this query sends empty params and
     * headers.
     */
    public void queryDevice(Context context, INetworRequestListener listener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        networkRequest.params = params;
        networkRequest.headers = headers;
        networkRequest.url = Gateway.QUERY_DEVICE;
        networkRequest.context = context;
        networkRequest.method = "get";
        // The caller's listener is reached only through QueryDeviceListener, which moves each
        // callback onto the main handler.
        SanyNetworkServiceImp sanyNetworkService = SanyNetworkServiceImp.SingletonHolder.instance;
        sanyNetworkService.sendRequest(networkRequest, new QueryDeviceListener(listener));
    }

    /**
     * deviceCode goes in the params, the User-Agent entry in the headers.
     */
    public void bindDevice(Context context, String deviceCode, INetworRequestListener listener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        // Bind and unbind send this User-Agent header; query and report send empty headers.
        headers.put("User-Agent", "CompShopping");
        params.put("deviceCode", deviceCode);
        networkRequest.params = params;
        networkRequest.headers = headers;
        networkRequest.url = Gateway.BIND_DEVICE;
        networkRequest.context = context;
        networkRequest.method = "post";
        SanyNetworkServiceImp sanyNetworkService = SanyNetworkServiceImp.SingletonHolder.instance;
        sanyNetworkService.sendRequest(networkRequest, new BindDeviceListener(listener));
    }

    /**
     * Posts deviceCode to REPORT_DEVICE with empty headers; apart from the URL and the adapter,
     * this is the only difference from bindDevice.
     */
    public void reportDevice(Context context, String deviceCode, INetworRequestListener listener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        // deviceCode is put in as given; HashMap accepts a null value, so a null code is still
        // sent on to the service.
        params.put("deviceCode", deviceCode);
        networkRequest.params = params;
        networkRequest.headers = headers;
        networkRequest.url = Gateway.REPORT_DEVICE;
        networkRequest.context = context;
        networkRequest.method = "post";
        SanyNetworkServiceImp sanyNetworkService = SanyNetworkServiceImp.SingletonHolder.instance;
        sanyNetworkService.sendRequest(networkRequest, new ReportDeviceListener(listener));
    }

    /**
     * Same headers and params as bindDevice; only the Gateway URL and the wrapping adapter differ.
     */
    public void unbindDevice(Context context, String deviceCode, INetworRequestListener listener) {
        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        params.put("deviceCode", deviceCode);
        networkRequest.params = params;
        networkRequest.headers = headers;
        networkRequest.url = Gateway.UNBIND_DEVICE;
        networkRequest.context = context;
        networkRequest.method = "post";
        SanyNetworkServiceImp sanyNetworkService = SanyNetworkServiceImp.SingletonHolder.instance;
        sanyNetworkService.sendRequest(networkRequest, new UnbindDeviceListener(listener));
    }

    /**
     * Adapter between the network service and the caller's listener for bindDevice; the wrapped
     * listener may be null.
     */
    public static class BindDeviceListener implements INetworRequestListener {

        public final INetworRequestListener listener;

        public BindDeviceListener(INetworRequestListener listener) {this.listener = listener;}

        @Override
        public void onFailureWithCode(String jsonObject, int code) {
            // Posting hands the callback to the main handler whatever thread the service calls
            // from; the Runnable carries the values with it.
            HandlerTask.InstanceHolder.instance.mainHandler.post(new BindCodeRunnable(this, jsonObject, code));
        }

        @Override
        public void onFailure(String jsonObject) {
            HandlerTask.InstanceHolder.instance.mainHandler.post(new BindStringRunnable(this, jsonObject));
        }

        /**
         * Delivers a coded callback on the main thread. The log line joins response and code with
         * no separator, so "err" and 401 are logged as "err401".
         */
        public static class BindCodeRunnable implements Runnable {


            public final int code;
            public final String response;
            public final BindDeviceListener bindDeviceListener;

            public BindCodeRunnable(BindDeviceListener bindDeviceListener, String response, int code) {
                this.bindDeviceListener = bindDeviceListener;
                this.response = response;
                this.code = code;
            }

            @Override
            public void run() {
                PayService.log(INtDeviceImp.class.getName(),
                        response + code);
                // The constructor accepted null, so with no listener this Runnable only logs.
                if (bindDeviceListener.listener != null) {
                    bindDeviceListener.listener.onFailureWithCode(response, code);
                }
            }
        }

        /**
         * Delivers a callback without a code on the main thread, logging only the response text.
         */
        public static class BindStringRunnable implements Runnable {


            public final String response;
            public final BindDeviceListener bindDeviceListener;

            public BindStringRunnable(BindDeviceListener bindDeviceListener, String response) {
                this.bindDeviceListener = bindDeviceListener;
                this.response = response;
            }


            @Override
            public void run() {
                PayService.log(INtDeviceImp.class.getName(),
                        response);
                if (bindDeviceListener.listener != null) {
                    bindDeviceListener.listener.onFailure(response);
                }
            }
        }
    }

    /**
     * Same adapter pattern as BindDeviceListener, used by unbindDevice.
     */
    public static class UnbindDeviceListener implements INetworRequestListener {

        public final INetworRequestListener listener;

        public UnbindDeviceListener(INetworRequestListener listener) {this.listener = listener;}

        @Override
        public void onFailureWithCode(String jsonObject, int code) {
            // Reposted to the main handler so the caller's listener always runs there.
            HandlerTask.InstanceHolder.instance.mainHandler.post(new UnbindCodeRunnable(this, jsonObject, code));
        }

        @Override
        public void onFailure(String jsonObject) {
            HandlerTask.InstanceHolder.instance.mainHandler.post(new UnbindStringRunnable(this, jsonObject));
        }

        public static class UnbindCodeRunnable implements Runnable {


            public final int code;
            public final String response;
            public final UnbindDeviceListener unbindDeviceListener;

            public UnbindCodeRunnable(UnbindDeviceListener unbindDeviceListener, String response, int code) {
                this.unbindDeviceListener = unbindDeviceListener;
                this.response = response;
                this.code = code;
            }

            @Override
            public void run() {
                // Response and code are concatenated directly, e.g. "fail" and 500 log as
                // "fail500".
                PayService.log(INtDeviceImp.class.getName(),
                        response + code);
                // With a null listener the failure is only logged.
                if (unbindDeviceListener.listener != null) {
                    unbindDeviceListener.listener.onFailureWithCode(response, code);
                }
            }
        }

        /**
         * Callback without a code, run on the main thread; it logs the response and forwards it
         * unchanged.
         */
        public static class UnbindStringRunnable implements Runnable {


            public final String response;
            public final UnbindDeviceListener unbindDeviceListener;

            public UnbindStringRunnable(UnbindDeviceListener unbindDeviceListener, String response) {
                this.unbindDeviceListener = unbindDeviceListener;
                this.response = response;
            }


            @Override
            public void run() {
                PayService.log(INtDeviceImp.class.getName(),
                        response);
                if (unbindDeviceListener.listener != null) {
                    unbindDeviceListener.listener.onFailure(response);
                }
            }
        }
    }

    /**
     * Same adapter pattern, used by reportDevice.
     */
    public static class ReportDeviceListener implements INetworRequestListener {

        public final INetworRequestListener listener;

        public ReportDeviceListener(INetworRequestListener listener) {this.listener = listener;}

        @Override
        public void onFailureWithCode(String jsonObject, int code) {
            // Code and response are captured in a Runnable and delivered on the main handler.
            HandlerTask.InstanceHolder.instance.mainHandler.post(new ReportCodeRunnable(this, jsonObject, code));
        }

        @Override
        public void onFailure(String jsonObject) {
            HandlerTask.InstanceHolder.instance.mainHandler.post(new ReportStringRunnable(this, jsonObject));
        }

        public static class ReportCodeRunnable implements Runnable {


            public final int code;
            public final String response;
            public final ReportDeviceListener reportDeviceListener;

            public ReportCodeRunnable(ReportDeviceListener reportDeviceListener, String response, int code) {
                this.reportDeviceListener = reportDeviceListener;
                this.response = response;
                this.code = code;
            }

            @Override
            public void run() {
                // Logged under INtDeviceImp's class name, as all four adapters do.
                PayService.log(INtDeviceImp.class.getName(),
                        response + code);
                if (reportDeviceListener.listener != null) {
                    reportDeviceListener.listener.onFailureWithCode(response, code);
                }
            }
        }

        /**
         * Forwards the response text unchanged after logging it.
         */
        public static class ReportStringRunnable implements Runnable {


            public final String response;
            public final ReportDeviceListener reportDeviceListener;

            public ReportStringRunnable(ReportDeviceListener reportDeviceListener, String response) {
                this.reportDeviceListener = reportDeviceListener;
                this.response = response;
            }


            @Override
            public void run() {
                PayService.log(INtDeviceImp.class.getName(),
                        response);
                if (reportDeviceListener.listener != null) {
                    reportDeviceListener.listener.onFailure(response);
                }
            }
        }
    }

    /**
     * Same adapter pattern, used by queryDevice.
     */
    public static class QueryDeviceListener implements INetworRequestListener {

        public final INetworRequestListener listener;

        public QueryDeviceListener(INetworRequestListener listener) {this.listener = listener;}

        @Override
        public void onFailureWithCode(String jsonObject, int code) {
            // Moves the coded callback onto the main handler.
            HandlerTask.InstanceHolder.instance.mainHandler.post(new QueryCodeRunnable(this, jsonObject, code));
        }

        @Override
        public void onFailure(String jsonObject) {
            HandlerTask.InstanceHolder.instance.mainHandler.post(new QueryStringRunnable(this, jsonObject));
        }

        /**
         * Logs response and code joined together, then forwards both if a listener exists.
         */
        public static class QueryCodeRunnable implements Runnable {


            public final int code;
            public final String response;
            public final QueryDeviceListener queryDeviceListener;

            public QueryCodeRunnable(QueryDeviceListener queryDeviceListener, String response, int code) {
                this.queryDeviceListener = queryDeviceListener;
                this.response = response;
                this.code = code;
            }

            @Override
            public void run() {
                PayService.log(INtDeviceImp.class.getName(),
                        response + code);
                if (queryDeviceListener.listener != null) {
                    queryDeviceListener.listener.onFailureWithCode(response, code);
                }
            }
        }

        /**
         * Logs the response, then forwards it to the caller's listener unchanged.
         */
        public static class QueryStringRunnable implements Runnable {


            public final String response;
            public final QueryDeviceListener queryDeviceListener;

            public QueryStringRunnable(QueryDeviceListener queryDeviceListener, String response) {
                this.queryDeviceListener = queryDeviceListener;
                this.response = response;
            }


            @Override
            public void run() {
                PayService.log(INtDeviceImp.class.getName(),
                        response);
                if (queryDeviceListener.listener != null) {
                    // Skipped when queryDevice was given a null listener.
                    queryDeviceListener.listener.onFailure(response);
                }
            }
        }
    }

}
