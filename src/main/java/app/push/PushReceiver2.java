/*
 * Dispatches local push broadcasts to listeners by message type. The pushMsg extra is parsed as
 * JSON, and its type field selects one PushMessageListener, which receives the unparsed string.
 * The listener map is static, so registrations made on any instance are shared by every receiver.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.api.listener.PushMessageListener;

import java.util.HashMap;

public class PushReceiver2 extends BroadcastReceiver {
    public static HashMap<String, PushMessageListener> listeners = new HashMap<>();

    /**
     * An empty type is ignored and a repeated type throws, so each type keeps its first listener.
     * A null listener can still be stored.
     */
    public void register(String type, PushMessageListener pushMessageListener) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (listeners.containsKey(type)) {
            throw new RuntimeException("There are same key for PushMessageListener");
        }
        listeners.put(type, pushMessageListener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Broadcasts without a pushMsg extra are ignored before any parsing.
        if (TextUtils.isEmpty(intent.getStringExtra("pushMsg"))) {
            return;
        }

        try {
            String pushMsg = intent.getStringExtra("pushMsg");
            JSONObject jsonObject = JSON.parseObject(pushMsg);

            // A message whose JSON lacks a type, or has an empty one, is dropped.
            if (TextUtils.isEmpty(jsonObject.getString("type"))) {
                return;
            }

            String type = jsonObject.getString("type");
            // Types with no listener are dropped silently. Parse and listener exceptions are
            // logged and dropped below.
            if (listeners.containsKey(type)) {
                listeners.get(type).onMessage(pushMsg);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e("PushReceiver2", "Failed to handle push message: " + msg, e);
        }
    }
}
