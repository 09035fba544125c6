/*
 * Completes a permission request from RequestPermissionHandler. It fills the result object passed
 * in with "success" and "msg" keys, then sends that same object to the page. The object is changed
 * in place, not copied.
 */
package app.h5.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

public class PermissionResultCallback implements PermissionManager.Callback {
    public final  H5BridgeContext context ;
    public final  JSONObject result;
    public PermissionResultCallback(RequestPermissionHandler handler, JSONObject result, H5BridgeContext context){
        this.result = result;
        this.context = context;

    }
    @Override
    public void onGranted() {
        result.put("success",true);
        result.put("msg","");
        context.sendBridgeResult(result);
    }

    @Override
    public void onDenied() {
        result.put("success",false);
        // The denial message tells the user to set the permission on the app's settings screen.
        result.put("msg","请去应用设置界面进行权限设置");
        context.sendBridgeResult(result);
    }
}
