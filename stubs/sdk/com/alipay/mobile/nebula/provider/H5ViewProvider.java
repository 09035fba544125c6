// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.provider.H5ViewProvider: supplies the views
// of an H5 screen (web content frame, title bar, pull header, menu).
package com.alipay.mobile.nebula.provider;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;

public interface H5ViewProvider {
    H5WebContentView createWebContentView(Context context);

    H5TitleView createTitleView(Context context);

    H5PullHeaderView createPullHeaderView(Context context, ViewGroup nestedParent);

    H5NavMenuView createNavMenu();
}
