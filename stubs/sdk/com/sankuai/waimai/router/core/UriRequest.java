// Stand-in for WMRouter's UriRequest (com.sankuai.waimai.router, not served): the app's own
// request class app.chain.PageRequest under the library's name.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

import app.chain.PageRequest;

public class UriRequest extends PageRequest {

    public UriRequest(Context context, String uri) {
        super(context, uri);
    }

    public UriRequest(Context context, Uri uri) {
        super(context, uri);
    }
}
