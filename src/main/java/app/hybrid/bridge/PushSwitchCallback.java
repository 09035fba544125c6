/*
 * Receives the outcome of a push-switch change. It stores the new setting through
 * PushSwitchHandler.saveSwitch only on success, and always replies {"success": ok} to the page.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.shop.callback.PushSwitchService;
import app.util.AppUtils2;

public class PushSwitchCallback implements PushSwitchService.BooleanCallback {
    public final H5BridgeContext context;
    public final String flagValue;
    public final PushSwitchHandler owner;

    public PushSwitchCallback(PushSwitchHandler owner, String flagValue, H5BridgeContext context) {
        this.owner = owner;
        this.flagValue = flagValue;
        this.context = context;
    }

    @Override
    public void onResult(Boolean success) {
        // A null result counts as failure. On success the saved value is true unless flagValue is
        // empty or "0", e.g. "1" saves true.
        boolean ok = Boolean.TRUE.equals(success);
        if (ok) {
            owner.saveSwitch(!AppUtils2.isEmpty(flagValue) && !flagValue.equals("0"));
        }
        JSONObject params = new JSONObject();
        params.put("success", ok);
        context.sendBridgeResult(params);
    }
}
