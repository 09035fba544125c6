/*
 * Sends a GET request for the devices in one class-tree node, optionally narrowed by SKU number,
 * with an empty header map. The network client's reply is re-posted to the shared main handler, so
 * the caller's callback runs later from that handler's queue, never inside the client's own call.
 * A null callback is allowed and simply gets nothing.
 */
package device.tree;

import android.content.Context;

import app.text.TextHelper;
import app.shop.analytics.UserTracker;
import device.api.DeviceQueryApi;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.util.AppUtils2;

import java.util.HashMap;

public class DeviceQueryRepository implements DeviceQueryApi {
    public void queryDevice(Context context, String classtreeId, String skuNo, StringCallback callback) {
        RequestParams request = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap params = TextHelper.singletonMap("classtreeId", classtreeId);
        // skuNo is added only when AppUtils2.isEmpty reports it non-empty; otherwise the request
        // carries classtreeId alone.
        if(!AppUtils2.isEmpty(skuNo)) {
            params.put("skuNo", skuNo);
        }
        request.heads = heads;
        request.bodys = params;
        request.type = "get";
        request.context = context;
        request.url = ApiUrls.DEVICE_QUERY_URL;
        NetworkRequesterImpl.getInstance().sendRequest(request, new StringCallback() {
            @Override
            public void onError(String errorBody, int errorCode) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    TextHelper.discardConcatInt(errorBody, errorCode);
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    // With a null callback, the posted runnable does nothing after the calls
                    // above.
                    if (null != callback) {
                        callback.onError(errorBody, errorCode);
                    }
                });
            }

            @Override
            public void onSuccess(String successResult) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != callback) {
                        callback.onSuccess(successResult);
                    }
                });
            }
        });
    }
}
