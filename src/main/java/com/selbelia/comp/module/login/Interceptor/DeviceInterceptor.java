/*
 * Adds the device record to the login user info as one step of the login interceptor chain.
 * intercept queries the device-info endpoint with the user's token and hands the reply to a
 * DeviceCallback. handleDeviceInfo stores a usable reply, and an empty or incomplete one falls
 * back to checkLocalDevice. That method reads a cached record from shared preferences and keeps it
 * only after the server confirms its class id. Every path in handleDeviceInfo and checkLocalDevice
 * ends in proceed, either directly or from a network callback, so a missing or bad record does not
 * halt the chain.
 */
package com.selbelia.comp.module.login.Interceptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.utils.ThreadUtils;
import com.selbelia.comp.module.login.bean.DeviceData;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

import app.shop.login.device.network.callback.DeviceCallback;

import java.util.HashMap;

/**
 * 设备信息拦截器
 */

public class DeviceInterceptor implements ILoginInterceptor {
    @Override
    public void intercept(final Chain chain) {
        // The chain must be an InterceptorChain, because these casts throw for any other Chain. It
        // is already the next link, so proceed moves on to the following interceptor.
        final Response response = ((InterceptorChain)chain).response;
        Activity activity = ((InterceptorChain)chain).request.getActivity();
        if(null != activity){
            SanyNetworkRequest request = new SanyNetworkRequest();

            HashMap<String, Object> headers = new HashMap<>();
            // response.userInfo must already be set here, since its token is read for the
            // saas-token header.
            headers.put("saas-token", response.userInfo.getToken());
            request.headers = headers;
            request.method = "get";
            request.url = Gateway.DEVICE_INFO;
            request.context = ((InterceptorChain)chain).request.getActivity();
            // This branch does not call proceed itself; the reply goes to a DeviceCallback built
            // from this interceptor and the chain.
            SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new DeviceCallback(this, chain));

        } else {
            ((InterceptorChain)chain).proceed();
        }
    }

    /**
     * Continues the chain without device data, so a failed device request still lets later steps
     * run.
     */
    public final void onRequestFailed(Chain chain) {
        ((InterceptorChain)chain).proceed();
    }

    /**
     * 从本地缓存的设备信息校验设备分类
     */
    public final void checkLocalDevice(final Chain chain) {
        try {
            // Without a live activity there is no preferences store to read, so the step is
            // skipped.
            if (((InterceptorChain)chain).request.getActivity() == null) {
                ((InterceptorChain)chain).proceed();
                return;
            }
            // The cached record is JSON in the userinfo preferences under deviceData, and a
            // missing key yields the empty default.
            String deviceData = ((InterceptorChain)chain).request.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("deviceData", "");
            if (TextUtils.isEmpty(deviceData)) {
                ((InterceptorChain)chain).proceed();
                return;
            }
            // Malformed JSON throws into the outer catch, which proceeds. A record without a
            // classtreeId proceeds without any request.
            final DeviceBean bean = JSON.parseObject(deviceData, DeviceBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getClasstreeId())) {
                SanyNetworkRequest request = new SanyNetworkRequest();
                HashMap<String, Object> params = new HashMap<>();
                params.put("classId", bean.getClasstreeId());
                HashMap<String, Object> headers = new HashMap<>();
                headers.put("saas-token", ((InterceptorChain)chain).response.userInfo.getToken());
                request.headers = headers;
                request.method = "get";
                request.url = Gateway.DEVICE_CLASS_CHECK;
                request.context = ((InterceptorChain)chain).request.getActivity();
                request.params = params;
                // The method returns right after sending, so the callbacks below are the only
                // place this path proceeds.
                SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new INetworRequestListener() {
                    @Override
                    public void onFailure(final String result) {
                        // Result handling runs through ThreadUtils.runOnMainThread rather than inside the
                        // network callback.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread, so proceed and the interceptors after
                                // it also start there. A null or non-JSON result throws, is
                                // caught, and still proceeds.
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    // Only a dataObj of "1" keeps the cached record.
                                    // {"dataObj":"1"} saves the bean, while {"dataObj":"0"} or a
                                    // body without dataObj proceeds with userInfo unchanged.
                                    if (object.containsKey("dataObj")
                                            && TextUtils.equals("1", object.getString("dataObj"))) {
                                        DeviceInterceptor.this.saveDeviceBean(chain, bean);
                                    }
                                    ((InterceptorChain)chain).proceed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ((InterceptorChain)chain).proceed();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailureWithCode(String message, int code) {
                        // A failure with a code drops the cached record and just continues, also
                        // on the main thread.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ((InterceptorChain)chain).proceed();
                            }
                        });
                    }
                });
                return;
            }
            ((InterceptorChain)chain).proceed();
        } catch (Exception e) {
            e.printStackTrace();
            ((InterceptorChain)chain).proceed();
        }
    }

    public final void handleDeviceInfo(Chain chain, String result) {
        try {
            // An empty reply, or one without a class tree id, falls back to the cached record
            // instead of storing nothing.
            if (TextUtils.isEmpty(result)) {
                checkLocalDevice(chain);
                return;
            }
            DeviceData data = JSON.parseObject(result, DeviceData.class);
            if (data == null || data.getDataObj() == null || TextUtils.isEmpty(data.getDataObj().getClasstreeId())) {
                checkLocalDevice(chain);
                return;
            }
            DeviceBean dataObj = data.getDataObj();
            // Unlike intercept, this method tolerates a null userInfo and then proceeds without
            // storing the record.
            if (((InterceptorChain)chain).response.userInfo != null) {
                ((InterceptorChain)chain).response.userInfo.setDeviceBean(dataObj);
            }
            ((InterceptorChain)chain).proceed();
        } catch (Exception e) {
            e.printStackTrace();
            ((InterceptorChain)chain).proceed();
        }
    }

    public final void saveDeviceBean(Chain chain, DeviceBean bean) {
        // Writes only into the shared Response; nothing is persisted here.
        if (((InterceptorChain)chain).response.userInfo != null) {
            ((InterceptorChain)chain).response.userInfo.setDeviceBean(bean);
        }
    }

}
