// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5CoreNode: a node (page) that
// plugins are attached to.
package com.alipay.mobile.h5container.api;

public interface H5CoreNode {
}
