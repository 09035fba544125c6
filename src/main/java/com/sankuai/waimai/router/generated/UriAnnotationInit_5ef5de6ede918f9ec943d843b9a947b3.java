/*
 * Registers one route with the annotation handler: scheme cpshopping, host category and path
 * /categorypage open the product activity named by the class string.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;

public class UriAnnotationInit_5ef5de6ede918f9ec943d843b9a947b3 implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "category", "/categorypage", "com.selbelia.comp.module.product.ProductActivity", true);
    }
}
