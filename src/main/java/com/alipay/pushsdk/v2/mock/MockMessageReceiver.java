/*
 * Lets a test broadcast inject a push message: an intent with the mock action carries the message
 * as JSON text in its "data" extra. That text is parsed and sent through the same dispatcher as a
 * real message, ack included.
 */
package com.alipay.pushsdk.v2.mock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.v2.Message;
import com.alipay.pushsdk.v2.data.IncomingMessageDispatcher;

import org.json.JSONException;

/**
 * The broadcast that receives message in a mock way, with JSON string.
 */
public class MockMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MOCK = "mpaas.push.mock";

    public final IncomingMessageDispatcher mMessageDispatcher;

    public MockMessageReceiver(final IncomingMessageDispatcher dispatcher) {
        this.mMessageDispatcher = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, a missing data extra and unparsable JSON are all dropped silently, so
        // nothing is dispatched or acknowledged.
        if (ACTION_MOCK.equals(intent.getAction())) {
            final String data = intent.getStringExtra("data");
            if (data == null) {
                return;
            }
            try {
                Message message = Message.createFromJSON(data.getBytes());
                mMessageDispatcher.dispatch(message);
            } catch (JSONException ignored) {}
        }
    }
}
