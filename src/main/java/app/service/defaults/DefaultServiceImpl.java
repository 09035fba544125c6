/*
 * Router singleton for DefaultService under /default, the key CheckServiceImpl also uses for its
 * interface.
 */
package app.service.defaults;

import com.sankuai.waimai.router.annotation.RouterService;

import app.api.service.DefaultService;

@RouterService(interfaces = DefaultService.class, key = "/default", singleton = true)
public class DefaultServiceImpl implements DefaultService {
}
