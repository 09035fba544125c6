// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5ViewCache: pre-inflated views by
// layout id. The stand-in keeps none, so callers inflate their own.
package com.alipay.mobile.h5container.api;

import android.view.View;

public class H5ViewCache {
    public static View getCachedViewById(int layoutId) {
        return null;
    }
}
