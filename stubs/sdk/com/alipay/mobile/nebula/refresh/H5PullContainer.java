// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.refresh.H5PullContainer: the pull-to-refresh
// frame that holds a page's web content.
package com.alipay.mobile.nebula.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class H5PullContainer extends FrameLayout {
    public H5PullContainer(Context context) {
        super(context);
    }

    public H5PullContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
