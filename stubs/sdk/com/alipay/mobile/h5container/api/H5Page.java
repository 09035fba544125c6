// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5Page: one H5 page of the
// container (see com.alipay.mobile.nebulacore.core.H5PageImpl).
package com.alipay.mobile.h5container.api;

import android.os.Bundle;
import android.view.View;

public interface H5Page extends H5CoreNode {
    View getContentView();

    int getWebViewId();

    String getUrl();

    void loadUrl(String url);

    Bundle getParams();

    H5Bridge getBridge();
}
