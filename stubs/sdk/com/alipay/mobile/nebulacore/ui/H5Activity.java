// Stand-in for mPaaS Nebula com.alipay.mobile.nebulacore.ui.H5Activity: the container's screen for
// one H5 page opened with MPNebula.startUrl (the intent's extras are the page's start
// parameters). It shows the provider's title bar and the page, and hands activity results to the
// page's plugins.
package com.alipay.mobile.nebulacore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

public class H5Activity extends FragmentActivity {
    private H5PageImpl page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H5Bundle h5Bundle = new H5Bundle();
        h5Bundle.setParams(getIntent().getExtras());
        page = (H5PageImpl) H5Service.getInstance().createPage(this, h5Bundle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        H5ViewProvider viewProvider = H5Utils.getProvider(H5ViewProvider.class.getName());
        H5TitleView titleView = viewProvider == null ? null : viewProvider.createTitleView(this);
        if (titleView != null) {
            root.addView(titleView.getContentView());
        }
        root.addView(page.getContentView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        H5Service.getInstance().removePage(page);
        super.onDestroy();
    }
}
