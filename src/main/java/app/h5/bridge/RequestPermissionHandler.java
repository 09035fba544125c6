/*
 * Validates an H5 request for one to five permissions and passes them to PermissionManager. The
 * page sends data.android as an array of items with "key" and "message"; each key must appear in
 * PermissionManager.supportedPermissions. A valid request gets its reply later through
 * PermissionResultCallback. Every rejected or failing request is answered at once with success
 * false and a message, in the same result object.
 */
package app.h5.bridge;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import java.util.HashMap;
import java.util.Map;

import app.api.callback.ResultCallback2;

public class RequestPermissionHandler implements ResultCallback2 {

    /**
     * This marks the method as needing API level 24 (N) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void accept(Object event, Object hCtx) {

        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) hCtx;
        JSONObject result = new JSONObject();
        try {
            Activity activity = h5Event.getActivity();
            JSONObject jsonObject = h5Event.getParam().getJSONObject("data");
            // A finishing activity cannot host the permission dialog, so the request is refused
            // before its data is parsed.
            if (activity.isFinishing()){
                result.put("success", false);
                result.put("msg", "数据状态终止");
                h5BridgeContext.sendBridgeResult(result);
                return;
            }
            if (null!=jsonObject){
                JSONArray jsonArray = jsonObject.getJSONArray("android");
                // Only one to five items are accepted; for example, an empty array or an array of
                // six items both get the "参数不合法" reply.
                if (null!=jsonArray && (jsonArray.size()!=0) && (jsonArray.size()<=5)){
                    boolean canPass = true;
                    Map<String,String> map = new HashMap(jsonArray.size());
                    String[] keyArray = new String[jsonArray.size()];
                    JSONObject item;
                    for (int i=0;i<jsonArray.size();i++){
                        item = jsonArray.getJSONObject(i);
                        String key = item.getString("key");
                        // A single unknown key rejects the whole request, and no partial request
                        // is made.
                        if (PermissionManager.supportedPermissions.containsKey(key)){
                            // Duplicate keys collapse into one map entry, and the later message
                            // wins.
                            map.put(key,item.getString("message"));
                            keyArray[i] = key;
                        }else {
                            canPass = false;
                            break;
                        }
                    }
                    if (canPass){
                        PermissionManager.requestPermissions(activity, map, new PermissionResultCallback(this,result,h5BridgeContext),new String());
                    }else {
                        result.put("success", false);
                        result.put("msg", "权限参数不合法");
                        h5BridgeContext.sendBridgeResult(result);
                    }
                }else {
                    result.put("success", false);
                    result.put("msg", "参数不合法");
                    h5BridgeContext.sendBridgeResult(result);
                }
            }else {
                result.put("success", false);
                result.put("msg", "数据状态终止");
                h5BridgeContext.sendBridgeResult(result);
            }
        }catch (Exception e){
            result.put("success", false);
            result.put("msg", "");
            h5BridgeContext.sendBridgeResult(result);
        }



    }
}
