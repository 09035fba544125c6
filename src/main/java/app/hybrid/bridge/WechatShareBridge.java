/*
 * Shares content from a web page through the share service and reports whether the share call was
 * made. It copies seven optional parameters into a ShareContent, using an empty string, 0 or true
 * as defaults. It then registers the service with the page's activity and calls share. The page
 * receives isSuccess true once share returns without throwing, and false when the service is
 * missing or anything throws. A null parameter object returns with no reply.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;
import app.share.wechat.WechatShare;
import app.shop.misc.WechatShareService;

public class WechatShareBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        try {
            JSONObject param = h5Event.getParam();
            if (param == null) {
                return;
            }
            String path = param.containsKey("path") ? param.getString("path") : "";
            String userName = param.containsKey("userName") ? param.getString("userName") : "";
            String title = param.containsKey("title") ? param.getString("title") : "";
            String webpageUrl = param.containsKey("webpageUrl") ? param.getString("webpageUrl") : "";
            // withShareTicket defaults to true when absent, so only an explicit false turns it
            // off.
            boolean withShareTicket = param.containsKey("withShareTicket") ? param.getBoolean("withShareTicket").booleanValue() : true;
            int miniprogramType = param.containsKey("miniprogramType") ? param.getInteger("miniprogramType").intValue() : 0;
            String hdImageData = param.containsKey("hdImageData") ? param.getString("hdImageData") : "";
            ShareContent shareContent = new ShareContent();
            shareContent.setPath(path);
            shareContent.setHdImageData(hdImageData);
            shareContent.setUserName(userName);
            shareContent.setTitle(title);
            shareContent.setWebpageUrl(webpageUrl);
            shareContent.setWithShareTicket(withShareTicket);
            shareContent.setMiniprogramType(miniprogramType);
            shareContent.setContext(h5Event.getActivity());
            WechatShareService wxshare = AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");
            JSONObject result = new JSONObject();
            if (wxshare == null) {
                result.put("isSuccess", false);
            } else {
                WechatShare share = (WechatShare) wxshare;
                share.register(h5Event.getActivity());
                share.share(shareContent);
                result.put("isSuccess", true);
            }
            // Exactly one reply is sent here whether or not the service exists; an exception
            // earlier in the method is answered by the catch instead.
            h5BridgeContext.sendBridgeResult(result);
        } catch (Exception e) {
            e.printStackTrace();
            // If sendBridgeResult itself threw in the try, this catch sends a second reply.
            JSONObject errorResult = new JSONObject();
            errorResult.put("isSuccess", false);
            h5BridgeContext.sendBridgeResult(errorResult);
        }
    }
}
