/*
 * Wraps LocationHelper results for the "COMP_SHOPPING_LOCATION" event into a flag/result object
 * and sends it over the stored bridge context. Only the context is kept from the constructor.
 */
package app.h5.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.poi.location.LocationHelper;

public class LocationResultCallback implements LocationHelper.LocationCallback {
    public final  H5BridgeContext context ;

    public LocationResultCallback(EventDispatchHandler handler, H5BridgeContext context){
        this.context = context;
    }

    public final void sendResult(JSONObject result) {
        JSONObject o = new JSONObject();
        // onLocationFailed passes null for every error code, which gives {"flag": false}. A
        // location gives {"flag": true, "result": {...}}.
        if (result == null) {
            o.put("flag", false);
        } else {
            o.put("flag", true);
            o.put("result", result);
        }
        String log = "onGetResult result=" + o.toString();
        context.sendBridgeResult(o);
    }

    @Override
    public void onLocationSuccess(JSONObject json) {
        sendResult(json);
    }

    @Override
    public void onLocationFailed(int errCode) {
        sendResult(null);
    }
}
