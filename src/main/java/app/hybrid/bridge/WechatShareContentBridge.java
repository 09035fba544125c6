/*
 * Opens the share dialog for a web page. It fills a ShareContent from the type, title, content,
 * desc and iconUrl parameters, each defaulting to an empty string when absent, and attaches the
 * page's activity. It then asks the share service to show the dialog, passing two true flags. A
 * null parameter object or a missing service returns early, and no bridge result is sent.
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

public class WechatShareContentBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        try {
            JSONObject param = h5Event.getParam();
            ShareContent shareContent = new ShareContent();
            if (param == null) {
                return;
            }
            String iconUrl = "";
            shareContent.setType(param.containsKey("type") ? param.getString("type") : "");
            String title = param.containsKey("title") ? param.getString("title") : "";
            shareContent.setTitle(title);
            shareContent.setContent(param.containsKey("content") ? param.getString("content") : "");
            // The desc parameter goes to setDescroption, as the method is spelled.
            shareContent.setDescroption(param.containsKey("desc") ? param.getString("desc") : "");
            shareContent.setTitle(title);
            if (param.containsKey("iconUrl")) {
                iconUrl = param.getString("iconUrl");
            }
            // The icon URL is passed to ShareContent through setHdImageData.
            shareContent.setHdImageData(iconUrl);
            shareContent.setContext(h5Event.getActivity());
            WechatShareService wxshare = AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");
            if (wxshare == null) {
                return;
            }
            ((WechatShare) wxshare).showShareDialog(h5Event.getActivity(), shareContent, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
