/*
 * Rewrites the host of app package URLs (package_url and fallback_base_url) to a host read once
 * from the manifest key "mds.host.map". The stream version reads the whole input as text, parses a
 * JSON object, and rewrites each entry of its "data" array. It then returns a new UTF-8 stream of
 * the changed JSON, or a copy of the original text when nothing changed. The AppInfo version
 * changes the same two fields in place. Both call initMdsHost first, which caches the manifest
 * value in static fields shared by every caller, and both leave the string work to replaceHost.
 */
package com.mpaas.nebula.adapter.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.MpaasPropertiesUtil;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.appcenter.util.H5AppUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * mds代理
 */
public class MdsHostMapUtil {

    /**
     * tag
     */
    public static final String TAG_MDS_HOST_MAP = "PresetMdsHostMap";

    /**
     * 是否已经初始化 mdsHost
     */
    public static boolean hasInitMdsHost = false;

    /**
     * 替换用的mds（目录包）host
     */
    public static String mdsHost = "";

    /**
     *
     * @param inputStream 输入流
     * @return String 流中的全部文本
     */
    public static String getFromAssets(InputStream inputStream) {
        // Any exception is logged and turns into an empty string rather than an error. The stream
        // is not closed here.
        try {
            InputStreamReader inputReader = new InputStreamReader(inputStream);
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder result = new StringBuilder(1000);
            // readLine strips line terminators, so the lines are joined with no separator; JSON
            // still parses because newlines there are only whitespace.
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (Exception e) {
            H5Log.e(TAG_MDS_HOST_MAP, e);
        }
        return "";
    }

    public static void initMdsHost(Context context) {
        // Only the first call reads the manifest. Later calls reuse the cached value even when it
        // was empty, so changing the manifest value needs a new process.
        if(!hasInitMdsHost) {
            mdsHost = MpaasPropertiesUtil.getKeyFromManifest(context, "mds.host.map");
            hasInitMdsHost = true;
        }
    }

    /**
     * 域名替换算法
     */
    public static InputStream mapMdsHost(Context context, InputStream inputStream) {
        if (context == null) {
            return inputStream;
        }
        initMdsHost(context);
        // 是否需要代理
        if(TextUtils.isEmpty(mdsHost)) {
            return inputStream;
        }
        if (inputStream == null) {
            return inputStream;
        }
        InputStream result = inputStream;
        // A configured host that does not start with "http" disables mapping, and the caller gets
        // its original stream back untouched.
        if (!mdsHost.startsWith("http")) {
            LoggerFactory.getTraceLogger().error(TAG_MDS_HOST_MAP, "mds host map failed: host mast start with \"http\"");
            return inputStream;
        }
        try {
            LoggerFactory.getTraceLogger().debug(TAG_MDS_HOST_MAP, "mds host: " + mdsHost);
            // 格式化返回数据
            String content = getFromAssets(inputStream);
            result = new ByteArrayInputStream(content.getBytes("UTF-8"));
            JSONObject response = H5Utils.parseObject(content);
            // Any exception while parsing or walking the array lands in the outer catch, which
            // returns the unchanged copy.
            JSONArray dataList = H5Utils.getJSONArray(response,"data",null);
            boolean needMapMds = false;
            for (int index = 0; index < dataList.size(); index++) {
                AppInfo appInfo = null;
                try {
                    // Entries that are not JSON objects, or that fail to convert to AppInfo, are
                    // skipped and leave the other entries unaffected.
                    if (dataList.get(index) instanceof JSONObject) {
                        appInfo = H5AppUtil.toAppInfo((JSONObject) dataList.get(index));
                    } else {
                        H5Log.d(TAG_MDS_HOST_MAP, "dataList.get(index) is not JSONObject");
                    }
                } catch (Exception e) {
                    H5Log.e(TAG_MDS_HOST_MAP, e);
                }
                if (appInfo == null) {
                    H5Log.d(TAG_MDS_HOST_MAP, "appInfo == null continue ");
                    continue;
                }

                String package_url = replaceHost(appInfo.package_url, mdsHost);
                // The new URL is written back only when replaceHost returned a non-empty,
                // different value. The put goes into the object held by response, so the
                // re-serialization below picks it up.
                if (!TextUtils.isEmpty(package_url) && !package_url.equals(appInfo.package_url)) {
                    needMapMds = true;
                    ((JSONObject) dataList.get(index)).put("package_url", package_url);
                    LoggerFactory.getTraceLogger().debug(TAG_MDS_HOST_MAP, "mds host map package_url: " + package_url);
                }

                String fallback_base_url = replaceHost(appInfo.fallback_base_url, mdsHost);
                if (!TextUtils.isEmpty(fallback_base_url) && !fallback_base_url.equals(appInfo.fallback_base_url)) {
                    needMapMds = true;
                    ((JSONObject) dataList.get(index)).put("fallback_base_url", fallback_base_url);
                    LoggerFactory.getTraceLogger().debug(TAG_MDS_HOST_MAP, "mds host map fallback_base_url: " + fallback_base_url);
                }
            }
            // 如果无需要变化，或者返回异常，返回原始数据
            if (!needMapMds || response == null) {
                return result;
            }
            // The whole parsed object is serialized again so the caller receives the rewritten
            // URLs as the stream content.
            ByteArrayInputStream tmp = new ByteArrayInputStream(response.toString().getBytes("UTF-8"));
            result = tmp;
            LoggerFactory.getTraceLogger().debug(TAG_MDS_HOST_MAP, "mds host map success: " + mdsHost);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG_MDS_HOST_MAP, "mds host map failed: " + e);
            return result;
        }
        return result;
    }

    /**
     * 域名替换算法
     */
    public static void mapMdsHost(Context context, AppInfo appInfo) {
        // Same gates as the stream version: no context, no configured host or no appInfo means
        // nothing is changed.
        if (context == null) {
            return;
        }
        initMdsHost(context);
        // 是否需要代理
        if(TextUtils.isEmpty(mdsHost)) {
            return;
        }
        if(appInfo == null) {
            return;
        }
        String package_url = replaceHost(appInfo.package_url, mdsHost);
        if (!TextUtils.isEmpty(package_url) && !package_url.equals(appInfo.package_url)) {
            appInfo.package_url = package_url;
            LoggerFactory.getTraceLogger().debug(TAG_MDS_HOST_MAP, "mds host map package_url: " + package_url);
        }

        String fallback_base_url = replaceHost(appInfo.fallback_base_url, mdsHost);
        if (!TextUtils.isEmpty(fallback_base_url) && !fallback_base_url.equals(appInfo.fallback_base_url)) {
            appInfo.fallback_base_url = fallback_base_url;
            LoggerFactory.getTraceLogger().debug(TAG_MDS_HOST_MAP, "mds host map fallback_base_url: " + fallback_base_url);
        }
    }

    /**
     * 代理mds host（目录包host）
     */
    public static String replaceHost(String realUrl, String mdsHostInfo) {
        if(TextUtils.isEmpty(realUrl) || TextUtils.isEmpty(mdsHostInfo)) {
            return realUrl;
        }
        int subIndex = 0;
        if (realUrl.startsWith("http://")) {
            subIndex = 7;
        } else if (realUrl.startsWith("https://")) {
            subIndex = 8;
        } else {
            return realUrl;
        }
        String tmpRealUrl = realUrl.substring(subIndex);
        int trimIndex = tmpRealUrl.indexOf("/");
        if (trimIndex < 0) {
            return realUrl;
        }
        tmpRealUrl = tmpRealUrl.substring(trimIndex);
        // Only one trailing slash is removed, which keeps the path's leading slash from doubling.
        if(mdsHostInfo.endsWith("/")) {
            mdsHostInfo = mdsHostInfo.substring(0, mdsHostInfo.length() - 1);
        }
        return mdsHostInfo + tmpRealUrl;
    }
}
