// Stand-in for WMRouter's UriInterceptor (com.sankuai.waimai.router, not served): the app's own
// app.chain.ChainHandler under the library's name.
package com.sankuai.waimai.router.core;

import app.chain.ChainHandler;

public interface UriInterceptor extends ChainHandler {
}
