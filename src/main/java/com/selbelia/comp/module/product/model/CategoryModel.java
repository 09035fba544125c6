/*
 * Builds the category-loading POST request and relays its result to a caller's listener through
 * the handler held by HandlerTask. loadCategories fills a SanyNetworkRequest with the stored
 * context, fixed headers and an empty parameter map, then sends it via the SanyNetworkServiceImp
 * singleton wrapped in MainThreadListener. That wrapper turns each callback into a Runnable posted
 * to the handler, so the caller's listener runs later on the handler's thread, not inside the
 * network callback.
 */
package com.selbelia.comp.module.product.model;

import android.content.Context;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.product.network.INetworkRequest;
import com.selbelia.comp.module.ui.utils.HandlerTask;

import java.util.HashMap;

public class CategoryModel implements INetworkRequest {


    public Context context;

    public CategoryModel(Context context) {

        this.context = context;
    }

    /**
     * 加载标签
     */
    public void loadCategories(INetworRequestListener listener) {

        SanyNetworkRequest request = new SanyNetworkRequest();

        HashMap<String, Object> header = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();

        // The header map carries these three fixed values, and params stays empty, so nothing in
        // the request depends on caller input.
        header.put("pbCode", "0007");
        header.put("dataStateStr", "1,4");
        header.put("orderStr", "PRIORITY");

        request.context = context;
        request.params = params;
        request.headers = header;
        request.method = "post";
        request.url = Gateway.CLASSIFY_GATEWAY;

        // The caller's listener is not handed to the service directly; only the wrapper is, so
        // every response passes through a posted Runnable.
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new MainThreadListener(this, listener));
    }

    // 将网络回调切换到主线程执行
    private class MainThreadListener implements INetworRequestListener {
        private final INetworRequestListener listener;

        public MainThreadListener(CategoryModel categoryModel, INetworRequestListener listener) {
            this.listener = listener;

        }

        @Override
        public void onFailureWithCode(final String message, final int code) {
            HandlerTask.InstanceHolder.instance.mainHandler.post(new ErrorRunnable(message, code));
        }

        @Override
        public void onFailure(final String message) {
            // SuccessRunnable is the path for onFailure: it carries the response text unchanged to
            // the listener's onFailure.
            HandlerTask.InstanceHolder.instance.mainHandler.post(new SuccessRunnable(message));
        }

        class ErrorRunnable implements Runnable {
            private final String message;
            private final int code;

            public ErrorRunnable(String message, int code) {
                this.message = message;
                this.code = code;
            }

            @Override
            public void run() {
                listener.onFailureWithCode(message, code);
            }
        }

        class SuccessRunnable implements Runnable {
            private final String message;

            public SuccessRunnable(String message) {
                this.message = message;
            }

            @Override
            public void run() {
                // A null listener makes this Runnable do nothing.
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
        }
    }
}
