// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5Bundle: the start parameters of
// a page (url, appId, showProgress, ...).
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

public class H5Bundle {
    private Bundle params = new Bundle();

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params == null ? new Bundle() : params;
    }
}
