/*
 * Serves location actions for H5 pages. getLocation and getCurrentLocation start a LocationWrapper
 * whose listener receives the request type, application context and bridge context. openLocation
 * checks its arguments and opens H5MapActivity. beehiveGetPOI runs a choose-location request
 * through ApiExecutor. The wrapper from the latest request is kept so onRelease can stop it.
 * onPrepare names twelve actions, but handleEvent has branches for only four.
 */
package com.selbelia.comp.moule.mpass.hybrid.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5plugin.H5MapActivity;
import com.alipay.mobile.h5plugin.LocationUtil;
import com.alipay.mobile.mpaasadapter.LocationWrapper;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.mpaas.tinyapi.ApiExecutor;
import com.mpaas.tinyapi.RequestModel;
import com.mpaas.tinyapi.RequestType;
import app.text.TextHelper;
import h5.location.ChooseLocationCallback;
import h5.location.LocationChangeCallback;

public class ExtraLocationPlugin extends H5SimplePlugin {

    /**
     * 定位客户端
     */
    public LocationWrapper mLocationClientWrapper;

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // A null event is logged and reported as not handled.
        if (event == null) {
            LoggerFactory.getTraceLogger().info("H5LocationPlugin", "event == null");
            return false;
        }
        String action = event.getAction();
        // getLocation and getCurrentLocation share one path; only their parameters set the request
        // type and accuracy.
        if ("getLocation".equals(action)) {
            requestLocation(event, context);
        } else if ("getCurrentLocation".equals(action)) {
            requestLocation(event, context);
        } else if ("openLocation".equals(action)) {
            H5Log.d("H5LocationPlugin", "openLocation");
            try {
                JSONObject data = event.getParam();
                // A missing param object ends the action with no bridge result, yet the call still
                // counts as handled.
                if (data == null) {
                    H5Log.d("H5LocationPlugin", "openLocation param == null");
                    return true;
                }

                Object latObject = data.get("latitude");
                Object lonObject = data.get("longitude");
                String address = H5Utils.getString(data, "address", "");
                String name = H5Utils.getString(data, "name", "");
                // Latitude and longitude only need to be present, while address and name must be
                // non-empty. For example, latitude 30 with an empty name takes the error branch
                // with code 2.
                if (latObject != null && lonObject != null && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(name)) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", data.getDoubleValue("latitude"));
                    intent.putExtra("longitude", data.getDoubleValue("longitude"));
                    // fastjson's getDoubleValue turns a missing scale into 0.
                    intent.putExtra("scale", data.getDoubleValue("scale"));
                    intent.putExtra("name", name);
                    intent.putExtra("address", address);
                    String hidden = H5Utils.getString(data, "hidden", "");
                    intent.putExtra("hidden", hidden);
                    intent.setClass(event.getActivity().getApplicationContext(), H5MapActivity.class);
                    Activity activity = event.getActivity();
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                    // Success is sent after the activity check, whatever its outcome.
                    context.sendBridgeResult("success", Boolean.TRUE);
                } else {
                    H5Log.d("H5LocationPlugin", "latObject=" + latObject + ",lonObject=" + lonObject + ",address=" + address + ",name=" + name);

                    JSONObject response = new JSONObject();
                    response.put("error", Integer.valueOf(2));
                    response.put("errorMessage", "缺少必要参数(经纬度，位置名称和位置描述)");
                    if (context != null) {
                        context.sendBridgeResult(response);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading parameters or starting the map becomes an error
                // result built by TextHelper instead of reaching the container.
                H5Log.e("H5LocationPlugin", "openLocation exception.", e);
                JSONObject errorResult = new JSONObject();
                TextHelper.putIntAndString(2, errorResult, "error", "errorMessage", "系统异常");
                if (context != null) {
                    context.sendBridgeResult(errorResult);
                }
            }
        } else if ("beehiveGetPOI".equals(action)) {
            // The outcome is delivered to a ChooseLocationCallback built from this plugin and the
            // bridge context.
            ApiExecutor.execute(event.getActivity(), new RequestModel(RequestType.CHOOSE_LOCATION), new ChooseLocationCallback(this, context));
        } else {
            // Registered actions without a branch, such as prefetchLocation or geoCode, come here
            // and are reported as not handled.
            return false;
        }
        // Every non-null event with a branch above is reported as handled.
        return true;
    }

    /**
     * 请求定位
     */
    public final void requestLocation(H5Event event, H5BridgeContext h5Context) {
        LoggerFactory.getTraceLogger().info("H5LocationPlugin", "getLocation");
        boolean grantFlag;
        H5Page h5Page = null;
        // Only an event aimed at an H5Page may start location. For any other target, grantFlag
        // stays false and the page gets no reply, only the trace log below.
        if (event.getTarget() instanceof H5Page) {
            h5Page = (H5Page) event.getTarget();
        }
        if (h5Page == null) {
            grantFlag = false;
        } else {
            grantFlag = LocationUtil.checkPermissions(H5Utils.getContext());
            TextHelper.logPrefixedBoolean(grantFlag, "location grant:", "H5LocationPlugin");
            if (!grantFlag) {
                H5Log.d("H5LocationPlugin", "no grant location.");
                JSONObject errorResult = new JSONObject();
                // A denied permission is answered with error 11, and the request stops there.
                TextHelper.putIntAndString(11, errorResult, "error", "errorMessage", "请确认定位相关权限已开启");
                if (h5Context != null) {
                    h5Context.sendBridgeResult(errorResult);
                }
            }
        }
        if (grantFlag) {
            Context appContext = event.getActivity().getApplicationContext();
            // Each granted request builds a new wrapper and stores it in the field, so onRelease
            // acts on the most recent one.
            mLocationClientWrapper = new LocationWrapper(event.getActivity().getApplicationContext());
            //设置requestType
            int requestType = H5Utils.getInt(event.getParam(), "requestType", 0);
            // requestType defaults to 0 and isHighAccuracy to false when absent, and the same
            // requestType is also handed to the listener.
            mLocationClientWrapper.setRequestType(requestType);
            mLocationClientWrapper.setHighAccuracy(H5Utils.getBoolean(event.getParam(), "isHighAccuracy", false));
            mLocationClientWrapper.setLocationChangeListener(new LocationChangeCallback(this, requestType, appContext, h5Context));
            mLocationClientWrapper.startLocation();
        } else {
            LoggerFactory.getTraceLogger().info("H5LocationPlugin", "getLocation, no grant auth");
        }
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        // Returns handleEvent's result, so matching actions are processed during interception as
        // well.
        return handleEvent(event, context);
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        // These registrations decide which actions the container routes to this plugin; each call
        // passes four names.
        TextHelper.addFourActions(filter, "getLocation", "getCurrentLocation", "prefetchLocation", "openLocation");
        TextHelper.addFourActions(filter, "chooseLocation", "startIndoorLocation", "stopIndoorLocation", "startContinuousLocation");
        TextHelper.addFourActions(filter, "stopContinuousLocation", "reGeoCode", "geoCode", "beehiveGetPOI");
    }

    @Override
    public void onRelease() {
        if (mLocationClientWrapper != null) {
            // Stopping before dropping the reference ends updates for the last request, and the
            // null makes a repeated release do nothing.
            mLocationClientWrapper.stopLocation();
            mLocationClientWrapper = null;
        }
    }

}
