/*
 * Bridge handler that routes a URL sent from H5. http and https URLs go whole to
 * SchemeJumpimp.jump. Any other URL has its query string split into a key-value map, loses the
 * query, and goes to jumpWithParams. No bridge result is sent.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.hal.listener.IEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册scheme接口 <br>
 */

public class SchemeJumpEventListener implements IEventListener {
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        JSONObject param = h5Event.getParam();
        if (param != null) {
            String url = param.getString("url");
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(url)) {
                // startsWith("http") already covers "https", so any URL beginning with http is
                // passed whole, query included.
                if (url.startsWith("https") || url.startsWith("http")) {
                    SchemeJumpimp.InstanceHolder.INSTANCE.jump(h5Event.getActivity(), url, 1);
                } else {
                    int index = url.indexOf("?");
                    // A URL ending in "?" with nothing after it is passed on unchanged, "?"
                    // included, with an empty map.
                    if (index > -1 && url.length() > index + 1) {
                        String substring = url.substring(index + 1);
                        String[] split = substring.split("&");
                        url = url.substring(0, index);
                        for (String s1 : split) {
                            if (s1.contains("=")) {
                                String[] split1 = s1.split("=");
                                // a pair like "key=" has no value part after splitting
                                if (split1.length > 0) {
                                    map.put(split1[0], split1.length > 1 ? split1[1] : "");
                                }
                            }
                        }
                    }
                    SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(h5Event.getActivity(), url, map, 2);
                }
            }
        }
    }
}
