/*
 * Bridge handler that shares a WeChat mini program. It copies path, userName, title, webpageUrl,
 * withShareTicket, miniprogramType and hdImageData from the event into a ShareContent. It then
 * registers the WeChat service with the activity and asks it to share. The reply carries
 * isSuccess: true once shareContent returns without throwing, false when the service is missing or
 * any step throws. A null param returns with no reply at all.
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
 * 微信小程序分享接口 <br>
 */

public class WeChatMiniShareEventListener implements IEventListener {
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        try {
            JSONObject param = h5Event.getParam();
            if (param == null) return;
            String path;
            String userName;
            String title;
            String webpageUrl;
            boolean withShareTicket;
            String hdImageData;
            int miniprogramType;
            // A missing string key defaults to "". A key that is present with a JSON null still
            // yields null from getString.
            if(param.containsKey("path")){
                path = param.getString("path");
            } else {
                path = "";
            }
            if(param.containsKey("userName")){
                userName = param.getString("userName");
            } else {
                userName = "";
            }
            if(param.containsKey("title")){
                title = param.getString("title");
            } else {
                title = "";
            }
            if(param.containsKey("webpageUrl")){
                webpageUrl = param.getString("webpageUrl");
            } else {
                webpageUrl = "";
            }
            if(param.containsKey("withShareTicket")){
                // withShareTicket defaults to true. A present key holding null makes getBoolean
                // return null, the unboxing throws, and the catch replies with isSuccess false.
                withShareTicket = param.getBoolean("withShareTicket");
            } else {
                withShareTicket = true;
            }
            if(param.containsKey("miniprogramType")){
                // miniprogramType defaults to 0. A null or non-numeric value throws, and the catch
                // handles it the same way.
                miniprogramType = param.getInteger("miniprogramType");
            } else {
                miniprogramType = 0;
            }
            if(param.containsKey("hdImageData")){
                hdImageData = param.getString("hdImageData");
            } else {
                hdImageData = "";
            }
            ShareContent shareContent = new ShareContent();
            shareContent.setPath(path);
            shareContent.setHdImageData(hdImageData);
            shareContent.setUserName(userName);
            shareContent.setTitle(title);
            shareContent.setWebpageUrl(webpageUrl);
            shareContent.setWithShareTicket(withShareTicket);
            shareContent.setMiniprogramType(miniprogramType);
            // The activity is kept on the content so the share call has a Context.
            shareContent.setContext(h5Event.getActivity());
            final JSONObject jsonObject = new JSONObject();
            IWeChatService weChatService = AppUtils2.getService(IWeChatService.class, "/cpshopping/service/wechat");
            if (weChatService == null) {
                jsonObject.put("isSuccess", false);
            } else {
                WeChatService w = (WeChatService) weChatService;
                Activity activity = h5Event.getActivity();
                // register is called with the current activity before every share.
                w.register(activity);
                w.shareContent(shareContent);
                // Set only after shareContent returns without throwing.
                jsonObject.put("isSuccess", true);
            }
            h5BridgeContext.sendBridgeResult(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            if (h5BridgeContext != null) {
                JSONObject errorResult = new JSONObject();
                errorResult.put("isSuccess", false);
                h5BridgeContext.sendBridgeResult(errorResult);
            }
        }
    }
}
