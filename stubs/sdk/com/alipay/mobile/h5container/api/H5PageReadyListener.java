// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5PageReadyListener: told when a
// page created asynchronously is ready.
package com.alipay.mobile.h5container.api;

public interface H5PageReadyListener {
    void getH5Page(H5Page page);
}
