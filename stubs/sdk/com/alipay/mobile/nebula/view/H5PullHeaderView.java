// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.view.H5PullHeaderView: the pull-to-refresh
// header an H5ViewProvider may supply.
package com.alipay.mobile.nebula.view;

import android.view.View;

public interface H5PullHeaderView {
    View getContentView();
}
