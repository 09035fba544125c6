// Stand-in for WMRouter's DefaultRootUriHandler (com.sankuai.waimai.router, not served): the root
// handler with the route table (UriAnnotationHandler) that the registered route inits fill.
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.core.RootUriHandler;

public class DefaultRootUriHandler extends RootUriHandler {

    public final UriAnnotationHandler uriAnnotationHandler = new UriAnnotationHandler();

    public DefaultRootUriHandler(Context context) {
        super(context);
        interceptors.add(uriAnnotationHandler);
    }
}
