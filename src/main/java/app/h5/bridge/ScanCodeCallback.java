/*
 * Turns a scanner outcome into a bridge reply. On success it sends ret "true" with the scanned
 * content as data. On failure it sends ret "false" with the error message as data. The ret values
 * are strings, not booleans.
 */
package app.h5.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.api.callback.HybridCallback;
import app.text.TextHelper;

public class ScanCodeCallback implements HybridCallback {
    public final H5BridgeContext context;

    public ScanCodeCallback(ScanCodeHandler handler, H5BridgeContext context){
              this.context = context;
    }

    @Override
    public void onResult(String content) {
        JSONObject jsonObject = TextHelper.newJsonPair( "ret",  "true",  "data", content);
        context.sendBridgeResult(jsonObject);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Only the error message reaches the page; the error code is not put in the reply.
        JSONObject jsonObject = TextHelper.newJsonPair( "ret",  "false",   "data",  errorMsg);
        String.format("COMP_SHOPPING_SCANCODE startScanCode onFaild: errorCode:%s errorMsg:%s",  errorCode, errorMsg);
        context.sendBridgeResult(jsonObject);
    }
}
