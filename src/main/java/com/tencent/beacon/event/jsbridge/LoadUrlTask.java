/*
 * Runnable posted by runJsCode that loads the script into the bridge's current WebView, and does
 * nothing if release has cleared it.
 */
package com.tencent.beacon.event.jsbridge;

public class LoadUrlTask implements Runnable {
    public final JsBridge bridge;
    public final String script;

    public LoadUrlTask(JsBridge jsBridge, String str) {
        this.bridge = jsBridge;
        this.script = str;
    }

    @Override
    public void run() {
        if (JsBridge.getWebView(this.bridge) != null) {
            JsBridge.getWebView(this.bridge).loadUrl(this.script);
        }
    }
}
