/*
 * Process-wide holder for a Context and a WeChat IWXAPI, created on first access; callers set both
 * fields themselves after getInstance.
 */
package wechat.register;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiHolder {

    private static final String TAG = "e.o.a.c.f.i.a.b";

    /**
     * The nested class is initialized only on the first getInstance call, and the JVM runs that
     * initialization exactly once even with concurrent callers.
     */
    public static class SingletonHolder{
        public static final WxApiHolder instance = new WxApiHolder();
    }

    private WxApiHolder() {
    }

    public static WxApiHolder getInstance() {
        return SingletonHolder.instance;
    }

    public Context context;
    public IWXAPI api;

    public static String getTag() {
        return TAG;
    }
}
