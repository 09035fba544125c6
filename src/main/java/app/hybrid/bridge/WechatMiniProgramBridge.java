/*
 * Opens a mini program from a web page through the share service. It reads path, id, type and
 * webUrl from the event parameters, each defaulting to an empty string or 0 when absent. It puts
 * them into a ShareContent with the page's activity and calls launchMiniProgram. A null parameter
 * object or a missing service ends the call early, and no bridge result is sent on any path.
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

public class WechatMiniProgramBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        try {
            JSONObject param = h5Event.getParam();
            if (param == null) {
                return;
            }
            String webUrl = "";
            String path = param.containsKey("path") ? param.getString("path") : "";
            // The id parameter fills the ShareContent user name.
            String userName = param.containsKey("id") ? param.getString("id") : "";
            ShareContent shareContent = new ShareContent();
            shareContent.setPath(path);
            shareContent.setUserName(userName);
            // A present type key with a null value throws when unboxed, and the catch swallows the
            // exception.
            int miniprogramType = param.containsKey("type") ? param.getInteger("type").intValue() : 0;
            if (param.containsKey("webUrl")) {
                webUrl = param.getString("webUrl");
            }
            shareContent.setMiniprogramType(miniprogramType);
            shareContent.setWebpageUrl(webUrl);
            shareContent.setContext(h5Event.getActivity());
            WechatShareService wxshare = AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");
            if (wxshare == null) {
                return;
            }
            ((WechatShare) wxshare).launchMiniProgram(h5Event.getActivity(), shareContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
