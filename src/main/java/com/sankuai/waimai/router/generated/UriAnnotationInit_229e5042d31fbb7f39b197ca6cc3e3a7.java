/*
 * Registers one route with the annotation handler: scheme cpshopping, host login and path
 * /loginpage open the login activity named by the class string.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;

public class UriAnnotationInit_229e5042d31fbb7f39b197ca6cc3e3a7 implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "login", "/loginpage", "com.selbelia.comp.module.login.LoginActivity", true);
    }
}
