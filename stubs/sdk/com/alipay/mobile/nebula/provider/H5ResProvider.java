// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.provider.H5ResProvider: serves resources
// (images) that a page loads, instead of the network.
package com.alipay.mobile.nebula.provider;

import java.io.InputStream;

public interface H5ResProvider {
    InputStream getResource(String url);

    boolean contains(String url);
}
