// Stand-in for WMRouter's ServiceLoader (com.sankuai.waimai.router, not served). Holds the
// services that com.sankuai.waimai.router.generated.ServiceLoaderInit registers; that class is
// loaded by name on first use, so only the services asked for are loaded with it.
package com.sankuai.waimai.router.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceLoader<I> {

    private static final Map<Class, ServiceLoader> SERVICES = new HashMap<>();
    /** One instance per implementation class registered as a singleton. */
    private static final Map<Class, Object> SINGLETONS = new HashMap<>();
    private static boolean initDone;

    private final Map<String, Class> impls = new LinkedHashMap<>();
    private final Map<String, Boolean> singletons = new HashMap<>();

    public static synchronized void put(Class interfaceClass, String key, Class implementClass, boolean singleton) {
        ServiceLoader loader = SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader();
            SERVICES.put(interfaceClass, loader);
        }
        loader.impls.put(key, implementClass);
        loader.singletons.put(key, singleton);
    }

    public static synchronized void lazyInit() {
        if (initDone) {
            return;
        }
        initDone = true;
        try {
            Class.forName("com.sankuai.waimai.router.generated.ServiceLoaderInit").getMethod("init").invoke(null);
        } catch (Exception e) {
            Log.e("ServiceLoader", "ServiceLoaderInit failed", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ServiceLoader<T> load(Class<T> interfaceClass) {
        lazyInit();
        ServiceLoader loader = SERVICES.get(interfaceClass);
        return loader != null ? loader : new ServiceLoader<T>();
    }

    /** The service under key, or null when none is registered or it cannot be created. */
    public <T extends I> T get(String key) {
        Class impl;
        boolean singleton;
        synchronized (ServiceLoader.class) {
            impl = impls.get(key);
            singleton = Boolean.TRUE.equals(singletons.get(key));
        }
        return impl == null ? null : ServiceLoader.<T>create(impl, singleton);
    }

    public <T extends I> List<T> getAll() {
        List<T> services = new ArrayList<>();
        List<String> keys;
        synchronized (ServiceLoader.class) {
            keys = new ArrayList<>(impls.keySet());
        }
        for (String key : keys) {
            T service = get(key);
            if (service != null) {
                services.add(service);
            }
        }
        return services;
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(Class impl, boolean singleton) {
        try {
            if (!singleton) {
                return (T) impl.newInstance();
            }
            synchronized (SINGLETONS) {
                Object instance = SINGLETONS.get(impl);
                if (instance == null) {
                    instance = impl.newInstance();
                    SINGLETONS.put(impl, instance);
                }
                return (T) instance;
            }
        } catch (Exception e) {
            Log.e("ServiceLoader", "cannot create " + impl.getName(), e);
            return null;
        }
    }
}
