// Stand-in for WMRouter's UriHandler (com.sankuai.waimai.router, not served): the app's own
// handler base app.chain.Interceptor under the library's name.
package com.sankuai.waimai.router.core;

import app.chain.Interceptor;

public abstract class UriHandler extends Interceptor {
}
