/*
 * Serves the page's location bridge calls: position lookups, opening a map screen for a given
 * place, and picking a place through the native API. onPrepare registers twelve action names, and
 * interceptEvent sends every event straight into handleEvent. handleEvent branches on the action
 * to requestLocation, an inline map launch or ApiExecutor. Replies go back through the bridge
 * context, either at once or later from LocationChangeCallback and ChooseLocationCallback. The
 * single LocationWrapper kept in a field is the one onRelease stops.
 */
package h5.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.text.TextHelper;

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

/**
 * Handles the location bridge actions; handleEvent returns true for every non-null event whose
 * action has a branch here.
 */
public class H5LocationPlugin extends H5SimplePlugin {

    /**
     * Holds the wrapper from the latest granted location request; each new request replaces it,
     * and onRelease stops only this one.
     */
    public LocationWrapper locationWrapper;

    public H5LocationPlugin() {
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        // Handling at the intercept stage means the same branches run whether the container
        // intercepts or dispatches the event.
        return this.handleEvent(event, context);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null) {
            LoggerFactory.getTraceLogger().info("H5LocationPlugin", "event == null");
            // Returning false for a null event reports it as not handled.
            return false;
        }
        String action = event.getAction();

        long startTime = System.currentTimeMillis();
        // call getLocation
        if ("getLocation".equals(action) || "getCurrentLocation".equals(action)) {
            // Both action names share one path. The reply arrives later from the listener, so
            // handleEvent returns true before any position is known.
            this.requestLocation(event, context);
        }
        // open map page
        else if ("openLocation".equals(action)) {
            H5Log.d("H5LocationPlugin", "openLocation");

            try {
                JSONObject param = event.getParam();
                if (param == null) {
                    H5Log.d("H5LocationPlugin", "openLocation param == null");
                } else {
                    Object latObject = param.get("latitude");
                    Object lonObject = param.get("longitude");
                    String address = H5Utils.getString(param, "address", "");
                    String name = H5Utils.getString(param, "name", "");
                    // All four values are required, and an empty address or name counts as
                    // missing. For example, latitude and longitude present but a blank name gives
                    // error 2.
                    if (latObject == null || lonObject == null || TextUtils.isEmpty(address) || TextUtils.isEmpty(name)) {
                        H5Log.d("H5LocationPlugin", "latObject=" + latObject + ",lonObject=" + lonObject + ",address=" + address + ",name=" + name);

                        JSONObject error = new JSONObject();
                        error.put("error", 2);
                        error.put("errorMessage", "缺少必要参数(经纬度，位置名称和位置描述)");
                        if (context != null) {
                            context.sendBridgeResult(error);
                        }
                    } else {
                        final Intent intent = new Intent();
                        // getDoubleValue yields 0 for an absent key, so a missing scale reaches
                        // the map screen as 0.
                        intent.putExtra("latitude", param.getDoubleValue("latitude"));
                        intent.putExtra("longitude", param.getDoubleValue("longitude"));
                        intent.putExtra("scale", param.getDoubleValue("scale"));
                        intent.putExtra("name", name);
                        intent.putExtra("address", address);
                        // hidden is passed on as a string and defaults to empty.
                        String hidden = H5Utils.getString(param, "hidden", "");
                        intent.putExtra("hidden", hidden);
                        intent.setClass(event.getActivity().getApplicationContext(), H5MapActivity.class);

                        Activity activity = event.getActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        }
                        // Success is sent right after the start call, without waiting for the map
                        // screen.
                        context.sendBridgeResult("success", true);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading parameters or launching is answered with error 2 and
                // a generic system-error message.
                H5Log.e("H5LocationPlugin", "openLocation exception.", e);
                JSONObject error = new JSONObject();
                TextHelper.putIntAndString(2, error, "error", "errorMessage", "系统异常");
                if (context != null) {
                    context.sendBridgeResult(error);
                }
            }
        }

        // call chooseLocation
        else if ("beehiveGetPOI".equals(action)) {
            // The reply comes later from ChooseLocationCallback, once the native picker returns.
            ApiExecutor.execute(event.getActivity(), new RequestModel(RequestType.CHOOSE_LOCATION), new ChooseLocationCallback(this, context));
        }
        // registered action without a branch here: not handled, so the container answers it
        else {
            // Eight of the twelve names registered in onPrepare, for example chooseLocation and
            // geoCode, end up here.
            return false;
        }

        return true;
    }

    /**
     * Starts a position lookup only when the event targets an H5Page and location permission is
     * granted; a missing permission is answered with error 11. The detail level comes from the
     * requestType parameter and goes to both the wrapper and LocationChangeCallback.
     */
    public final void requestLocation(H5Event event, H5BridgeContext context) {
        LoggerFactory.getTraceLogger().info("H5LocationPlugin", "getLocation");
        boolean granted = false;

        H5Page h5Page = null;
        Object target = event.getTarget();
        if (target instanceof H5Page) {
            h5Page = (H5Page) target;
        }

        // An event whose target is not a page stays ungranted and gets no error reply; only the
        // trace log further down records it.
        if (h5Page == null) {
            granted = false;
        } else {
            granted = LocationUtil.checkPermissions(H5Utils.getContext());
            TextHelper.logPrefixedBoolean(granted, "location grant:", "H5LocationPlugin");
            if (!granted) {
                H5Log.d("H5LocationPlugin", "no grant location.");

                JSONObject error = new JSONObject();
                // Code 11 reports missing permission and asks the user to enable location access.
                TextHelper.putIntAndString(11, error, "error", "errorMessage", "请确认定位相关权限已开启");
                if (context != null) {
                    context.sendBridgeResult(error);
                }
            }
        }

        if (granted) {
            Context appCtx = event.getActivity().getApplicationContext();
            locationWrapper = new LocationWrapper(event.getActivity().getApplicationContext());
            JSONObject param = event.getParam();
            // requestType defaults to 0, the coordinates-only level in LocationChangeCallback.
            // Level 1 adds region names, and level 2 adds the street as well.
            int level = H5Utils.getInt(param, "requestType", 0);

            locationWrapper.setRequestType(level);
            locationWrapper.setHighAccuracy(H5Utils.getBoolean(param, "isHighAccuracy", false));
            // The listener gets the application context for the coordinate converter and the
            // bridge context for the reply.
            locationWrapper.setLocationChangeListener(new LocationChangeCallback(this, level, appCtx, context));
            locationWrapper.startLocation();
        } else {
            LoggerFactory.getTraceLogger().info("H5LocationPlugin", "getLocation, no grant auth");
        }
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        // Registers twelve actions in three groups of four; only those with a branch in
        // handleEvent are answered by this plugin.
        TextHelper.addFourActions(filter, "getLocation", "getCurrentLocation",
                "prefetchLocation", "openLocation");
        TextHelper.addFourActions(filter, "chooseLocation", "startIndoorLocation", "stopIndoorLocation",
                "startContinuousLocation");
        TextHelper.addFourActions(filter, "stopContinuousLocation", "reGeoCode", "geoCode", "beehiveGetPOI");
    }

    @Override
    public void onRelease() {
        // Stops the wrapper and clears the field, so a released plugin keeps no lookup running.
        if (locationWrapper != null) {
            locationWrapper.stopLocation();
            locationWrapper = null;
        }
    }
}
