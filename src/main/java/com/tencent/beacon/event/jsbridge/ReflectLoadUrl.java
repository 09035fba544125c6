/*
 * Runnable posted by runJsCodeX5 that calls the looked-up loadUrl method on the bridge's host view
 * with the script, reading the host view only when it runs.
 */
package com.tencent.beacon.event.jsbridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectLoadUrl implements Runnable {
    public final JsBridge bridge;
    public final Method loadUrlMethod;
    public final String script;

    public ReflectLoadUrl(JsBridge jsBridge, Method method, String str) {
        this.bridge = jsBridge;
        this.loadUrlMethod = method;
        this.script = str;
    }

    @Override
    public void run() {
        try {
            new StringBuilder().append("runJsCodeX5 loadUrl.invoke run ").append(this.loadUrlMethod).toString();
            // An exception thrown inside loadUrl arrives as InvocationTargetException and is
            // printed; other runtime exceptions, such as a NullPointerException from a null host
            // view, are not caught here.
            this.loadUrlMethod.invoke(JsBridge.getHostView(this.bridge), this.script);
        } catch (IllegalAccessException e) {
            String logMessage = "runJsCodeX5 run catch " + e;
            e.printStackTrace();
        } catch (InvocationTargetException e2) {
            String logMessage = "runJsCodeX5 InvocationTargetException catch " + e2;
            e2.printStackTrace();
        }
    }
}
