/*
 * Builds HTTP calls on HttpManager from a RequestParams. sendRequest checks connectivity, then
 * dispatches on the type string. getRequest appends bodys to the URL as a query, and postRequest
 * sends bodys as JSON or as a form. requestWithListener takes the GET path for images through
 * fetchBitmap. buildQuery and buildHeaders convert the parameter maps, and getNetworkType reports
 * the kind of active connection. When offline, the request methods fail at once with code 1001 and
 * send nothing.
 */
package app.net.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;

import app.login.ui2.ResultListener;
import app.net.callback.BitmapCallback;
import app.net.callback.NetworkRequester;
import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * http请求处理网络请求
 */
public final class NetworkRequesterImpl implements NetworkRequester {
    /**
     * Holder idiom: the JVM initialises this class, and so builds the instance, on the first
     * getInstance call. Class initialisation is thread-safe without explicit locking.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public final static NetworkRequesterImpl instance = new NetworkRequesterImpl();
    }

    public static NetworkRequesterImpl getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * params.type must be non-null and callback must be non-null. The type is compared
     * case-insensitively, so "GET" and "Post" are accepted, while "put" fails with 1002.
     */
    public void sendRequest(RequestParams params, StringCallback callback) {
        if (NetworkUtils.isConnected()) {
            // 获取请求类型
            String type = params.type.toLowerCase();
            if ("post".equals(type) || "get".equals(type)) {
                try {
                    if ("get".equals(type)) {
                        getRequest(params, callback);
                    } else if ("post".equals(type)) {
                        postRequest(params, callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage(), 1002);
                    e.getMessage();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }
            } else {
                callback.onError("请求get/post类型不正确", 1002);
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
        } else {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // 1001 is used only for this no-connection case here and in requestWithListener.
            callback.onError("no net", 1001);
        }
    }

    /**
     * 获取请求
     *
     * @param params   请求参数
     * @param callback 回调
     */
    public final void getRequest(RequestParams params, StringCallback callback) {
        Context context = params.context;
        HashMap<String, Object> heads = params.heads;
        HashMap<String, Object> bodys = params.bodys;
        String url = params.url;
        // A null bodys leaves the URL unchanged. Otherwise "?" is always inserted, so params.url
        // is expected to carry no query of its own.
        if (bodys != null) {
            // An empty map gives "url?".
            String query = buildQuery(bodys);
            url = String.format("%s?%s", params.url, query);
        }

        // A null heads map gives null Headers, which makes HttpManager.request add its default
        // User-Agent.
        Headers headers = buildHeaders(heads);

        HttpManager.getInstance().request(url, headers, null, callback);
    }

    /**
     * 请求bitmap
     */
    public void requestWithListener(RequestParams params, BitmapCallback callback) {
        if (!NetworkUtils.isConnected()) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            ((ResultListener) callback).onError("no net", 1001);
            return;
        }

        Context context = params.context;
        HashMap<String, Object> heads = params.heads;
        HashMap<String, Object> bodys = params.bodys;
        String url = params.url;
        if (bodys != null) {
            String query = buildQuery(bodys);
            url = String.format("%s?%s", params.url, query);
        }

        Headers headers = buildHeaders(heads);

        // There is no type check on this path, and the image is always fetched with GET because no
        // body is passed.
        HttpManager.getInstance().fetchBitmap(url, headers, callback);
    }

    /**
     * 获取网络类型
     **/
    public static int getNetworkType(Context context) {
        // Returns -1 when there is no active network, 0 for mobile and 1 for Wi-Fi. Any other
        // type, such as Ethernet, also returns -1.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = 0;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    private NetworkRequesterImpl(){

    }

    /**
     * 参数转文本
     */
    public final String buildQuery(HashMap<String, Object> params) {
        // Values are URL-encoded as UTF-8, keys are appended as is. HashMap order is unspecified, so
        // {a=1, b=x} may give "a=1&b=x" or "b=x&a=1".
        StringBuilder builder = new StringBuilder();
        // Iterate through the params map and build the query string
        int count = 0;
        for (String key : params.keySet()) {
            if (count > 0) {
                builder.append("&");
            }
            builder.append(key);
            builder.append("=");
            try {
                // String.valueOf turns a null value into the text "null", which is then encoded
                // like any other value.
                builder.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(params.get(key));
            }
            count++;
        }

        return builder.toString();
    }

    /**
     * 参数转Heads
     */
    public final Headers buildHeaders(HashMap<String, Object> heads) {
        // Null in gives null out, which HttpManager.request treats as "use the default headers".
        if (heads == null) {
            return null;
        }

        Headers.Builder headerBuilder = new Headers.Builder();
        Iterator<String> iterator = heads.keySet().iterator();

        for (; iterator.hasNext(); ) {
            String values = iterator.next();
            // Headers.Builder.add throws IllegalArgumentException for a name or value with
            // characters not allowed in headers, such as a newline. When called from sendRequest,
            // the exception reaches its catch.
            headerBuilder.add(values, String.valueOf(heads.get(values)));
        }
        return headerBuilder.build();
    }

    /**
     * post请求
     */
    public final void postRequest(RequestParams params, StringCallback callback) {
        String bodyLog = "BodyMap：" + JSON.toJSONString(params.bodys);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        Context context = params.context;
        HashMap<String, Object> heads = params.heads;

        HashMap<String, Object> bodys = params.bodys;
        // A POST needs a bodys map, even an empty one. A null map fails with 402 before any
        // request is built.
        if (bodys == null) {
            callback.onError("bodys==null", 402);
        } else {
            RequestBody requestBody = null;
            if (params.isJsonPost) {    // json
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                // The whole map is serialised with fastjson, so {id=5} is sent as {"id":5} under
                // application/json.
                String json = JSON.toJSONString(bodys);
                requestBody = RequestBody.create(mediaType, json);
            } else {                    // form
                String key;
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Iterator<String> iterator = bodys.keySet().iterator(); iterator.hasNext(); ) {
                    key = iterator.next();
                    // Values go through String.valueOf, so nested objects are sent as their
                    // toString text and null as "null".
                    String value = String.valueOf(bodys.get(key));

                    // Keys and values are form-encoded pair by pair.
                    formBuilder.add(key, value);
                }
                requestBody = formBuilder.build();
            }

            Headers headers = buildHeaders(heads);

            // The non-null body makes HttpManager send a POST.
            HttpManager.getInstance().request(params.url, headers, requestBody, callback);
        }
    }

}
