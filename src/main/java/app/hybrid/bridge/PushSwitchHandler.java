/*
 * Turns push notifications on or off at a page's request. accept asks the push switch service to
 * apply the blackListFlag value and gives a PushSwitchCallback the flag, context and this handler.
 * On success that callback calls saveSwitch, whose stored value PushSwitchStatusHandler reads
 * back.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.shop.callback.PushSwitchService;
import app.util.AppUtils2;

/**
 * pushSwitch  消息 推送开关
 */
public class PushSwitchHandler implements ResultCallback2 {

    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        if (context.getActivity() == null || context.getActivity().isFinishing())
            return;
        JSONObject jsonObject = h5Event.getParam();
        if (jsonObject != null && jsonObject.containsKey("blackListFlag")) {
            String flagValue = jsonObject.getString("blackListFlag");
            PushSwitchService pushSwitch = AppUtils2.getService(PushSwitchService.class, "/compshopping/domain/service/pushswitch");
            Activity activity = context.getActivity();
            // Any value other than empty or "0" enables the switch, e.g. "1" or "true".
            boolean flag = !AppUtils2.isEmpty(flagValue) && !flagValue.equals("0");
            pushSwitch.setPushSwitch(activity, flag, new PushSwitchCallback(this, flagValue, context));
        }
    }


    public final void saveSwitch(Boolean flag) {
        // commit writes synchronously; the file name and key must match those read by
        // PushSwitchStatusHandler.
        AppUtils2.getAppContext().getSharedPreferences("cp_push_switch", Context.MODE_PRIVATE).edit().putBoolean("flag", flag).commit();
    }

}
