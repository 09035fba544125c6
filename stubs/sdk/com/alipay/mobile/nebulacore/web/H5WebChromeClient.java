// Stand-in for mPaaS Nebula com.alipay.mobile.nebulacore.web.H5WebChromeClient: the default
// chrome client of a page (the stand-in has no web engine, so it only keeps its page).
package com.alipay.mobile.nebulacore.web;

import com.alipay.mobile.nebulacore.core.H5PageImpl;

public class H5WebChromeClient {
    private final H5PageImpl page;

    public H5WebChromeClient(H5PageImpl page) {
        this.page = page;
    }
}
