/*
 * Creates one RequestApiImpl for the given context and exposes it through the RequestApi-typed api
 * field.
 */
package app.request.proxy;

import android.content.Context;

import app.request.api.RequestApi;
import app.request.impl.RequestApiImpl;

public class RequestHolder {

    public RequestApi api;

    public RequestHolder(Context context) {
        api = new RequestApiImpl(context);
    }
}
