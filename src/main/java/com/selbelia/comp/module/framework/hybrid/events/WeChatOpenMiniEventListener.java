/*
 * Bridge handler that launches a WeChat mini program. It maps path, id, type and webUrl from the
 * event into a ShareContent, with id stored as the user name. It passes that content, with the
 * activity, to the WeChat service's launchMiniProgram. Missing keys fall back to empty strings or
 * type 0. Unlike the share handler, it never sends a bridge result, whether it succeeds, returns
 * early or throws.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.selbelia.comp.module.common.router.WeChatService;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.shopping.module.domainservice.wx.IWeChatService;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

/**
 * 微信打开小程序 <br>
 */

public class WeChatOpenMiniEventListener implements IEventListener {
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        try {
            JSONObject param = h5Event.getParam();
            if (param == null) return;
            String path;
            String id;
            String webUrl;
            if(param.containsKey("path")){
                path = param.getString("path");
            } else {
                path = "";
            }
            if(param.containsKey("id")){
                id = param.getString("id");
            } else {
                id = "";
            }
            ShareContent shareContent = new ShareContent();
            shareContent.setPath(path);
            // The mini program id travels in the userName field of ShareContent.
            shareContent.setUserName(id);
            int miniprogramType;
            if(param.containsKey("type")){
                // type defaults to 0. A null or non-numeric value throws here and is only logged
                // by the catch.
                miniprogramType = param.getInteger("type");
            } else {
                miniprogramType = 0;
            }
            if(param.containsKey("webUrl")){
                webUrl = param.getString("webUrl");
            } else {
                webUrl = "";
            }
            shareContent.setMiniprogramType(miniprogramType);
            shareContent.setWebpageUrl(webUrl);
            shareContent.setContext(h5Event.getActivity());
            IWeChatService weChatService = AppUtils2.getService(IWeChatService.class, "/cpshopping/service/wechat");
            // Without the WeChat service the call ends silently.
            if (weChatService == null) {
                return;
            } else {
                WeChatService w = (WeChatService) weChatService;
                Activity activity = h5Event.getActivity();
                w.launchMiniProgram(activity,shareContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
