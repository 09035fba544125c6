// Stand-in for mPaaS com.alipay.mobile.framework.MicroApplicationContext: finds a framework
// service by its interface name. The H5 container service is built in; others are registered.
package com.alipay.mobile.framework;

import android.app.Application;

import com.alipay.mobile.h5container.service.H5Service;

import java.util.HashMap;
import java.util.Map;

public class MicroApplicationContext {
    private final Map<String, Object> services = new HashMap<>();

    public Object findServiceByInterface(String name) {
        if (H5Service.class.getName().equals(name)) {
            return H5Service.getInstance();
        }
        synchronized (services) {
            return services.get(name);
        }
    }

    public void registerService(String name, Object service) {
        synchronized (services) {
            services.put(name, service);
        }
    }

    public Application getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
