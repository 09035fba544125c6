// Stand-in for mPaaS Nebula com.alipay.mobile.nebulacore.web.MPH5WebChromeClientProvider: makes the
// chrome client of each page.
package com.alipay.mobile.nebulacore.web;

import com.alipay.mobile.nebulacore.core.H5PageImpl;

public interface MPH5WebChromeClientProvider {
    H5WebChromeClient generateH5WebChromeClient(H5PageImpl h5Page);
}
