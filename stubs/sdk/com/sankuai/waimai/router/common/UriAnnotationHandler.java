// Stand-in for WMRouter's UriAnnotationHandler (com.sankuai.waimai.router, not served): the app's
// own route table app.navigation.core.router.registry.RouteRegistry under the library's name.
package com.sankuai.waimai.router.common;

import app.navigation.core.router.registry.RouteRegistry;

public class UriAnnotationHandler extends RouteRegistry {
}
