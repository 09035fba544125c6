/*
 * Receives the hot search response, stores it on the HomeFragment, and signals the fragment's
 * handler with message code 1 so the fragment can read the stored text.
 */
package app.home.service;

import android.os.Message;

import com.selbelia.comp.shopping.home.fragment.HomeFragment;

import app.net.callback.StringCallback;
import app.util.AppUtils2;

public class FragmentMessageCallback implements StringCallback {
    public final HomeFragment fragment;

    public FragmentMessageCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onError(String msg, int code) {
    }

    @Override
    public void onSuccess(String result) {
        if (!AppUtils2.isEmpty(result)) {
            Message message = new Message();
            // The response is stored before the message is sent, so the handler sees the new value
            // when message 1 arrives. An empty result sends nothing.
            this.fragment.hotSearchResponse = result;
            message.what = 1;
            this.fragment.handler.sendMessage(message);
        }
    }
}
