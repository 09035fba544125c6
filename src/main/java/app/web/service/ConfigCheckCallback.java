/*
 * Handles the first step of a two-step check on the main thread. Only when the response has code 0
 * and data true does it call WebFragmentService.requestConfig to fetch the poster config with the
 * same callback. Any other answer, a parse exception or a network error sends false with an empty
 * array to the callback, cast to InviteResultCallback.
 */
package app.web.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.hybrid.bridge.InviteResultCallback;
import app.net.callback.StringCallback;
import app.shop.api.ApiHolder;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * network request
 * <p>
 */
public class ConfigCheckCallback implements StringCallback {
    public final WebFragmentService fragmentService;

    public final Context context;

    public final ApiHolder.ApiHolderInner callback;

    public ConfigCheckCallback(WebFragmentService fragmentService,
                        Context context,
                        ApiHolder.ApiHolderInner callback) {
        this.fragmentService = fragmentService;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(String errorMessage, int rspCode) {
        final MainHandlerHolder handler = MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE;
        handler.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ((InviteResultCallback) callback).sendInviteResult(false, new String[]{});
            }
        });
    }

    @Override
    public void onSuccess(final String result) {
        final MainHandlerHolder handler = MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE;
        handler.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resonseJSONObject = JSON.parseObject(result);
                    int code = resonseJSONObject.getIntValue("code");
                    Boolean data = resonseJSONObject.getBoolean("data");
                    // data is read as a Boolean, so a missing field gives null and counts as a
                    // refusal instead of failing on unboxing.
                    if (code == 0 && data != null && data) {
                        fragmentService.requestConfig(context, callback);
                        // Returning skips the failure report below; the result now comes from the
                        // config request.
                        return;
                    }
                } catch (Exception e) {
                    // The exception is only printed, and control falls through to the failure
                    // report.
                    e.printStackTrace();
                }
                ((InviteResultCallback) callback).sendInviteResult(false, new String[]{});
            }
        });
    }
}
