/*
 * Reports the last saved push switch setting to the page as {"flag": value}, skipping calls whose
 * activity is missing or finishing.
 */
package app.hybrid.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;

public class PushSwitchStatusHandler implements ResultCallback2 {

    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        if (context.getActivity() == null || context.getActivity().isFinishing())
            return;
        // Defaults to false when no setting has been saved yet in the preferences file that
        // PushSwitchHandler writes.
        boolean flag = AppUtils2.getAppContext().getSharedPreferences("cp_push_switch", Context.MODE_PRIVATE).getBoolean("flag", false);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("flag", flag);
        context.sendBridgeResult(jsonObject);
    }
}
