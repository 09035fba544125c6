// Stand-in for WMRouter's IUriAnnotationInit (com.sankuai.waimai.router, not served): the service
// type under which ServiceLoaderInit registers the route tables. The app's
// app.navigation.core.router.registry.RouteInitializer extends it with the register method.
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {
}
