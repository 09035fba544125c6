/*
 * Bridge handler that opens a share dialog. It copies type, title, content, desc and iconUrl from
 * the event into a ShareContent, then shows a CommonShareDialog whose ShareDialogListener holds
 * the WeChat service, activity and content. The dialog is kept in the service's shareDialog field,
 * so a dialog that is already open is dismissed before the new one replaces it. A null param, a
 * missing service or an exception all end without a bridge result.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.selbelia.comp.module.common.dialog.CommonShareDialog;
import com.selbelia.comp.module.common.router.WeChatService;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.shopping.module.domainservice.wx.IWeChatService;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

import shop.common.module.wechat.share.support.ShareDialogListener;

/**
 * 微信分享接口 <br>
 */

public class WeChatShareEventListener implements IEventListener {
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        try {
            JSONObject param = h5Event.getParam();
            ShareContent shareContent = new ShareContent();
            if (param != null) {
                String type;
                String title;
                String content;
                String desc;
                String iconUrl;
                // A missing key defaults to "". A present key holding JSON null still yields null.
                if (param.containsKey("type")) {
                    type = param.getString("type");
                } else {
                    type = "";
                }
                shareContent.setType(type);
                if (param.containsKey("title")) {
                    title = param.getString("title");
                } else {
                    title = "";
                }
                shareContent.setTitle(title);
                if (param.containsKey("content")) {
                    content = param.getString("content");
                } else {
                    content = "";
                }
                shareContent.setContent(content);
                if (param.containsKey("desc")) {
                    desc = param.getString("desc");
                } else {
                    desc = "";
                }
                // desc is stored through setDescroption, the setter's own spelling.
                shareContent.setDescroption(desc);
                shareContent.setTitle(title);
                if (param.containsKey("iconUrl")) {
                    iconUrl = param.getString("iconUrl");
                } else {
                    iconUrl = "";
                }
                // iconUrl is stored through setHdImageData.
                shareContent.setHdImageData(iconUrl);
                shareContent.setContext(h5Event.getActivity());
                IWeChatService weChatService = AppUtils2.getService(IWeChatService.class, "/cpshopping/service/wechat");
                if (weChatService != null) {
                    Activity activity = h5Event.getActivity();
                    WeChatService w = (WeChatService) weChatService;
                    w.register(activity);
                    // Dismissing the previous dialog first keeps at most one share dialog in the
                    // service's shared field.
                    if (w.shareDialog != null) {
                        w.shareDialog.dismiss();
                    }
                    // The new dialog is stored on the service before show(), so a later call can
                    // find it and dismiss it.
                    w.shareDialog = new CommonShareDialog(activity, new ShareDialogListener(w,activity,shareContent));
                    w.shareDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
