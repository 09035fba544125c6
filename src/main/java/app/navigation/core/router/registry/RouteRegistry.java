package app.navigation.core.router.registry;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.IUriAnnotationInit;

import app.chain.ChainCallback;
import app.chain.ChainHandler;
import app.chain.PageRequest;
import app.chain.Interceptor;
import app.router.activity.ActivityNameHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Routes by scheme, host and path to the activity registered for them. The route tables
 * registered as IUriAnnotationInit services fill it on the first request.
 */
public class RouteRegistry extends Interceptor {

    public final HashMap<String, Interceptor> routes = new HashMap<>();
    public boolean initialized;

    /**
     * The handlers run, in order, before the activity is started.
     */
    public void addRoute(String scheme, String host, String path, String className, boolean exported,
                         ChainHandler... handlers) {
        Interceptor target = new ActivityNameHandler(className);
        for (ChainHandler handler : handlers) {
            target.addHandler(handler);
        }
        // A later addRoute with the same normalized key replaces the earlier route.
        routes.put(routeKey(scheme, host, path), target);
    }

    public final synchronized void ensureInit() {
        if (!initialized) {
            // The flag is set before the loop, so a registration that calls findRoute on the same
            // thread re-enters this reentrant synchronized method and returns at once instead of
            // looping.
            initialized = true;
            List<RouteInitializer> initializers = Router.getAllServices(IUriAnnotationInit.class);
            for (RouteInitializer initializer : initializers) {
                initializer.register(this);
            }
        }
    }

    public static String routeKey(String scheme, String host, String path) {
        String p = path == null ? "" : path;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return (scheme + "://" + host + p).toLowerCase();
    }

    public final Interceptor findRoute(Uri uri) {
        ensureInit();
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        return routes.get(routeKey(uri.getScheme(), uri.getHost(), uri.getPath()));
    }

    @Override
    public boolean canHandle(@NonNull PageRequest request) {
        return findRoute(request.uri) != null;
    }

    @Override
    public void execute(@NonNull PageRequest request, @NonNull ChainCallback callback) {
        findRoute(request.uri).process(request, callback);
    }
}
