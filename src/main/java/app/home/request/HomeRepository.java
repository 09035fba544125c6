/*
 * Builds GET requests for a device's goods page and for device info, and sends them through
 * NetworkRequesterImpl using the Context given at construction. Results reach the caller's
 * StringCallback on the main thread by two routes. Goods-page results go through an anonymous
 * callback that posts a DeliverErrorRunnable or DeliverSuccessRunnable to MainHandlerHolder's
 * handler. Device-info results go through ForwardingCallback, which posts through
 * MainThreadHandler.
 */
package app.home.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.home.contract.HomeSource;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

import java.util.HashMap;

public class HomeRepository implements HomeSource {
    public Context context;

    /**
     * Needs both deviceCode and orderField to be non-empty; if either is empty or null, no request
     * is sent and the callback is never called. The page size is fixed at 20, so pageNo 2, for
     * example, asks for the second block of 20 goods.
     */
    public void loadGoodsPage(String deviceCode, String orderField, int pageNo, final StringCallback callback) {
        if (!TextUtils.isEmpty(deviceCode) && !TextUtils.isEmpty(orderField)) {
            // No headers are sent, but an empty map is still set on the request.
            HashMap<String, Object> heads = new HashMap<>();
            HashMap<String, Object> bodys = TextHelper.pairMap("deviceCode", deviceCode, "orderField", orderField);
            bodys.put("pageNo", pageNo);
            bodys.put("pageSize", 20);
            RequestParams request = new RequestParams();
            request.heads = heads;
            request.bodys = bodys;
            request.type = "get";
            request.context = this.context;
            request.url = ApiUrls.DEVICE_GOODS_PAGE;
            // Both outcomes are posted to the main handler. Success goes through
            // DeliverSuccessRunnable to onSuccess, and failure goes through DeliverErrorRunnable to
            // onError.
            NetworkRequesterImpl.getInstance().sendRequest(request, new StringCallback() {
                @Override
                public void onError(String response, int code) {
                    Handler handler = MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler;
                    handler.post(new DeliverErrorRunnable(callback, response, code));
                }

                @Override
                public void onSuccess(String response) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    Handler handler = MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler;
                    handler.post(new DeliverSuccessRunnable(callback, response));
                }
            });
        }
    }

    public void loadDeviceInfo(String deviceCode, StringCallback callback) {

        // An empty or null deviceCode returns here, and the callback never hears back.
        if (TextUtils.isEmpty(deviceCode)) {
            return;
        }
        // deviceCode is the only body parameter. No header map is set, unlike loadGoodsPage.
        HashMap<String, Object> bodys = TextHelper.singletonMap("deviceCode", deviceCode);
        RequestParams requestParams = new RequestParams();
        requestParams.bodys = bodys;
        requestParams.type = "get";
        requestParams.context = context;
        requestParams.url = ApiUrls.DEVICE_INFO;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new ForwardingCallback(this, callback));
    }

    public HomeRepository(Context context) {
        this.context = context;
    }
}
