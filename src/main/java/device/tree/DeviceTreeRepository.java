/*
 * Sends the class-tree and device requests: submitting a device code, loading the root tree,
 * loading a node's children and querying a device's state. Each method builds a fresh
 * RequestParams with an empty header map and a parameter map, sets type, context and URL, and
 * hands it to the shared network requester. Replies are re-posted to the main handler before
 * reaching the caller's callback, either through DeviceTreeCallback and its runnables or through
 * an inline callback that does the same. A null callback is skipped. One instance is shared
 * through a holder class.
 */
package device.tree;

import android.content.Context;

import app.text.TextHelper;
import app.shop.analytics.UserTracker;
import device.api.DeviceTreeApi;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.HashMap;

public class DeviceTreeRepository implements DeviceTreeApi {

    /**
     * Private, so the holder's instance is the only one.
     */
    private DeviceTreeRepository() {
    }

    /**
     * The holder class is initialized on first access, so the instance is created lazily, and JVM
     * class initialization builds it exactly once even with concurrent callers.
     */
    public static DeviceTreeRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Posts the code under the deviceCode key; unlike the other methods it wraps the callback in
     * DeviceTreeCallback, which gives the same main-handler delivery.
     */
    public void submitDeviceCode(Context context, String deviceId, StringCallback callback) {
        RequestParams request = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap params = TextHelper.singletonMap("deviceCode", deviceId);
        request.heads = heads;
        request.bodys = params;
        request.type = "post";
        request.context = context;
        request.url = ApiUrls.DEVICE_CODE_SUBMIT_URL;
        NetworkRequesterImpl.getInstance().sendRequest(request, new DeviceTreeCallback(this, callback));
    }

    /**
     * GET request for the children of the given node, sent under classtreeParentcode.
     */
    public void queryClassTreeChildren(Context context, String rootClasstreeId, StringCallback callback) {
        RequestParams request = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap params = TextHelper.singletonMap("classtreeParentcode", rootClasstreeId);
        request.heads = heads;
        request.bodys = params;
        request.type = "get";
        request.context = context;
        request.url = ApiUrls.CLASSTREE_CHILDREN_URL;
        NetworkRequesterImpl.getInstance().sendRequest(request, new StringCallback() {
            @Override
            public void onError(String errorBody, int errorCode) {
                // Posting queues delivery on the main handler, so the caller's callback never runs
                // inside the network client's own call.
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    getClassName();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != callback) {
                        callback.onError(errorBody, errorCode);
                    }
                });
            }

            @Override
            public void onSuccess(String successResult) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    getClassName();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != callback) {
                        callback.onSuccess(successResult);
                    }
                });
            }
        });
    }

    /**
     * Uses the same classtreeParentcode key as queryClassTreeChildren, but with the fixed value
     * "-1" and a POST to a different URL.
     */
    public void queryRootTree(Context context, StringCallback callback) {
        RequestParams request = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap params = TextHelper.singletonMap("classtreeParentcode", "-1");
        request.context = context;
        request.heads = heads;
        request.bodys = params;
        request.type = "post";
        request.url = ApiUrls.ROOT_CLASSTREE_URL;
        NetworkRequesterImpl.getInstance().sendRequest(request, new StringCallback() {
            @Override
            public void onError(String errorBody, int errorCode) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    getClassName();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != callback) {
                        callback.onError(errorBody, errorCode);
                    }
                });
            }

            @Override
            public void onSuccess(String successResult) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    getClassName();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != callback) {
                        callback.onSuccess(successResult);
                    }
                });
            }
        });
    }

    /**
     * GET request with two keys, deviceCode and selectedState, built by pairMap.
     */
    public void queryDeviceState(Context context, String deviceCode, String selectedState, StringCallback callback) {
        RequestParams request = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap params = TextHelper.pairMap("deviceCode", deviceCode, "selectedState", selectedState);
        request.heads = heads;
        request.bodys = params;
        request.type = "get";
        request.context = context;
        request.url = ApiUrls.DEVICE_STATE_URL;
        NetworkRequesterImpl.getInstance().sendRequest(request, new StringCallback() {
            @Override
            public void onError(String errorBody, int errorCode) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    getClassName();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != callback) {
                        callback.onError(errorBody, errorCode);
                    }
                });
            }

            @Override
            public void onSuccess(String successResult) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    getClassName();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != callback) {
                        callback.onSuccess(successResult);
                    }
                });
            }
        });
    }

    public static String getClassName() {
        return "e.o.a.c.a.d.j";
    }

    /**
     *  SingletonHolder
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens through getInstance or
         * any direct access to this field.
         */
        public static final DeviceTreeRepository INSTANCE = new DeviceTreeRepository();
    }
}
