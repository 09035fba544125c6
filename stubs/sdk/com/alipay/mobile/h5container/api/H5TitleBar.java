// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5TitleBar: the default title bar of
// an H5 screen, a plain text line.
package com.alipay.mobile.h5container.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.nebula.view.H5TitleView;

public class H5TitleBar implements H5TitleView {
    private final TextView titleView;

    public H5TitleBar(Context context) {
        titleView = new TextView(context);
    }

    @Override
    public View getContentView() {
        return titleView;
    }

    public void openTranslucentStatusBarSupport(int identity) {
    }
}
