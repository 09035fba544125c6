/*
 * Wraps one server resource item as a download descriptor. The constructor records the biz type
 * name and drv, builds the full and diff file names from the id, the version and a type-based
 * suffix, and collects network levels from the item's extra data.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.download;

import android.text.TextUtils;

import com.alipay.mobileappcommon.biz.rpc.dynamic.model.BaseResourceItem;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.ExtraData;

import java.util.ArrayList;
import java.util.List;

/**
 * extends all resource properties, and having more fields about network type and
 * local file names
 *
 */
public class DownloadItem extends BaseResourceItem {
    public final String drt;
    public final String drv;
    public final String fileName;
    public final String diffFileName;

    public DownloadItem(DynamicResourceBizType drt, String drv, DynamicResourceItem resObj) {
        super(resObj);
        this.drt = drt.name();
        this.drv = drv;

        String suffix = suffix(drt);
        this.fileName = resObj.resId + "@" + resObj.resVersion + suffix;
        this.diffFileName = resObj.resId + "@" + resObj.resVersion + "_diff" + suffix;

        List<ExtraData> resExtraData = resObj.resExtraData;
        if (resExtraData != null) {
            for (ExtraData extra : resExtraData) {
                // Keys match "net" case-insensitively. Every matching entry appends its
                // comma-split parts, so "wifi,4g" adds two levels; duplicates are kept and spaces
                // around parts are not trimmed.
                if (extra != null && "net".equalsIgnoreCase(extra.key) && !TextUtils.isEmpty(extra.value)) {
                    String[] array = extra.value.split(",");
                    for (String net : array)
                        netLevels.add(net);
                }
            }
        }
    }

    /**
     * Returns the file suffix for the given biz type.
     */
    public static String suffix(DynamicResourceBizType drt) {
        // Only HOTPATCH and BUNDLE map to ".jar"; every other type falls through to ".dyre".
        switch (drt) {
            case HOTPATCH:
            case BUNDLE:
                return ".jar";
        }
        return ".dyre";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DownloadItem{");
        sb.append(super.toString());
        sb.append(", drt='");
        sb.append(drt).append('\'').append(", drv='");
        sb.append(drv).append('\'').append(", fileName='");
        sb.append(fileName).append('\'').append(", diffFileName='");
        sb.append(diffFileName).append('\'').append('}');
        return sb.toString();
    }

    /**
     * Although declared last, this initializer runs right after the super call and before the
     * constructor body, so the list already exists when the constructor adds to it.
     */
    public final List<String> netLevels = new ArrayList<String>();
}
