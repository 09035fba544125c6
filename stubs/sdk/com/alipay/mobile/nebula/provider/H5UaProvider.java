// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.provider.H5UaProvider: extends the user
// agent the pages are loaded with.
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {
    String getUa(String ua);
}
