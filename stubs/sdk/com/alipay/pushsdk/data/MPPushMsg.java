// Stand-in for mPaaS push com.alipay.pushsdk.data.MPPushMsg: one push message, made from the
// message key and its JSON data {"title", "content", "silent", "params", "extensions"}
// ("params" and "extensions" may be JSON text or an object).
package com.alipay.pushsdk.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MPPushMsg {
    private String id;
    private String title;
    private String content;
    private boolean silent;
    private String params;
    private String extensions;

    public static MPPushMsg create(String msgData, String msgKey, boolean clicked) {
        MPPushMsg msg = new MPPushMsg();
        msg.id = msgKey;
        JSONObject data = msgData == null ? null : JSON.parseObject(msgData);
        if (data != null) {
            msg.title = data.getString("title");
            msg.content = data.getString("content");
            msg.silent = data.getBooleanValue("silent");
            msg.params = text(data.get("params"));
            msg.extensions = text(data.get("extensions"));
        }
        return msg;
    }

    private static String text(Object value) {
        return value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isSilent() {
        return silent;
    }

    public String getParams() {
        return params;
    }

    public String getExtensions() {
        return extensions;
    }

    @Override
    public String toString() {
        return "MPPushMsg{id=" + id + ", title=" + title + ", content=" + content + ", silent=" + silent
                + ", params=" + params + ", extensions=" + extensions + "}";
    }
}
