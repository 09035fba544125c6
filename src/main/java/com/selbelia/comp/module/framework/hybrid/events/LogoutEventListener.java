/*
 * Bridge handler for logout. When the login service is found, it finishes the current H5 activity,
 * logs out through LoginService, and jumps to the home page scheme with KEY_FRAGMENT_ID set to 1.
 * No bridge result is returned.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.module.login.router.LoginService;
import com.selbelia.comp.shopping.module.domainservice.login.INewLoginService;

import java.util.HashMap;

/**
 * 退出登录 <br>
 */

public class LogoutEventListener implements IEventListener {
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        INewLoginService loginService = AppUtils2.getService(INewLoginService.class, "/cpshopping/service/login");
        if (loginService != null) {
            // finish() only schedules the end of the activity, so the same activity can still
            // serve as the Context for logout and for the jump below.
            h5Event.getActivity().finish();
            Activity activity = h5Event.getActivity();
            ((LoginService) loginService).logout(activity);
            HashMap<String, Object> param = new HashMap<>();
            param.put("KEY_FRAGMENT_ID", 1);
            // This is the same jumpWithParams form, with 2, that SchemeJumpEventListener uses for
            // non-http URLs.
            SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(activity, "cpshopping://home/homepage",param, 2);
        }
    }
}
