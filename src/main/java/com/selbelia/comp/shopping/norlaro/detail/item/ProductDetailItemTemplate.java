/*
 * Shows a product's HTML image description inside a WebView in a list. initView sets up the
 * WebView once: JavaScript off, wide viewport with overview mode, app cache and DOM storage on,
 * mixed content allowed and zoom supported. fillData then takes an ImageDescBean, decodes its
 * HTML, points relative "/paas/" paths at the H5 host and loads the string into the WebView.
 */
package com.selbelia.comp.shopping.norlaro.detail.item;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import java.util.regex.Matcher;

import app.util.AppUtils2;
import app.net.api.ApiUrls;

/*
* @Description: 商品详情
*/
public class ProductDetailItemTemplate extends AbsViewTemplate {
    /**
     * initView assigns this field, and fillData uses it without a null check, so initView must run
     * before any bind.
     */
    public WebView imageWebView;

    public ProductDetailItemTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.cpmainengin_detail_item_product_detail;
    }

    @Override
    public void initView() {
        imageWebView = findViewById(R.id.imageWebView);
        WebSettings mWebSettings = imageWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebSettings.setSupportZoom(true);
        // A default WebViewClient makes the WebView load tapped links itself instead of passing
        // them to another app.
        imageWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void fillData(Object data, int position) {
        // On data of another type, or an empty description below, the method returns early and
        // leaves any page loaded by an earlier bind in place.
        if (!(data instanceof DeviceDetailInfo.ImageDescBean)) {
            return;
        }
        DeviceDetailInfo.ImageDescBean desBean = (DeviceDetailInfo.ImageDescBean) data;
        if (TextUtils.isEmpty(desBean.imageDesc)) {
            return;
        }
        String imageDesc=AppUtils2.decodeHtml(desBean.imageDesc);
        // 相对路径补全为绝对地址
        String rollUrl = "/paas/";
        String newUrl = rollUrl;
        String absouteUrl = ApiUrls.getH5Host()+ newUrl;
        // Rewrites every relative "/paas/" path to the H5 host, e.g. "/paas/a.png" becomes "<h5
        // host>/paas/a.png". This must run before loading because no base URL is given below.
        imageDesc = imageDesc.replaceAll("(?<![\\w.:/-])" + rollUrl, Matcher.quoteReplacement(absouteUrl));

        // The page comes from a string, so each bind replaces the whole document with the current
        // description.
        imageWebView.loadDataWithBaseURL(null, imageDesc, "text/html", "UTF-8", null);

    }
}
