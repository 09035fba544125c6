/*
 * Shows a product's HTML description in a WebView. init inflates the layout and configures the
 * WebView with JavaScript, wide viewport, DOM storage and mixed content. The DataObj constructor
 * then unescapes the image description, turns root-relative /paas/ paths into absolute URLs and
 * loads the result as inline HTML.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.util.AppUtils;
import app.net.api.ApiUrls;

/**
 * 商品详情的描述
 */

public class CommoDityDetailsView extends BaseFrameLayout {


    public WebView webView;


    public CommoDityDetailsView(@NonNull Context context) {
        super(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.commoditydetails, this);
        webView =  findViewById(R.id.web_image);
        WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode scales the page so its content fits the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置http 和https混合使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    public CommoDityDetailsView(Context context, DataObj dataObj) {
        super(context);
        // With no data or an empty image description, nothing is loaded.
        if (dataObj == null) {
            return;
        }
        String goodsDesc = dataObj.getContentObj().getImageDesc();
        if (TextUtils.isEmpty(goodsDesc)) {
            return;
        }
      goodsDesc=AppUtils.unescapeHtml(goodsDesc);  //对HTML标签字符进行转换
        StringBuilder  stringBuilder = new StringBuilder();
        ApiUrls.initUrls();
        // The lookbehind skips any /paas/ that follows a word character, dot, colon, slash or
        // hyphen, so only root-relative paths gain the fixed https host. For example,
        // src="/paas/a.png" is rewritten, while "img/paas/" is left alone because a letter
        // precedes the slash.
        String  goodsdesc = goodsDesc.replaceAll("(?<![\\w.:/-])/paas/",stringBuilder.append("https://h5.mall.example").append("/paas/").toString());
        if (webView != null) {
            webView.loadDataWithBaseURL(null, goodsdesc, "text/html", "UTF-8",null);
        }
    }
}
