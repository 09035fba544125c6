/*
 * Exposes report to page JavaScript through @JavascriptInterface and passes each non-empty message
 * to the inherited parseJsMessage as console input.
 */
package com.tencent.beacon.event.jsbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class ConsoleBridge extends JsBridge {

    public ConsoleBridge(JsCallListener listener) {
        super(listener);
    }

    @JavascriptInterface
    public void report(String message) {
        String logMessage = "reportMessage  message: " + message;
        if (!TextUtils.isEmpty(message)) {
            parseJsMessage("console", message);
        }
    }
}
