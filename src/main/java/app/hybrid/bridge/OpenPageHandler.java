/*
 * Routes a page's request to open another page by the form of its url parameter. App-scheme links
 * with a query go to openUrl; app-scheme links without one and http(s) links go to
 * openUrlWithType. Any other value is split into a path and a parameter map for openUrlWithParams.
 * No reply is sent to the page.
 */
package app.hybrid.bridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import java.util.HashMap;

import app.api.callback.ResultCallback2;
import app.navigation.NavigationHelper;

public class OpenPageHandler implements ResultCallback2 {
    @Override
    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext bridgeContext = (H5BridgeContext) h5BridgeContext;
        JSONObject params = h5Event.getParam();
        if (params == null) {
            return;
        }
        String pageUrl = params.getString("url");
        HashMap<String, Object> map_params = new HashMap<>();
        if (!TextUtils.isEmpty(pageUrl)) {
            // For "cpshopping:" links the query stays inside the URL; type 2 is used when the link
            // has no "?".
            if (pageUrl.startsWith("cpshopping:")) {
                int index = pageUrl.indexOf("?");
                if (index > 0) {
                    NavigationHelper.SingletonHolder.INSTANCE.openUrl(h5Event.getActivity(), pageUrl);
                    return;
                }
                NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(h5Event.getActivity(), pageUrl, 2);
                return;
            }
            String url;
            // The "http" prefix also covers "https"; such links open with type 1 and the URL
            // unchanged.
            if (pageUrl.startsWith("https") || pageUrl.startsWith("http")) {
                url = pageUrl;
                NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(h5Event.getActivity(), url, 1);
            } else {
                url = pageUrl;
                int queryIndex = url.indexOf("?");
                // The query is parsed only when "?" is not the first character and something
                // follows it; "page?" is passed on unchanged with an empty map.
                if (queryIndex > 0 && queryIndex > -1 && url.length() > queryIndex + 1) {
                    String queryParams = url.substring(queryIndex + 1);
                    String[] array_params = queryParams.split("&");
                    url = url.substring(0, queryIndex);
                    // Example: "detail?id=5&flag&from=a=b" opens "detail" with {id=5, from=a=b};
                    // "flag" has no "=" and is dropped.
                    for (String param : array_params) {
                        if(param.contains("=")){
                            String[] nameElement = param.split("=", 2);
                            // split at the first "=" only; the value may itself contain "="
                            map_params.put(nameElement[0], nameElement.length > 1 ? nameElement[1] : "");
                        }
                    }
                }
                NavigationHelper.SingletonHolder.INSTANCE.openUrlWithParams(h5Event.getActivity(), url, map_params, 2);
            }
        }
    }
}
