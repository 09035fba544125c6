package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;

public class UriAnnotationInit_427565597c92a4f78fceb474583eff03 implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        annotationHandler.a("cpshopping", "goods", "/detail", "com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity", true);
    }
}
