/*
 * Supplies the container's custom views. The web content view is a WebContentView and the title
 * view is a TranslucentTitleBar with its content hidden. No pull-down header or navigation menu is
 * provided.
 */
package h5.providers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.h5container.api.H5TitleBar;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;

import h5.plugin.WebContentView;

public class ViewProvider implements H5ViewProvider {

    public ViewProvider() {
    }

    @Override
    public H5WebContentView createWebContentView(Context context) {
        return new WebContentView(context);
    }

    @Override
    public H5TitleView createTitleView(Context context) {
        H5TitleBar titleView = new TranslucentTitleBar(context);
        // GONE removes the content from layout, so it takes up no space.
        titleView.getContentView().setVisibility(View.GONE);
        return titleView;
    }

    @Override
    public H5PullHeaderView createPullHeaderView(Context context, ViewGroup nestedParent) {
        return null;
    }

    @Override
    public H5NavMenuView createNavMenu() {
        return null;
    }
}
