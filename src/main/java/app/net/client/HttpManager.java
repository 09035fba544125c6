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

import g.a0;
import g.b0;
import g.c0;
import g.e0;
import g.e_2;
import g.f_2;
import g.u;
import g.z;

import java.io.IOException;

/**
 * http管理类
 */
public class HttpManager {
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully
     * constructed instance.
     */
    public static volatile HttpManager instance;
    public final z client;

    public static String getTag() {
        return "e.o.a.c.h.c.a";
    }

    /**
     * The two interceptors are added in this order, which is the order they are registered on the
     * builder.
     */
    public HttpManager() {
        z.a builder = new z.a();

        builder.a(new HeaderInterceptor());
        builder.a(new LoginInterceptor());

        client = new z(builder);
    }

    /**
     * 单例
     */
    public static HttpManager getInstance() {
        // Double-checked locking: the unsynchronized check avoids the lock after creation, and the
        // second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The request is sent asynchronously and the callback is invoked from the completion handlers
     * below. A null callback means the result is dropped.
     */
    public void request(String url, @Nullable u heads, @Nullable b0 body, StringCallback callback) {

        a0.a builder = new a0.a();
        builder.b(url);
        // Passing heads replaces the default. The User-Agent entry is set only when no headers are
        // given.
        if (heads != null) {
            builder.a(heads);
        }else{
            builder.a("User-Agent","CompShopping");
        }

        if (body != null) {
            builder.a(body);
        }
        a0 request = builder.a();

        e_2 call = client.a(request);
        ((g.h0.g.e_2) call).a(new f_2() {
            @Override
            public void a(@NonNull e_2 call, @NonNull IOException e) {
                getTag();
                String logMessage = "onFailure=" + e.getMessage() + ",url=" + url;
                UserTracker.instance.track();
                if (callback != null) {
                    callback.onError(e.getMessage(), 1002);
                }
            }

            @Override
            public void a(@NonNull e_2 call, @NonNull c0 response) {
                try {
                    e0 responseBody = response.h;
                    if (responseBody == null) {
                        if (callback != null) {
                            callback.onError("response body is empty", 1002);
                        }
                        getTag();
                        String logMessage = "response empty! url=" + url;
                        UserTracker.instance.track();
                    } else {
                        String result = responseBody.e();
                        int errNo = response.e_4;
                        getTag();
                        String logMessage = "request url：" + url + "\n" + result;
                        UserTracker.instance.track();
                        if (callback != null) {
                            // Only exactly 200 counts as success. Any other status, including
                            // other 2xx, goes to onError with the body as the message.
                            if (errNo == 200) {
                                callback.onSuccess(result);
                            } else {
                                // 500..599 are collapsed to 1002. For example, 503 reports 1002,
                                // while 404 is passed through unchanged.
                                if (errNo >= 500 && errNo < 600) {
                                    errNo = 1002;
                                }
                                callback.onError(result, errNo);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getTag();
                    String logMessage = "request url：" + url + "\n error=" + e.getMessage();
                    UserTracker.instance.track();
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
    public void fetchBitmap(String url, u heads, BitmapCallback callback) {
        try {
            a0.a builder = new a0.a();
            builder.b(url);

            builder.a(heads);
            a0 request = builder.a();
            UserTracker.instance.track();
            e_2 call = client.a(request);
            f_2 callback2 = new f_2() {
                @Override
                public void a(@NonNull e_2 call, @NonNull IOException e) {
                    getTag();
                    e.getMessage();
                    UserTracker.instance.track();
                    if (callback != null) {
                        ((ResultListener) callback).onError(e.getMessage(), 1002);
                    }
                }

                @Override
                public void a(@NonNull e_2 call, @NonNull c0 response) {
                    try {
                        e0 responseBody = response.h;
                        if (responseBody == null) {
                            if (callback != null) {
                                ((ResultListener) callback).onError("response body is empty", 1002);
                            }
                            getTag();
                            String logMessage = "response empty! url=" + url;
                            UserTracker.instance.track();
                        } else {
                            // The body is decoded before the status is checked, so the stream is
                            // already consumed when a non-200 response reaches onError below.
                            Bitmap bitmap = BitmapFactory.decodeStream(responseBody.d().inputStream());
                            int errNo = response.e_4;
                            getTag();
                            String codeLog = "code=" + errNo;
                            UserTracker.instance.track();
                            if (errNo == 200) {
                                // A 200 response that fails to decode produces no callback at all.
                                if (bitmap != null) {
                                    String content_type = responseBody.c().a_3;
                                    long length = responseBody.b();
                                    String bitmapLog = "A=" + bitmap;
                                    UserTracker.instance.track();
                                    String typeLog = "B=" + content_type;
                                    UserTracker.instance.track();
                                    String lengthLog = "C=" + length;
                                    UserTracker.instance.track();
                                    if (callback != null) {
                                        ResultListener listener = (ResultListener) callback;
                                        // Success is delivered as a Message with what=100 and the
                                        // Bitmap as obj. It is sent only if the listener's handler
                                        // is non-null, and onError is never called on success.
                                        if (listener.outer.handler != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 100;
                                            msg.obj = bitmap;
                                            listener.outer.handler.sendMessage(msg);
                                        }
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    // Same 5xx-to-1002 mapping as request.
                                    if (errNo >= 500 && errNo < 600) {
                                        errNo = 1002;
                                    }
                                    ((ResultListener) callback).onError(responseBody.e(), errNo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            ((ResultListener) callback).onError("request exception:" + e.getMessage(), 1002);
                        }
                    }
                }
            };
            ((g.h0.g.e_2) call).a(callback2);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            UserTracker.instance.track();
        }
    }
}
