/*
 * Tells the container which views to build. The title view is a CustomH5TitleBar whose content is
 * hidden, while the navigation menu, pull header and web content factories all return null.
 */
package com.selbelia.comp.moule.mpass.hybrid.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;

public class H5ViewProviderImp implements H5ViewProvider {

    @Override
    public H5TitleView createTitleView(Context context) {
        CustomH5TitleBar customH5TitleBar = new CustomH5TitleBar(context);
        // GONE rather than INVISIBLE, so the bar's content takes no layout space while the title
        // bar object still receives status bar calls.
        customH5TitleBar.getContentView().setVisibility(View.GONE);
        return customH5TitleBar;
    }

    @Override
    public H5NavMenuView createNavMenu() {
        return null;
    }

    @Override
    public H5PullHeaderView createPullHeaderView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public H5WebContentView createWebContentView(Context context) {
        return null;
    }
}
