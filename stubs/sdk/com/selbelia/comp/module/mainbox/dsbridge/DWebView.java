// Stand-in for DSBridge's DWebView (not served), kept at the package the app names. Page script
// calls a registered object's method with _dsbridge.call("[namespace.]method", "{\"data\":...}");
// the method gets the data and a null completion handler, and its return value goes back as
// {"code":0,"data":...}.
package com.selbelia.comp.module.mainbox.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callMethod(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    private String callMethod(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        ret.put("code", -1);
        int dot = methodName.lastIndexOf('.');
        String namespace = dot < 0 ? "" : methodName.substring(0, dot);
        String name = methodName.substring(dot + 1);
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return ret.toString();
        }
        Object arg = null;
        try {
            arg = JSONObject.parseObject(argStr).get("data");
        } catch (Exception ignored) {
        }
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            try {
                // Where DSBridge hands an asynchronous method a CompletionHandler that sends its
                // result to the page's callback, this stub passes null, so only a return value
                // reaches the page.
                Object result = method.getParameterTypes().length == 2
                        ? method.invoke(target, arg, null)
                        : method.invoke(target, arg);
                ret.put("code", 0);
                ret.put("data", result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        return ret.toString();
    }
}
