/*
 * Returns a scan outcome to the page. A success sends the scanned text as id, and a failure sends
 * errorCode and errorMsg.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.api.callback.HybridCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

public class ScanResultCallback implements HybridCallback {
    public final H5BridgeContext bridgeContext;

    public ScanResultCallback(CameraPermissionBridge scanHelper, H5BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public void onResult(String result) {
        JSONObject id = TextHelper.newJsonSingle("id", result);
        bridgeContext.sendBridgeResult(id);
    }

    /**
     * A failure reaches the page as ordinary result data through the same sendBridgeResult call as
     * a success.
     */
    @Override
    public void onFail(int error, String message) {
        TextHelper.discardConcat2("onFaild, errorMsg= ", message);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        JSONObject handler = new JSONObject();
        TextHelper.putIntAndString(error, handler, "errorCode", "errorMsg", message);
        bridgeContext.sendBridgeResult(handler);
    }
}
