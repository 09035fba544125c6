/*
 * Registers one route with the annotation handler: scheme cpshopping, host associate and path
 * /associatepage open the associate activity named by the class string.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;

public class UriAnnotationInit_6ba6d41c35af5c29a28f5b6ad2a2a4f5 implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "associate", "/associatepage", "com.selbelia.comp.module.associate.activity.AssociateActivity", true);
    }
}
