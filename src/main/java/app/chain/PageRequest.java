package app.chain;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

/**
 * A page request: the uri to open, the context that opens it and the params that go with it.
 */
public class PageRequest {

    public final Context context;
    public final Uri uri;
    /** Params read by the handlers; ActivityHandler hands them to the target as intent extras. */
    public final HashMap<String, Object> params = new HashMap<>();
    /** Set when the page interceptors have already let this request through. */
    public boolean confirmed;
    /** Set to run the route's target without its interceptors. */
    public boolean skipChain;

    public PageRequest(Context context, String uri) {
        this(context, Uri.parse(uri == null ? "" : uri));
    }

    public PageRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public PageRequest putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * The param under key when it has the given type, else def.
     */
    public <T> T getValue(Class<T> type, String key, T def) {
        Object value = params.get(key);
        return type.isInstance(value) ? type.cast(value) : def;
    }
}
