/*
 * Dispatches an H5 bridge event by its "COMP_EVENT" parameter. "COMP_EVENT_BACK" finishes the
 * page's activity. "COMP_SHOPPING_LOCATION" asks LocationHelper for permission and location, and
 * LocationResultCallback sends the answer back to the page. Null params, a missing key or any
 * other key return without a bridge result.
 */
package app.h5.bridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.poi.location.LocationHelper;

public class EventDispatchHandler implements ResultCallback2 {

    @Override
    public void accept(Object event, Object hCtx) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) hCtx;
        JSONObject params = h5Event.getParam();
        if (null != params) {
            Activity activity = null;
            String key = params.getString("COMP_EVENT");
            if (key == null) {
                return;
            }

            switch (key) {
                case "COMP_EVENT_BACK":
                    // 销毁当前页面
                    activity = h5Event.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                case "COMP_SHOPPING_LOCATION":
                    // 获取位置信息
                    LocationHelper.getInstance().requestLocationPermission(context.getActivity(),
                            new LocationResultCallback(this, context));
                    break;
                default:
                    break;
            }
        }
    }
}
