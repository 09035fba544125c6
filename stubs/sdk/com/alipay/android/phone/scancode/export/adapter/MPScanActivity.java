// Stand-in for the mPaaS full screen scan activity: a screen with a text field for the code
// (id mpscan_code_input) and a confirm button (id mpscan_confirm); confirming reports the text to
// the callback given to MPScan.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selbelia.comp.shopping.R;

public class MPScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpscan_activity);
        final EditText input = findViewById(R.id.mpscan_code_input);
        findViewById(R.id.mpscan_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPScanCallbackAdapter callback = MPScan.pendingCallback;
                if (callback == null) {
                    finish();
                    return;
                }
                boolean done = callback.onScanFinish(MPScanActivity.this,
                        new MPScanResult(input.getText().toString()), new MPScanStarter() {
                            @Override
                            public void restart() {
                                input.setText("");
                            }
                        });
                if (done) {
                    MPScan.pendingCallback = null;
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        });
    }
}
