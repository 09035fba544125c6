// Stand-in for WMRouter's Router (com.sankuai.waimai.router, not served): the root URI handler
// that opens pages, and the service lookup by interface and key.
package com.sankuai.waimai.router;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.service.ServiceLoader;

import app.chain.PageRequest;

import java.util.List;

public class Router {

    private static RootUriHandler rootHandler;

    public static void init(@NonNull RootUriHandler handler) {
        rootHandler = handler;
    }

    public static RootUriHandler getRootHandler() {
        if (rootHandler == null) {
            throw new RuntimeException("Router.init has not been called");
        }
        return rootHandler;
    }

    public static void startUri(PageRequest request) {
        getRootHandler().startUri(request);
    }

    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).get(key);
    }

    public static <I, T extends I> List<T> getAllServices(Class<I> clazz) {
        return ServiceLoader.load(clazz).getAll();
    }
}
