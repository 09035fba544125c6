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
    public void accept(Object obj, Object obj2) {
        H5Event h5Event = (H5Event) obj;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) obj2;
        try {
            JSONObject param = h5Event.getParam();
            if (param == null) {
                return;
            }
            String str = "";
            String string = param.containsKey("path") ? param.getString("path") : str;
            String string2 = param.containsKey("id") ? param.getString("id") : str;
            ShareContent shareContent = new ShareContent();
            shareContent.setPath(string);
            shareContent.setUserName(string2);
            int intValue = param.containsKey("type") ? param.getInteger("type").intValue() : 0;
            if (param.containsKey("webUrl")) {
                str = param.getString("webUrl");
            }
            shareContent.setMiniprogramType(intValue);
            shareContent.setWebpageUrl(str);
            shareContent.setContext(h5Event.getActivity());
            WechatShareService wxshare = (WechatShareService) AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");
            if (wxshare == null) {
                return;
            }
            ((WechatShare) wxshare).launchMiniProgram(h5Event.getActivity(), shareContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
