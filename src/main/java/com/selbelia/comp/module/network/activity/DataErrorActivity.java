/*
 * Shows the data-error layout with a back button and a refresh button. Back always finishes the
 * activity; refresh finishes it only when the network check does not return -1.
 */
package com.selbelia.comp.module.network.activity;

import android.os.Bundle;
import android.view.View;

import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.selbelia.comp.module.network.R;

import app.util.AppUtils2;
import app.net.client.NetworkRequesterImpl;

public class DataErrorActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_error);
        findViewById(R.id.iv_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of -1 keeps the page open with a try-again-later toast; the check runs
                // again on every tap.
                if (NetworkRequesterImpl.getNetworkType(DataErrorActivity.this) == -1) {
                    AppUtils2.showToast(DataErrorActivity.this, getString(R.string.module_network_try_again_later));
                } else {
                    finish();
                }
            }
        });
    }
}
