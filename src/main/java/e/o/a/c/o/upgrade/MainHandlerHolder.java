/*
 * Supplies one main-looper Handler, created on the first read of INSTANCE, so work posted to it
 * runs on the UI thread.
 */
package e.o.a.c.o.upgrade;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder {

    public Handler mainHandler;

    public MainHandlerHolder() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static class MainHandlerInstanceHolder {
        public final static MainHandlerHolder INSTANCE = new MainHandlerHolder();
    }
}
