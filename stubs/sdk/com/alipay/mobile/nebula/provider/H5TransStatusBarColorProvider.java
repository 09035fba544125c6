// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider:
// the colour of a translucent status bar over a page.
package com.alipay.mobile.nebula.provider;

public interface H5TransStatusBarColorProvider {
    int getColor();
}
