/*
 * Applies a promotion code. applyPromotion builds a "post" RequestParams with a fixed User-Agent
 * header and the code as the only body field, then sends it through the NetworkRequesterImpl
 * singleton. PromotionCallback posts the result to MainHandlerHolder's handler, where the caller's
 * callback is invoked. The class has the default public constructor and no fields, so separate
 * instances behave the same.
 */
package app.api.impl;

import android.content.Context;

import app.api.PromotionApi;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.HashMap;

/**
 * 优惠券相关的api总接口实现
 */
public class PromotionApiImpl implements PromotionApi {

    /**
     * 优惠券生效
     */
    public void applyPromotion(Context context, String promoCode, final StringCallback callback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        HashMap<String, Object> bodys = new HashMap<>();
        // Sent under "promotionCode" even though the parameter is named promoCode; a null value is
        // kept as a null body entry.
        bodys.put("promotionCode", promoCode);
        RequestParams params = new RequestParams();
        params.context = context;
        params.heads = headers;
        params.bodys = bodys;
        params.type = "post";
        params.url = ApiUrls.PROMOTION_URL;
        NetworkRequesterImpl.getInstance().sendRequest(params, new PromotionCallback(callback));
    }


    /**
     * Wraps the caller's callback so the requester's result is re-posted to MainHandlerHolder's
     * handler before delivery.
     */
    public class PromotionCallback implements StringCallback {

        public StringCallback callback;

        public PromotionCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new PromotionStatusRunnable(msg, status));
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new PromotionMessageRunnable(message));
        }


        /**
         * Keeps msg and status in fields until the handler runs it, then forwards them to onError
         * if the callback is not null.
         */
        public class PromotionStatusRunnable implements Runnable {
            String msg;
            int status;

            public PromotionStatusRunnable(String msg, int status) {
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

        public class PromotionMessageRunnable implements Runnable {
            String message;

            public PromotionMessageRunnable(String message) {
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
