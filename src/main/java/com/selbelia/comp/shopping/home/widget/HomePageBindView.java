/*
 * Shows a bind prompt whose text view, when tapped, opens a DeviceBindDialog and reports an
 * analytics click event. All of it is wired once in init, after the layout is inflated.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;

import app.device.ui.dialog.DeviceBindDialog;
import app.shop.analytics.BeaconEventReporter;

import java.util.HashMap;
import java.util.Map;

public class HomePageBindView extends BaseFrameLayout {
    public TextView tvBindData;

    public HomePageBindView(@NonNull Context context) {
        super(context);
    }

    public HomePageBindView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomePageBindView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void init(final Context context, AttributeSet attributeSet) {
        FrameLayout.inflate(context, R.layout.homepage_bind, this);
        this.tvBindData = findViewById(R.id.tvbinddata);
        // Each tap creates and shows a new dialog, passing null as its second argument. It then
        // reports HomePageDeviceAddBindingClick with a fixed button_name value. The report is sent
        // after show() returns, whatever the user then does in the dialog.
        this.tvBindData.setOnClickListener(view -> {
            new DeviceBindDialog(context, null).show();
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("button_name", "去关联");
            BeaconEventReporter.reportEvent(this.mContext, "HomePageDeviceAddBindingClick", hashMap);
        });
    }
}
