/*
 * Answers an H5 location request in two steps. accept asks PermissionManager for location
 * permission with an explanation text. Once permission is granted, LocationPermissionCallback
 * calls requestLocation. requestLocation asks LocationHelper for a fix and forwards the location
 * JSON, or an empty object on failure, to the page.
 */
package app.h5.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import app.api.callback.ResultCallback2;
import app.poi.location.LocationHelper;
import app.text.TextHelper;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取定位信息
 */
public final class LocationHandler implements ResultCallback2 {

    @Override
    public void accept(Object event, Object hCtx) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) hCtx;
        // The permission dialog needs a live activity, so a missing or finishing activity makes
        // this call do nothing and the page gets no reply.
        if (h5BridgeContext.getActivity() != null && !h5BridgeContext.getActivity().isFinishing()) {
            JSONObject jsonObject = h5Event.getParam();
            String locationPermission = "‘示例应用’想使用您的位置信息,查询附近的服务工程师为您就近服务";
            // A non-empty "des" parameter replaces the default explanation text shown with the
            // permission request.
            if (jsonObject.containsKey("des") && AppUtils2.isNotEmpty(jsonObject.getString("des"))){
                locationPermission = jsonObject.getString("des");
            }
            Map<String, String> map = new HashMap<>();
            // A single entry maps the permission-group key to the explanation text.
            map.put("MDroidS.permission-group.LOCATION", locationPermission);
            PermissionManager.requestPermissions(h5BridgeContext.getActivity(), map, new LocationPermissionCallback(this, h5BridgeContext),new String());
        }
    }


    /**
     * This is public so LocationPermissionCallback can start the lookup after the grant.
     */
    public final void requestLocation(final H5BridgeContext context) {
        LocationHelper.getInstance().requestLocation(context.getActivity(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(JSONObject locationJson) {
                System.out.println(TextHelper.newStringBuilderFrom("获取定位信息成功")
                        .append(locationJson.toJSONString()).toString());
                context.sendBridgeResult(locationJson);
            }

            @Override
            public void onLocationFailed(int errCode) {
                // Only error code 12 shows the prompt asking the user to enable location; every
                // failure still replies below.
                if (errCode == 12){
                    AppUtils2.showMessage(context.getActivity(),"请打开定位权限");
                }

                // The empty object lets the page tell a failure apart from a success, which
                // carries the location fields.
                context.sendBridgeResult(new JSONObject());
                System.out.println("获取定位信息失败" + errCode);
            }
        });
    }
}
