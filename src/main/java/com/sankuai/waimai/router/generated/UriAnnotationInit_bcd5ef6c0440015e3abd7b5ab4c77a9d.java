/*
 * Registers two cpshopping routes. exclusive with /exclusivepage opens the exclusive activity, and
 * shop with /shoppage opens the home-page activity through a HomePageInterceptor.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;
import com.selbelia.comp.shopping.home.router.HomePageInterceptor;

public class UriAnnotationInit_bcd5ef6c0440015e3abd7b5ab4c77a9d implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "exclusive", "/exclusivepage", "com.selbelia.comp.shopping.home.ExclusiveActivity", true);
        // Host shop is also registered elsewhere with path /deviceSelect, so only the path
        // /shoppage tells this route apart.
        annotationHandler.a("cpshopping", "shop", "/shoppage", "com.selbelia.comp.shopping.home.HomePageActivity", true, new HomePageInterceptor());
    }
}
