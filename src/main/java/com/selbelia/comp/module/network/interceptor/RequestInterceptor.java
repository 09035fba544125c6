/*
 * OkHttp interceptor that rebuilds every outgoing request with fixed User-Agent and client headers
 * and a version header from PayService. It adds a saas-token header only while PayService reports
 * a token, then passes the request on down the chain.
 */
package com.selbelia.comp.module.network.interceptor;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.pay.PayService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // addHeader appends and does not replace headers that have the same name.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("User-Agent", "CompShopping");
        builder.addHeader("version", PayService.getVersion()); // 获取版本号
        builder.addHeader("client", "android");
        if (PayService.hasToken()) {
            builder.addHeader("saas-token", PayService.getToken());
        }

        Request request = builder.build();
        return chain.proceed(request);
    }
}
