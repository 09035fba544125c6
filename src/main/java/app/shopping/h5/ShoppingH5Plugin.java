/*
 * Bridge plugin for the shopping actions. onPrepare subscribes its filter to every name from
 * ShoppingActionRegistry, handleEvent runs the matching handler, and onGetResult sends activity
 * results back to the page. The bridge context of the most recent event is kept in h5Context for
 * those later results, so a result goes to whichever call last reached this plugin.
 */
package app.shopping.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;

import app.route.ToastUtils2;

/**
 * h5插件
 */
final public class ShoppingH5Plugin extends H5SimplePlugin implements OnH5ActivityResult {

    /**
     * Assigned before the action lookup, so even events passed on to the base class replace it.
     */
    public H5BridgeContext h5Context;

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // 注册bridge
        h5Context = context;
        // 根据event 分发 bridge
        if (event != null && ShoppingActionRegistry.getInstance().getActions().containsKey(event.getAction())) {
            // Returning true marks the event as consumed; unknown actions fall through to the base
            // class.
            ShoppingActionRegistry.getInstance().getActions().get(event.getAction()).accept(event, context);
            return true;
        } else {
            return super.handleEvent(event, context);
        }
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Names are read at prepare time, so extras added later are missing from this filter.
        if (ShoppingActionRegistry.getInstance().getActionNames().length > 0){
            for (int i =0;i < ShoppingActionRegistry.getInstance().getActionNames().length; i++){
                filter.addAction(ShoppingActionRegistry.getInstance().getActionNames()[i]);
            }
        }
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return super.interceptEvent(event, context);
    }

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void onGetResult(int requestCode, int resultCode, Intent data) {
        // Request code 1026 sends the path of the Uri returned in the result Intent. Any other
        // code sends ToastUtils2.lastResult instead. Results other than RESULT_OK send nothing, so
        // the page's call gets no reply.
        if (requestCode == 1026 ){
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                JSONObject result = new JSONObject();
                result.put("ret", "true");
                result.put("data", uri.getPath());
                h5Context.sendBridgeResult(result);
            }
        }else{
            if (resultCode == Activity.RESULT_OK) {
                JSONObject result = new JSONObject();
                result.put("ret", "true");
                result.put("data", ToastUtils2.lastResult);
                h5Context.sendBridgeResult(result);
            }
        }
    }
}
