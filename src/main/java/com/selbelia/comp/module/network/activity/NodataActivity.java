/*
 * Works the same way as DataErrorActivity and uses the same activity_data_error layout, but it is
 * built on AppCompatActivity instead. Back always finishes the activity, and refresh finishes it
 * only when the network check does not return -1.
 */
package com.selbelia.comp.module.network.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selbelia.comp.module.network.R;

import app.util.AppUtils2;
import app.net.client.NetworkRequesterImpl;

public class NodataActivity extends AppCompatActivity {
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
                // A result of -1 keeps the screen and shows the toast; any later tap repeats the
                // check and can close it.
                if (NetworkRequesterImpl.getNetworkType(NodataActivity.this) == -1) {
                    AppUtils2.showToast(NodataActivity.this, getString(R.string.module_network_try_again_later));
                } else {
                    finish();
                }
            }
        });
    }
}
