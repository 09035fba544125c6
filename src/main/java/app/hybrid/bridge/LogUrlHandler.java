/*
 * Takes the url parameter of a bridge call and passes it with a "url = " prefix to
 * TextHelper.discardConcat; the page receives no reply.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

public class LogUrlHandler implements ResultCallback2 {
    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        JSONObject params = h5Event.getParam();
        // A call with no parameters does nothing.
        if (params != null) {
            TextHelper.discardConcat("url = ", params.getString("url"));
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }
}
