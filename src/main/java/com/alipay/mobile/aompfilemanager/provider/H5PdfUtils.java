/*
 * Static registry for host customizations: provider objects keyed by a string, plus one click
 * callback. PageTitleViewHolder reads the "pdf" key on each bind.
 */
package com.alipay.mobile.aompfilemanager.provider;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class H5PdfUtils {

    /**
     * Created eagerly, so instance() never returns null.
     */
    public static H5PdfUtils h5PdfUtils = new H5PdfUtils();

    public Map<String, Object> mCustomProviders = new HashMap<>();

    public ClickCallBack clickCallBack;

    public static H5PdfUtils instance() {
        return h5PdfUtils;
    }

    public ClickCallBack getClickCallBack() {
        return clickCallBack;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * 添加自定义的Provider
     */
    public void setProvider(String param, Object provider, ClickCallBack callBack) {
        // Blank keys are ignored along with their callback. Any accepted call replaces the single
        // callback shared by all keys.
        if (mCustomProviders != null && !TextUtils.isEmpty(param)) {
            mCustomProviders.put(param, provider);
            this.clickCallBack = callBack;
        }
    }

    /**
     * 获取自定义的Provider
     */
    public Object getProvider(String param) {
        return mCustomProviders.get(param);
    }

}
