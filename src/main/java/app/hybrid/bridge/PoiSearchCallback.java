/*
 * Receives place search results as a JSON array and replies to the page with an object whose data
 * field holds that array.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.shop.analytics.UserTracker;
import app.text.TextHelper;

public class PoiSearchCallback implements app.poi.location.PoiSearchCallback.PoiResultListener {
    public final H5BridgeContext context;

    public void onResult(JSONArray jsonArray) {
        TextHelper.newStringBuilderFrom("onResult = ").append(jsonArray.toJSONString()).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        JSONObject jsonObject = new JSONObject();
        // An empty array still produces a reply, of the form {"data":[]}.
        jsonObject.put("data", jsonArray);
        context.sendBridgeResult(jsonObject);
    }
    /**
     * Only the bridge context is stored from the arguments.
     */
    public PoiSearchCallback(PoiSearchBridge poiSearchBridge, H5BridgeContext h5BridgeContext) {
        this.context = h5BridgeContext;
    }
}
