/*
 * Starts a login through the share service for a web page. When the service is registered, it
 * registers with the page's activity and logs in. It then creates and registers a
 * WeChatLoginHandler and stores the handler and the bridge context in fields; on that path this
 * method sends no reply itself. A missing service, or any exception, is answered at once with
 * bindedStatus "0".
 */
package app.hybrid.bridge;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;
import app.hybrid.WeChatLoginHandler;
import app.share.wechat.WechatShare;
import app.shop.misc.WechatShareService;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

public class WechatLaunchBridge implements ResultCallback2 {
    public WeChatLoginHandler shareHelper;
    public H5BridgeContext context;

    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        try {
            WechatShareService wxshare = AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");
            if (wxshare == null) {
                // The status "0" is sent as a string, not a number.
                h5BridgeContext.sendBridgeResult(TextHelper.newJsonSingle("bindedStatus", "0"));
                return;
            }
            WechatShare share = (WechatShare) wxshare;
            share.register(h5Event.getActivity());
            share.login(h5BridgeContext.getActivity());
            shareHelper = new WeChatLoginHandler(h5BridgeContext.getActivity());
            shareHelper.register();
            context = h5BridgeContext;
        } catch (Exception e) {
            e.printStackTrace();
            h5BridgeContext.sendBridgeResult(TextHelper.newJsonSingle("bindedStatus", "0"));
        }
    }
}
