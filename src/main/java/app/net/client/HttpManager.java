/*
 * Holds one OkHttpClient with a header interceptor and a login interceptor, and runs asynchronous
 * calls on it. request sends a GET, or a POST when a body is given, and routes the text response
 * to a StringCallback: status 200 goes to onSuccess, while any other status, a missing body, an
 * I/O failure or an exception goes to onError. fetchBitmap follows the same path for images: it
 * decodes a 200 body into a Bitmap and posts it to the listener's handler. The callbacks run on
 * OkHttp's background threads, not the main thread.
 */
package app.net.client;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.ui2.ResultListener;
import app.net.callback.BitmapCallback;
import app.net.callback.StringCallback;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.LoginInterceptor;
import app.shop.analytics.UserTracker;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * http管理类
 */
public class HttpManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile HttpManager instance;
    /**
     * Shared by every call, so OkHttp reuses its connection pool and threads across requests.
     */
    public final OkHttpClient client;

    public static String getTag() {
        return "e.o.a.c.h.c.a";
    }

    public HttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order they are added, so HeaderInterceptor sees each
        // request before LoginInterceptor.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new LoginInterceptor());

        client = builder.build();
    }

    /**
     * 单例
     */
    public static HttpManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void request(String url, @Nullable Headers heads, @Nullable RequestBody body, StringCallback callback) {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Headers from the caller replace all defaults, so the User-Agent is set only when heads
        // is null. A caller passing its own headers must include it if it is needed.
        if (heads != null) {
            builder.headers(heads);
        }else{
            builder.header("User-Agent","CompShopping");
        }

        // Without a body the builder keeps its default GET method. With a body it becomes a POST.
        if (body != null) {
            builder.post(body);
        }
        Request request = builder.build();

        Call call = client.newCall(request);
        // enqueue returns at once, and the callback fires later on an OkHttp thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                getTag();
                String logMessage = "onFailure=" + e.getMessage() + ",url=" + url;
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (callback != null) {
                    // Transport failures such as timeouts or unreachable hosts reach onError as
                    // 1002, with the exception message as the text.
                    callback.onError(e.getMessage(), 1002);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        if (callback != null) {
                            callback.onError("response body is empty", 1002);
                        }
                        getTag();
                        String logMessage = "response empty! url=" + url;
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    } else {
                        // string() reads the whole body into memory and closes it, so it can be
                        // called only once.
                        String result = responseBody.string();
                        int errNo = response.code();
                        getTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        if (callback != null) {
                            if (errNo == HttpURLConnection.HTTP_OK) {
                                callback.onSuccess(result);
                            } else {
                                // Server errors 500 to 599 are folded into 1002, the same code
                                // used for transport failures, and other statuses pass through
                                // unchanged. For example, a 503 reaches onError as 1002 and a 404
                                // as 404. In both cases the raw body text is the message.
                                if (errNo >= 500 && errNo < 600) {
                                    errNo = 1002;
                                }
                                callback.onError(result, errNo);
                            }
                        }
                    }
                } catch (Exception e) {
                    // This catch takes anything thrown while reading the body or from the callback
                    // itself. So a callback that throws inside onSuccess also gets onError with
                    // 1002 and a "request exception:" prefix.
                    e.printStackTrace();
                    getTag();
                    String logMessage = "request url：" + url + "\n error=" + e.getMessage();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (callback != null) {
                        callback.onError("request exception:" + e.getMessage(), 1002);
                    }
                }
            }
        });
    }

    /**
     * 获取网络图片
     */
    public void fetchBitmap(String url, Headers heads, BitmapCallback callback) {
        // The outer try catches failures while building or enqueuing, such as an invalid URL
        // rejected by Request.Builder. It reports them as 1002 before any network call.
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);

            // Unlike request, no default User-Agent is added when heads is null.
            if (heads != null) {
                builder.headers(heads);
            }
            Request request = builder.build();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            Call call = client.newCall(request);
            Callback responseCallback = new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    getTag();
                    e.getMessage();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    // The callback is cast to ResultListener on every path, so callers must pass a
                    // ResultListener.
                    if (callback != null) {
                        ((ResultListener) callback).onError(e.getMessage(), 1002);
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            if (callback != null) {
                                ((ResultListener) callback).onError("response body is empty", 1002);
                            }
                            getTag();
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        } else {
                            // The body is decoded only for a 200 response, so a non-200 error
                            // body is still unread when it reaches onError below.
                            Bitmap bitmap = response.code() == HttpURLConnection.HTTP_OK ? BitmapFactory.decodeStream(responseBody.source().inputStream()) : null;
                            int errNo = response.code();
                            getTag();
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                            if (errNo == HttpURLConnection.HTTP_OK) {
                                // A 200 response that fails to decode is reported through onError.
                                if (bitmap != null) {
                                    String content_type = responseBody.contentType().toString();
                                    long length = responseBody.contentLength();
                                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                    if (callback != null) {
                                        ResultListener listener = (ResultListener) callback;
                                        // The bitmap is delivered only as a message with what 100
                                        // and obj set to the bitmap. If the listener has no
                                        // handler, neither a result nor an error is reported.
                                        if (listener.outer.handler != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 100;
                                            msg.obj = bitmap;
                                            listener.outer.handler.sendMessage(msg);
                                        }
                                    }
                                } else if (callback != null) {
                                    ((ResultListener) callback).onError("bitmap decode failed", 1002);
                                }
                            } else {
                                if (callback != null) {
                                    // Same 5xx-to-1002 folding as in request. The unread error
                                    // body is read here as the message.
                                    if (errNo >= 500 && errNo < 600) {
                                        errNo = 1002;
                                    }
                                    ((ResultListener) callback).onError(responseBody.string(), errNo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            ((ResultListener) callback).onError("request exception:" + e.getMessage(), 1002);
                        }
                    } finally {
                        // Runs on every path through onResponse, so the response and its
                        // connection are released after decoding, after an error and after an
                        // exception.
                        response.close();
                    }
                }
            };
            call.enqueue(responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            if (callback != null) {
                ((ResultListener) callback).onError("request exception:" + e.getMessage(), 1002);
            }
        }
    }
}
