/*
 * Registers one route with the annotation handler: scheme cpshopping, host cart and path /cartpage
 * open the cart activity named by the class string.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;

public class UriAnnotationInit_22c50769f828a3befa78bcd2672bec26 implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "cart", "/cartpage", "com.selbelia.comp.module.shoppingcar.CartActivity", true);
    }
}
