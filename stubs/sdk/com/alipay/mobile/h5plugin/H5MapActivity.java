// Stand-in for mPaaS Nebula com.alipay.mobile.h5plugin.H5MapActivity: the screen that shows a
// place (extras latitude, longitude, scale, name, address) for a page's openLocation call. There
// is no map view; it shows the place's name, address and coordinates.
package com.alipay.mobile.h5plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class H5MapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView textView = new TextView(this);
        textView.setText(intent.getStringExtra("name") + "\n" + intent.getStringExtra("address") + "\n"
                + intent.getDoubleExtra("latitude", 0) + ", " + intent.getDoubleExtra("longitude", 0));
        setContentView(textView);
    }
}
