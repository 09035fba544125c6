/*
 * Opens a fallback input stream for a web resource and, if opening fails, tries once more against
 * a retry address built from the app's configured download retry URL. The constructor computes
 * retryUrl first and only then loads the stream into the inherited realStream, because the loading
 * step reads retryUrl when it falls back. Loading goes through the fallback stream provider when
 * useNetsdk is set and a provider exists, otherwise through an HttpURLConnection. Success or
 * failure is reported to the inherited listener.
 */
package com.alipay.mobile.nebulacore.web;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.monitor.traffic.AOPHelper;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.log.H5LogData;
import com.alipay.mobile.nebula.log.H5LogUtil;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.provider.H5FallbackStreamProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class H5FallbackRetryInputStream extends H5InputStream {
    public String retryUrl;
    public static final String TAG = "H5InputStream";

    public H5FallbackRetryInputStream(String urlStr, String appId, H5InputListener inputListener) {
        super(urlStr, inputListener);
        retryUrl = getRetryUrl(appId, urlStr);

        realStream = loadFallbackStream(url, true);
    }

    /**
     * canRetry limits recursion to one extra attempt: the retry call passes false, so a second
     * failure ends in onInputException instead of another retry. Returns null when every attempt
     * fails.
     */
    private InputStream loadFallbackStream(String urlStr, boolean canRetry) {
        InputStream stream = null;
        try {
            H5FallbackStreamProvider fallbackStreamProvider = (H5FallbackStreamProvider)H5Utils.getProvider(H5FallbackStreamProvider.class.getName());

            if (useNetsdk && fallbackStreamProvider != null) {
                H5Log.d(TAG, "useNetsdk get fallback content");
                InputStream inputStream = fallbackStreamProvider.getFallbackInputStream(urlStr);
                stream = new BufferedInputStream(inputStream);
            } else {
                H5Log.d(TAG, "useUrlConnection get fallback content");
                connection = (HttpURLConnection) new URL(urlStr).openConnection();
                // statusCode is stored and logged but not checked here before the body stream is
                // requested.
                statusCode = connection.getResponseCode();
                H5Log.d(TAG, "statusCode " + statusCode);
                stream = new BufferedInputStream(AOPHelper.getInputStream(connection));
            }

            // Reached only when no exception was thrown. When the first try fails and the retry
            // succeeds, this call comes from the nested attempt, so onInputOpen still fires once.
            if (listener != null) {
                listener.onInputOpen(this);
            }
        } catch (Exception e) {
            H5Log.e(TAG, urlStr + " failed to init stream ", e);
            H5LogUtil.logNebulaTech(H5LogData.seedId("H5_FallbackException").param4().add("走fallback请求失败," + urlStr + " failed to init stream " + e, null));
            if (canRetry && !TextUtils.isEmpty(retryUrl)) {
                H5Log.d(TAG, "retry new Url: " + retryUrl);
                stream = loadFallbackStream(retryUrl, false);
            } else {
                if (listener != null) {
                    listener.onInputException();
                }
            }
        }
        return stream;
    }

    @Override
    public final InputStream getStream() {
        return null;
    }

    /**
     * Takes the app's downloadRetryUrl, which may be a JSON array (its first element is used) or a
     * plain string, and appends the path of urlStr to it. Returns null for empty inputs, missing
     * app info, an empty array, a value not starting with "http", or a urlStr without a path.
     */
    public static String getRetryUrl(String appId, String urlStr) {
        if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(appId)) {
            return null;
        }
        String downloadUrlStr = null;
        H5AppProvider provider = (H5AppProvider) H5Utils.getProvider(H5AppProvider.class.getName());
        AppInfo appInfo;
        if (provider != null && (appInfo = provider.getAppInfo(appId)) != null) {
            downloadUrlStr = appInfo.downloadRetryUrl;
        }

        H5Log.d(TAG, "download failed, retry download url:" + downloadUrlStr + " " + appId);
        if (TextUtils.isEmpty(downloadUrlStr)) {
            return null;
        }

        try {
            JSONArray urls = JSON.parseArray(downloadUrlStr);
            if (urls.size() > 0) {
                downloadUrlStr = urls.getString(0);
            } else {
                downloadUrlStr = null;
            }
        } catch (Throwable e) {
            H5Log.d(TAG, "retry url not json");
        }

        H5Log.d(TAG, "download failed, retry download url:" + downloadUrlStr);
        if (TextUtils.isEmpty(downloadUrlStr)) {
            return null;
        } else if (!downloadUrlStr.startsWith("http")) {
            return null;
        } else {
            // Example: a base B/ and a urlStr whose path is /pkg/index.html give B/pkg/index.html.
            // The trailing slash is dropped because the path already begins with one. The query
            // and fragment of urlStr are not carried over.
            boolean endWithSlash = downloadUrlStr.endsWith("/");
            Uri uri = Uri.parse(urlStr);
            if (uri == null || TextUtils.isEmpty(uri.getPath())) {
                return null;
            }
            String path = uri.getPath();
            if (endWithSlash) {
                downloadUrlStr = downloadUrlStr.substring(0, downloadUrlStr.length() - 1);
            }
            String newDownloadUrl = downloadUrlStr + path;
            H5Log.e(TAG, "getRetryUrl: newDownloadUrl=" + newDownloadUrl + " " + path);
            return newDownloadUrl;
        }

    }
}
