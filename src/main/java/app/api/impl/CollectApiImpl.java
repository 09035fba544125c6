/*
 * Sends the collection and footprint requests and hands each reply back to the caller through the
 * handler held by MainHandlerHolder. Each public method builds a fresh RequestParams with a fixed
 * User-Agent header, copies chosen keys from the caller's map into a new body map, sets the method
 * string and an ApiUrls address, then passes it to the NetworkRequesterImpl singleton. A matching
 * wrapper callback receives the result and posts it to that handler, so the caller's callback runs
 * from the handler's queue rather than directly on the requester's callback path. The object holds
 * no per-call state, and the private constructor makes CollectApiHolder.instance the way to reach
 * it.
 */
package app.api.impl;

import android.content.Context;

import app.api.CollectApi;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.HashMap;

/**
 * 收藏相关的api总接口实现
 */
public class CollectApiImpl implements CollectApi {

    /**
     * Holder idiom: instance is created when CollectApiHolder is first initialized, and class
     * initialization runs once, so every caller shares the same object.
     */
    public static class CollectApiHolder {
        public static final CollectApiImpl instance = new CollectApiImpl();
    }

    /**
     * Private, so code outside this class gets the object only through CollectApiHolder.instance.
     */
    private CollectApiImpl() {
    }

    /**
     * @Description 查询收藏列表
     */
    public void getCollectOps(Context context, HashMap<String, Object> params, final StringCallback callback) {
        // Built fresh per call, so concurrent requests never share header or body maps.
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        // A key missing from params gives null, and HashMap keeps that null as an entry rather
        // than dropping it; a null params map throws NullPointerException here.
        bodys.put("collectOpcode", params.get("collectOpcode"));
        bodys.put("collectType", params.get("collectType"));
        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.context = context;
        // The query uses "get", while the add, cancel and footprint calls below use "post".
        requestParams.type = "get";
        requestParams.url = ApiUrls.COLLECT_QUERY_URL;
        // The wrapper, not the caller's callback, is given to the requester, so results are
        // re-posted through MainHandlerHolder before the caller sees them.
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new CollectGetCallback(callback));
    }

    /**
     * @Description 新增收藏
     */
    public void collectOperations(Context context, HashMap<String, Object> params, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        // Five content fields plus the type are copied unconditionally; any the caller left out
        // are sent as null values.
        bodys.put("collectOpcode", params.get("collectOpcode"));
        bodys.put("collectOpcont", params.get("collectOpcont"));
        bodys.put("collectOppic", params.get("collectOppic"));
        bodys.put("collectOpnum", params.get("collectOpnum"));
        bodys.put("collectOpnum1", params.get("collectOpnum1"));
        bodys.put("collectType", params.get("collectType"));
        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.context = context;
        requestParams.type = "post";
        requestParams.url = ApiUrls.COLLECT_ADD_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new CollectOpCallback(callback));
    }

    /**
     * @Description 取消收藏
     */
    public void collectCode(Context context, HashMap<String, Object> params, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        // Cancel identifies the item by collectCode, not by the collectOpcode used for query and
        // add.
        bodys.put("collectCode", params.get("collectCode"));
        bodys.put("collectType", params.get("collectType"));
        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.context = context;
        requestParams.type = "post";
        requestParams.url = ApiUrls.COLLECT_CANCEL_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new CollectCodeCallback(callback));
    }

    /**
     * @Description 上传个人足迹信息
     */
    public void postFootprint(Context context, HashMap<String, Object> params, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        bodys.put("footprintOpcode", params.get("footprintOpcode"));
        bodys.put("footprintOpcont", params.get("footprintOpcont"));
        bodys.put("footprintOpnum", params.get("footprintOpnum"));
        // The picture is read from the caller's "dataPic" key but sent under "footprintOppic", so
        // callers must fill dataPic.
        bodys.put("footprintOppic", params.get("dataPic"));
        // The type is always "0"; any footprintType in params is ignored.
        bodys.put("footprintType", "0");
        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.context = context;
        requestParams.type = "post";
        requestParams.url = ApiUrls.FOOTPRINT_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new FootprintCallback(callback));
    }


    /**
     * Forwards query results: each outcome is wrapped in a Runnable and posted, so the caller's
     * method runs later from the handler's queue.
     */
    public class CollectGetCallback implements StringCallback {
        /**
         * Public and mutable; a null value makes both outcomes silently dropped.
         */
        public StringCallback callback;

        public CollectGetCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            // msg and status are final so the anonymous Runnable can capture them.
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the Runnable runs, not when it is posted, so setting
                    // callback to null in between also suppresses delivery.
                    if (callback != null) {
                        callback.onError(msg, status);
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }
            });
        }
    }


    /**
     * Same forwarding as CollectGetCallback, used for the add request.
     */
    public class CollectOpCallback implements StringCallback {
        public StringCallback callback;

        public CollectOpCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(msg, status);
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }
            });
        }
    }

    /**
     * Same forwarding as CollectGetCallback, used for the cancel request.
     */
    public class CollectCodeCallback implements StringCallback {
        public StringCallback callback;

        public CollectCodeCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(msg, status);
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }
            });
        }
    }

    /**
     * Same forwarding as CollectGetCallback, used for the footprint upload.
     */
    public class FootprintCallback implements StringCallback {
        public StringCallback callback;

        public FootprintCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(msg, status);
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }
            });
        }
    }
}
