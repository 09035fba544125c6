// Stand-in for WMRouter's UriCallback (com.sankuai.waimai.router, not served): the app's own
// app.chain.ChainCallback under the library's name.
package com.sankuai.waimai.router.core;

import app.chain.ChainCallback;

public interface UriCallback extends ChainCallback {
}
