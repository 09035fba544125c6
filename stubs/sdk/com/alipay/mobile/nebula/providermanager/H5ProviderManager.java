// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.providermanager.H5ProviderManager: the
// container's providers by name (usually the provider interface's class name).
package com.alipay.mobile.nebula.providermanager;

import java.util.HashMap;
import java.util.Map;

public class H5ProviderManager {
    private final Map<String, Object> providers = new HashMap<>();

    public synchronized void setProvider(String name, Object provider) {
        providers.put(name, provider);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getProvider(String name) {
        return (T) providers.get(name);
    }
}
