/*
 * Hands the container a new, unmodified H5WebChromeClient bound to the given page each time one is
 * requested.
 */
package com.selbelia.comp.moule.mpass.hybrid.provider;

import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.alipay.mobile.nebulacore.web.MPH5WebChromeClientProvider;

public class H5WebChromeClientProvider implements MPH5WebChromeClientProvider {
    @Override
    public H5WebChromeClient generateH5WebChromeClient(H5PageImpl h5Page) {
        return new H5WebChromeClient(h5Page);
    }
}
