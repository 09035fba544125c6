/*
 * Activity that HmsPushProxyV5 starts when unsafe registration is not allowed, so the token fetch
 * runs with an activity as its context. On creation it asks the shared proxy to fetch a token. A
 * non-empty token is reported to the push SDK as a Huawei token, and the activity finishes on both
 * success and failure.
 */
package com.mpaas.push.external.hms5;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;

/**
 * Fetches the token and finishes itself afterwards.
 */
public class BridgeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HmsPushProxyV5.getInstance(this).fetchToken(this, new TokenCallback() {
            @Override
            public void onToken(String token) {
                LogUtil.d("mHMS.BridgeActivity", "onToken called " + token);
                // An empty or null token is dropped without notice, but the activity still
                // finishes.
                if (!TextUtils.isEmpty(token)) {
                    UtilForProxy.notifyTokenSuccess(BridgeActivity.this, token, HmsPushProxyV5.getInstance(BridgeActivity.this).getType());
                }
                // This runs on the proxy's executor thread, not the main thread.
                finish();
            }

            @Override
            public void onException(Exception e) {
                LogUtil.d("mHMS.BridgeActivity", "onException called " + e.getMessage());
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("mHMS.BridgeActivity", "onDestroy");
    }
}
