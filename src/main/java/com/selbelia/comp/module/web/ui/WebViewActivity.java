/*
 * Shows a single URL in an H5 page inside a full-screen activity. launch puts the url and a native
 * nav bar flag into the intent. initView reads both, shows or hides the native header, and closes
 * the activity when the url is empty. Otherwise it opens an H5 page, adds the page's content view
 * to cpweb_content and then loads the url into it. The back text view finishes the activity.
 */
package com.selbelia.comp.module.web.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.web.R;

import app.shopping.h5.H5PageHelper;
import app.shop.analytics.UserTracker;

import app.util.CollectionUtils;

public class WebViewActivity extends BaseActivity
{

    @Override
    public int getLayoutId()
    {
        return R.layout.cpweb_webview_activity;
    }

    @Override
    public void initView()
    {
        RelativeLayout headLayout = findViewById(R.id.cpweb_head);
        FrameLayout contentLayout = findViewById(R.id.cpweb_content);
        TextView tvTitle = findViewById(R.id.cpweb_tv_title);
        TextView tvBack = findViewById(R.id.cpweb_tv_back);
        tvBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        // The flag defaults to false, so intents without it hide the native header.
        if (getIntent().getBooleanExtra("showNativeNavBar", false))
        {
            //使用原生导航
            headLayout.setVisibility(View.VISIBLE);
        } else
        {
            //不使用原生导航
            headLayout.setVisibility(View.GONE);
        }
        // For a null or empty url, the tracker call is made and the activity closes without
        // opening a page; the status bar spacer below is then never sized.
        if (TextUtils.isEmpty(url))
        {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            finish();
            return;
        }
        H5PageHelper.SharedHolder.INSTANCE.openPage(this, url, new H5PageReadyListener()
        {
            @Override
            public void getH5Page(H5Page h5Page)
            {
                // The content view is added before loadUrl is called; a null page leaves the
                // content area empty.
                if (h5Page != null)
                {
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    contentLayout.addView(h5Page.getContentView(), ll);
                    h5Page.loadUrl(url);
                }
            }
        });
        View statusBar = findViewById(R.id.cpweb_status_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // The status bar spacer takes the status bar height, the same value OfflineWebFragment
        // uses as its top margin.
        lp.height = CollectionUtils.getStatusBarHeight();
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {

    }

    /**
     * Both extras are the ones initView reads; passing showNavBar as false hides the native
     * header.
     */
    public static void launch(Context context, String link, boolean showNavBar)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("showNativeNavBar", showNavBar);
        context.startActivity(intent);
    }
}
