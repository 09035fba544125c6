/*
 * Registers an IMainBoxPageService implementation with the router as a singleton under the
 * main_box key; the class adds no members of its own.
 */
package com.selbelia.comp.module.mainbox.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.module.domainservice.IMainBoxPageService;

@RouterService(interfaces = IMainBoxPageService.class, key = "/compshopping/framework/service/main_box", singleton = true)
public class MainBoxPageService implements IMainBoxPageService {

}
