/*
 * Registers one route with the annotation handler: scheme cpshopping, host mine and path /minepage
 * open the mine-page activity named by the class string.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;

public class UriAnnotationInit_786dd9468845c71c9f8d9f49d21b5443 implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "mine", "/minepage", "com.selbelia.comp.shopping.module.mine.MinePageActivity", true);
    }
}
