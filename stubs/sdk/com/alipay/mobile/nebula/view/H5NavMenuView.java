// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.view.H5NavMenuView: the title bar's menu an
// H5ViewProvider may supply.
package com.alipay.mobile.nebula.view;

public interface H5NavMenuView {
}
