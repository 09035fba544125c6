/*
 * Registers two cpshopping routes. shop with /deviceSelect opens the device-check activity, and
 * home with /homepage opens the main-box activity, which gets an interceptor attached.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;
import com.selbelia.comp.module.mainbox.router.MainBoxInterceptor;

public class UriAnnotationInit_3cb6a693ff4510a8a2dd12da3e6b6f7f implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "shop", "/deviceSelect", "com.selbelia.comp.module.mainbox.ui.CheckDeviceActivity", true);
        // Each call of a creates a fresh MainBoxInterceptor and attaches it to this homepage route
        // only; the deviceSelect route above gets none.
        annotationHandler.a("cpshopping", "home", "/homepage", "com.selbelia.comp.module.mainbox.ui.MainBoxActivity", true, new MainBoxInterceptor());
    }
}
