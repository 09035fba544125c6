/*
 * Gives each page a new stock H5WebChromeClient bound to that page, with no custom behaviour
 * added.
 */
package h5.providers;

import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.alipay.mobile.nebulacore.web.MPH5WebChromeClientProvider;

public class WebChromeClientProvider implements MPH5WebChromeClientProvider {

    public WebChromeClientProvider() {
    }

    public H5WebChromeClient generateH5WebChromeClient(H5PageImpl h5Page) {
        return new H5WebChromeClient(h5Page);
    }
}
