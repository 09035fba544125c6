package app.push.service;

import android.content.Context;

import com.mpaas.mps.adapter.api.MPPush;

import alipay.yunpushcore.rpc.ResultPbPB;
import app.shop.callback.PushSwitchService;
import app.shopping.push.PushService;

/**
 * 推送开关服务 (/compshopping/domain/service/pushswitch)
 */
public class PushSwitchServiceImpl implements PushSwitchService {

    /**
     * Push on binds the logged-in user to this device's push token, push off unbinds it. The
     * callback hears whether the push service took the change.
     */
    @Override
    public void setPushSwitch(Context context, Boolean open, PushSwitchService.BooleanCallback callback) {
        PushService pushService = PushService.SharedHolder.INSTANCE;
        ResultPbPB result = Boolean.TRUE.equals(open)
                ? MPPush.bind(context, pushService.userCode, pushService.deviceToken)
                : MPPush.unbind(context, pushService.userCode, pushService.deviceToken);
        if (callback != null) {
            callback.onResult(result != null && result.success);
        }
    }
}
