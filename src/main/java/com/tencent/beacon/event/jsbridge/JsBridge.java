package com.tencent.beacon.event.jsbridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.tencent.beacon.base.util.ELog;
import com.tencent.beacon.event.open.BeaconWebChromeClient;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.TextHelper;

/**
 * js桥梁
 */
public class JsBridge implements BeaconWebChromeClient.BeaconWebChromeClientListener {

    public WebView webView;
    public View hostView;
    public BeaconWebChromeClient chromeClient;

    /**
     * Only setHostView sets this, and nothing here clears it, not even release, so once it is true
     * runJsCode always takes the host-view path.
     */
    public Boolean useHostView = false;

    public JsCallListener listener;

    public JsBridge(JsCallListener listener) {
        this.listener = listener;
    }

    /**
     * The posted runnables read the field through these accessors when they run, so they see its
     * current value.
     */
    public static View getHostView(JsBridge jsBridge) {
        return jsBridge.hostView;
    }

    public static WebView getWebView(JsBridge jsBridge) {
        return jsBridge.webView;
    }

    public void release() {
        if (chromeClient != null) {
            chromeClient.removeWebChromeClientListener(this);
            chromeClient = null;
        }
        webView = null;

    }

    public void setHostView(@NonNull final View view) {
        hostView = view;
        useHostView = true;

    }

    public void setWebView(@NonNull final WebView webView) {
        this.webView = webView;
    }

    /**
     * A new BeaconWebChromeClient is installed on the WebView only when none is passed; a client
     * that is passed in is just stored and listened to.
     */
    public void attach(@NonNull final WebView webView,
            BeaconWebChromeClient beaconWebChromeClient) {
        this.webView = webView;
        this.chromeClient = beaconWebChromeClient;

        if (this.chromeClient == null) {
            this.chromeClient = new BeaconWebChromeClient();
            webView.setWebChromeClient(chromeClient);
        }

        this.chromeClient.addWebChromeClientListener(this);

    }

    public void runJsCode(String script) {
        TextHelper.discardConcat2("runJsCode script: ", script);
        if (useHostView) {
            runJsCodeX5(script);
            return;
        }
        if (webView == null) {
            return;
        }
        if (TextUtils.isEmpty(script)) {
            return;
        }

        // Posting runs loadUrl on the view's thread, as WebView requires; LoadUrlTask checks for
        // null again because release may clear webView first.
        webView.post(new LoadUrlTask(this, script));
    }

    /**
     * getMethod finds any public loadUrl(String) on the host view's runtime class and throws
     * NoSuchMethodException if there is none, which the catch logs.
     */
    public void runJsCodeX5(String script) {
        TextHelper.discardConcat2("runJsCodeX5 script: ", script);
        try {
            if (hostView == null) {
                return;
            }
            if (TextUtils.isEmpty(script)) {
                return;
            }

            Method loadUrlMethod = hostView.getClass().getMethod("loadUrl", String.class);

            if (loadUrlMethod == null) {
                return;
            }
            new StringBuilder().append("runJsCodeX5 loadUrl.invoke ").append(loadUrlMethod).toString();

            hostView.post(new ReflectLoadUrl(this, loadUrlMethod, script));
        } catch (Exception e) {
            String logMessage = "runJsCodeX5 catch " + e;
            ELog.printStackTrace(e);
        }

    }


    public boolean parseJsMessage(String sourceID, String message) {
        TextHelper.discardConcat2("parseJsMessage message:", message);
        try {
            if ("console".equals(sourceID) && !TextUtils.isEmpty(message)) {

                if (message.startsWith("tgpJsBridge://")) {
                    JSONObject jsonObject = new JSONObject(
                            message.replaceFirst("tgpJsBridge://", ""));
                    String cmd = jsonObject.optString("cmd");
                    String callId = jsonObject.optString("callId");
                    String callbackName = jsonObject.optString("callback");
                    JSONObject params = jsonObject.optJSONObject("data");
                    Map<String, String> paramsMap = new HashMap<>();
                    if (params != null) {
                        Iterator<String> iterator = params.keys();

                        while (iterator.hasNext()) {
                            String key = String.valueOf(iterator.next());
                            // String.valueOf turns numbers, nested objects and JSON null into
                            // their text, so "null" can show up as a value.
                            String value = String.valueOf(params.get(key));
                            paramsMap.put(key, value);
                        }
                    }
                    new StringBuilder().append("parseJsMessage cmd: ").append(cmd)
                            .append(", callId:").append(callId)
                            .append(", callbackName:").append(callbackName)
                            .append(", paramsMap: ").append(paramsMap.toString()).toString();
                    if (listener != null) {
                        listener.onJsCallNativeFunc(callId, cmd, paramsMap, callbackName);
                        return true;
                    }
                }
            }

        } catch (JSONException e) {
            // Malformed JSON after the prefix lands here, and the method returns false.
            String logMessage = "parseJsMessage JSONException: " + e;
            e.printStackTrace();
        }

        return false;

    }


    /**
     * Every non-empty console line is tried; parseJsMessage ignores lines without the prefix.
     */
    @Override
    public void onConsoleMessage(String message) {
        String logMessage = "onConsoleMessage  message: " + message;
        if (!TextUtils.isEmpty(message)) {
            parseJsMessage("console", message);
        }
    }

    public interface JsCallListener {

        void onJsCallNativeFunc(String callId, String cmdType, Map<String, String> params,
                String callbackName);

    }


}
