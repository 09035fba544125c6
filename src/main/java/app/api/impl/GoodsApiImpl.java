/*
 * Sends goods query, add-to-cart and member detail requests using a Context fixed at construction.
 * Each method fills a new RequestParams with a fixed User-Agent header, a body map built from the
 * caller's params, the method string and an ApiUrls address, then passes it to the
 * NetworkRequesterImpl singleton. A per-request wrapper callback posts the outcome to
 * MainHandlerHolder's handler as a named Runnable, which then calls the caller's callback. Unlike
 * the collect and member APIs, this class has a public constructor, so each instance carries its
 * own Context.
 */
package app.api.impl;

import android.content.Context;

import app.api.GoodsApi;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.HashMap;

public class GoodsApiImpl implements GoodsApi {

    /**
     * Public and mutable; each call reads it when building the request, so replacing it changes
     * the Context for later requests only.
     */
    public Context context;

    public GoodsApiImpl(Context context) {
        this.context = context;
    }

    /**
     * 查询商品信息
     */
    public void queryGoods(HashMap<String, Object> params, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        // Only non-null codes are sent, so the body can hold either, both or neither; for example,
        // params {goodsCode="A1", skuCode=null} gives a body with goodsCode only.
        if (params.get("goodsCode") != null) {
            bodys.put("goodsCode", params.get("goodsCode"));
        }
        if (params.get("skuCode") != null) {
            bodys.put("skuCode", params.get("skuCode"));
        }
        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.context = context;
        requestParams.type = "post";
        requestParams.url = ApiUrls.GOODS_QUERY_URL;
        // Only queryGoods sets this flag; the other requests leave the RequestParams default.
        requestParams.handleRequestError = true;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new GoodsCodeCallback(callback));
    }

    /**
     * 加入购物车
     */
    public void addToCart(HashMap<String, Object> params, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        // Both fields are copied unconditionally, so a missing skuId or goodsNum is sent as a null
        // value.
        bodys.put("skuId", params.get("skuId"));
        bodys.put("goodsNum", params.get("goodsNum"));
        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.context = context;
        requestParams.type = "post";
        requestParams.url = ApiUrls.CART_ADD_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new CartAddCallback(callback));
    }

    /**
     * @Description 获取当前会员所有的会员信息
     */
    public void getMemberDetail(HashMap<String, Object> params, final StringCallback callback) {
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> heads = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        heads.put("User-Agent", "CompShopping");
        // A null params map throws NullPointerException here before any request is built.
        bodys.put("memberCode", params.get("memberCode"));

        requestParams.heads = heads;
        requestParams.bodys = bodys;
        requestParams.context = context;
        requestParams.type = "get";
        // Member detail goes out as a "get" to MEMBER_DETAIL_URL with memberCode as the only body
        // field.
        requestParams.url = ApiUrls.MEMBER_DETAIL_URL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new MemberDetailCallback(callback));
    }


    /**
     * Forwards goods query results by posting a named Runnable for each outcome to
     * MainHandlerHolder's handler.
     */
    public class GoodsCodeCallback implements StringCallback {

        public StringCallback callback;

        public GoodsCodeCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            // The status Runnable is an inner class, so it reads this wrapper's callback field
            // when run rather than copying it now.
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new GoodsCodeStatusRunnable(msg, status));
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new GoodsCodeMessageRunnable(message));
        }

        /**
         * Stores msg and status at construction so the values survive until the handler runs it.
         */
        public class GoodsCodeStatusRunnable implements Runnable {
            String msg;
            int status;

            public GoodsCodeStatusRunnable(String msg, int status) {
                this.msg = msg;
                this.status = status;
            }

            @Override
            public void run() {
                // A null callback drops the result without error.
                if (callback != null) {
                    callback.onError(msg, status);
                }
            }
        }

        /**
         * Stores the success text and forwards it to onSuccess when run, again skipping a null
         * callback.
         */
        public class GoodsCodeMessageRunnable implements Runnable {
            String message;

            public GoodsCodeMessageRunnable(String message) {
                this.message = message;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        }
    }

    /**
     * Same forwarding pattern as GoodsCodeCallback, used for add-to-cart replies.
     */
    public class CartAddCallback implements StringCallback {
        public StringCallback callback;

        public CartAddCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new CartAddStatusRunnable(msg, status));
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new CartAddMessageRunnable(message));
        }


        public class CartAddStatusRunnable implements Runnable {
            String msg;
            int status;

            public CartAddStatusRunnable(String msg, int status) {
                this.msg = msg;
                this.status = status;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(msg, status);
                }
            }
        }

        public class CartAddMessageRunnable implements Runnable {
            String message;

            public CartAddMessageRunnable(String message) {
                this.message = message;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        }
    }

    /**
     * Same forwarding pattern as GoodsCodeCallback, used for member detail replies.
     */
    public class MemberDetailCallback implements StringCallback {

        public StringCallback callback;

        public MemberDetailCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new MemberDetailStatusRunnable(msg, status));
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new MemberDetailMessageRunnable(message));
        }

        public class MemberDetailStatusRunnable implements Runnable {
            String msg;
            int status;

            public MemberDetailStatusRunnable(String msg, int status) {
                this.msg = msg;
                this.status = status;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(msg, status);
                }
            }
        }

        public class MemberDetailMessageRunnable implements Runnable {
            String message;

            public MemberDetailMessageRunnable(String message) {
                this.message = message;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        }
    }
}
