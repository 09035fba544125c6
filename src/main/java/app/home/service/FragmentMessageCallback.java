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
    public void onError(String str, int i2) {
    }

    @Override
    public void onSuccess(String str) {
        // Empty responses, like errors, leave the fragment unchanged.
        if (!AppUtils2.isEmpty((CharSequence) str)) {
            Message message = new Message();
            // Stored before sending, so the handler finds it when it handles what=1.
            this.fragment.hotSearchResponse = str;
            message.what = 1;
            this.fragment.handler.sendMessage(message);
        }
    }
}
