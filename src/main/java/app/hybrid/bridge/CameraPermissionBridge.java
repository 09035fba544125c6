/*
 * Handles a web-page bridge call that asks for camera permission before a scan. When the page's
 * activity is available, it starts a permission request whose outcome goes to a
 * ScanPermissionCallback holding this bridge, the activity and the bridge context. Without an
 * activity, it answers the page at once with an empty JSON object.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import java.util.HashMap;

import app.api.base.NavigationContext;
import app.api.callback.ResultCallback2;
import app.api.service.ScanCodeService;
import app.text.TextHelper;

public class CameraPermissionBridge implements ResultCallback2 {
    public NavigationContext serviceConfig;
    public ScanCodeService paymentBridge;

    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;

        Activity activity = h5Event.getActivity();
        // With no activity, no permission request can be started, so the page gets an empty object
        // as its reply instead.
        if (activity == null) {
            h5BridgeContext.sendBridgeResult(new JSONObject());
        } else {
            HashMap arrayMap = TextHelper.singletonHashMap("MDroidS.permission-group.CAMERA", "智慧功成家需要使用您的相机权限去拍摄识别业务二维码");
            PermissionManager.requestPermissions(h5BridgeContext.getActivity(), arrayMap, new ScanPermissionCallback(this, activity, h5BridgeContext), new String());
        }
    }
}
