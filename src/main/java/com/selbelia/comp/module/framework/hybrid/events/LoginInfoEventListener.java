/*
 * Bridge handler that answers an H5 request with the stored user model. It reads the JSON text
 * saved under "per_user_model" in the private "userinfo" preferences and sends it back parsed as a
 * JSON object. Nothing is sent when the login service cannot be found by its router key.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.module.login.router.LoginService;
import com.selbelia.comp.shopping.module.domainservice.login.INewLoginService;

/**
 * 获取用户信息接口 <br>
 */

public class LoginInfoEventListener implements IEventListener {
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        INewLoginService loginService = AppUtils2.getService(INewLoginService.class, "/cpshopping/service/login");
        if (loginService != null) {
            Context activity = h5Event.getActivity();
           LoginService l = (LoginService) loginService;
            SharedPreferences userinfo = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String per_user_model = userinfo.getString("per_user_model", "");
            // The stored text must be valid JSON, because it is parsed with fastjson right on the
            // bridge call.
            h5BridgeContext.sendBridgeResult(JSON.parseObject(per_user_model));
        }
    }
}
