// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.providermanager.H5ProviderConfig: a provider
// named by its bundle and class.
package com.alipay.mobile.nebula.providermanager;

public class H5ProviderConfig {
    public final String bundleName;
    public final String className;

    public H5ProviderConfig(String bundleName, String className) {
        this.bundleName = bundleName;
        this.className = className;
    }
}
