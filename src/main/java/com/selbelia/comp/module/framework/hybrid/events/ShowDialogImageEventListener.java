/*
 * Bridge handler that shows a DeviceBusinessDialog built from the image URL and jump URL in the
 * event. The dialog appears only when imageUrl is non-empty and the web fragment service is found
 * by its router key. No bridge result is returned.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.module.web.router.WebFragmentService;
import com.selbelia.comp.module.web.ui.DeviceBusinessDialog;
import com.selbelia.comp.shopping.module.domainservice.IWebFragmentService;

/**
 * 设备弹框图片 <br>
 */
public class ShowDialogImageEventListener implements IEventListener{
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext bridgeContext = (H5BridgeContext) data;
        JSONObject param = h5Event.getParam();
        if(param != null){
            String imageUrl = param.getString("imageUrl");
            // jumpUrl is not checked and may be null or empty when passed to the dialog.
            String jumpUrl = param.getString("jumpUrl");
            if(!TextUtils.isEmpty(imageUrl)){//判空
                // The service lookup only decides whether the dialog is shown. The dialog itself
                // is built from just the activity and the two URLs.
                IWebFragmentService service = AppUtils2.getService(IWebFragmentService.class, "/compshopping/framework/service/fragment/web");
                if (service != null) {
                    WebFragmentService s = (WebFragmentService)service;
                    Activity activity = h5Event.getActivity();
                    DeviceBusinessDialog dialog = new DeviceBusinessDialog(activity,imageUrl,jumpUrl);
                    dialog.show();
                }
            }
        }

    }
}
