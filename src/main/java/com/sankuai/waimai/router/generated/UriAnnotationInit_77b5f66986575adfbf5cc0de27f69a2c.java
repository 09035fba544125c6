/*
 * Registers two cpshopping routes under host search. /searchpage opens the search activity through
 * a SearchInterceptor, and /result opens the search-result activity with no interceptor.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriHandler;
import com.selbelia.comp.module.search.router.SearchInterceptor;

public class UriAnnotationInit_77b5f66986575adfbf5cc0de27f69a2c implements IUriAnnotationInit {
    @Override
    public void a(UriHandler handler) {
        // The cast expects a UriAnnotationHandler; any other UriHandler throws ClassCastException.
        final UriAnnotationHandler annotationHandler = (UriAnnotationHandler) handler;
        // A new SearchInterceptor is created on each call of a and attached only to the
        // /searchpage route.
        annotationHandler.a("cpshopping", "search", "/searchpage", "com.selbelia.comp.module.search.activity.SearcheActivity", true, new SearchInterceptor());
        annotationHandler.a("cpshopping", "search", "/result", "com.selbelia.comp.module.search.activity.SearchResultActivity", true);
    }
}
