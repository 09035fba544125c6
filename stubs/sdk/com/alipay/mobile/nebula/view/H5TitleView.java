// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.view.H5TitleView: the title bar an
// H5ViewProvider supplies.
package com.alipay.mobile.nebula.view;

import android.view.View;

public interface H5TitleView {
    View getContentView();
}
