/*
 * Adds common headers to each request passing through it: a fixed User-Agent, the app version, a
 * client value of android, and a saas-token when one is stored. The version string is escaped
 * character by character before use, because OkHttp rejects header values containing control or
 * non-ASCII characters.
 */
package app.net.interceptor;

import androidx.annotation.NonNull;

import app.route.ToastUtils2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/***
 *  自定义放入请求头的公共参数
 */
public class HeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request.Builder builder=chain.request().newBuilder();
        builder.addHeader("User-Agent","CompShopping");
        String versionName=ToastUtils2.getAppVersion();
        // 非可打印ASCII字符转成 \\uXXXX 形式,避免请求头非法
        StringBuffer sb = new StringBuffer();
        int len = versionName.length();
        for (int i = 0; i < len; i++) {
            char c = versionName.charAt(i);
            if ((c > 0x1F) && (c < 0x7F)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.addHeader("version", sb.toString());
        builder.addHeader("client", "android");
        // LoginInterceptor reads the saas-token header of the request it receives to decide
        // whether an expired-login response should trigger a refresh.
        if(ToastUtils2.hasSaasToken()){
            builder.addHeader("saas-token", ToastUtils2.getSaasToken());
        }
        Request request=builder.build();
        return chain.proceed(request);
    }
}
