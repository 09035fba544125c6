// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.view.H5LoadingView: the view shown while an
// offline app loads.
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class H5LoadingView extends FrameLayout {
    public H5LoadingView(Context context) {
        super(context);
    }

    public H5LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
