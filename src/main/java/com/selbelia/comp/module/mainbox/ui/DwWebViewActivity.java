/*
 * Opens the page named by the url intent extra in a DWebView that exposes a NavigationBridge
 * object to its JavaScript, and is reachable through the router at /dwebviewpage. With a missing
 * or empty url it calls UserTracker's isNotRelease and finishes without loading anything.
 */
package com.selbelia.comp.module.mainbox.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.dsbridge.DWebView;
import com.selbelia.comp.module.ui.base.BaseActivity;

import app.web.bridge.NavigationBridge;
import app.shop.analytics.UserTracker;
import app.util.CollectionUtils;

@RouterUri(host = "service", path = "/dwebviewpage", scheme = "cpshopping", exported = true)
public class DwWebViewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.cpmainbox_dw_webview_activity;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            DWebView webView = findViewById(R.id.webview);
            // The bridge is registered before loadUrl, so it is in place when the page's scripts
            // start running.
            webView.addJavascriptObject(new NavigationBridge(), null);
            webView.loadUrl(url);
            View statuBar = findViewById(R.id.status_bar);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) statuBar.getLayoutParams();
            // The height is set on the status bar's existing params object; that view must use
            // LinearLayout params, or the cast above throws.
            llp.height = CollectionUtils.getStatusBarHeight();
        } else {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            finish();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        
    }
}
