/*
 * Manages a dynamically downloaded UC web kernel library: deciding whether the kernel can be
 * initialised, downloading it one request at a time, and recording where the download landed.
 * downloadUcCore sets the volatile isDownloading flag and hands a request to the framework
 * DownloadService. TransportCallbackWrapper clears the flag on cancel, failure or success, and on
 * success stores the file path and version in the h5_ucsdkLocalUpdatePath preferences.
 * hasDownloadUcCore reads those preferences back into the static path and version fields, and
 * canInit combines that check with the preset check and the download flag.
 */
package com.alipay.mobile.nebulauc.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.TransportCallback;
import com.alipay.mobile.common.transport.download.DownloadRequest;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.DownloadService;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulauc.impl.UcServiceSetup;

/**
 * uc 内核动态下发
 */
@Keep
public class DynamicUcHelper {

    public static final String TAG = "DynamicUcHelper";

    /**
     * Filled from preferences on each hasDownloadUcCore call; null when nothing was stored.
     */
    public static String sUnzipLocalUpdatePath = "";
    public static String sUnzipLocalUpdateVersion = "";
    /**
     * Volatile because it is set by the caller of downloadUcCore, cleared from download callbacks,
     * and read by canInit without locking.
     */
    public static volatile boolean isDownloading = false;
    /**
     * Cached result of hasPresetUcCore, meaningful only once sHasInitPresetUcCore is true.
     */
    public static boolean sHasPresetUcCore = false;
    public static boolean sHasInitPresetUcCore = false;

    /**
     * The checks run in order. A preset kernel wins even while a download is running. Otherwise a
     * running download blocks init, and then a stored download must match requestVersion. Example:
     * with stored version 2, requestVersion 2 gives true, 3 gives false, and an empty
     * requestVersion gives true.
     */
    public static boolean canInit(String requestVersion) {
        if (hasPresetUcCore()) { // 使用默认uc包
            return true;
        }
        H5Log.d(TAG, "do not use default uc so.");

        if (isDownloading) {
            // 下载uc包中，不能初始化uc
            H5Log.e(TAG, "uc so is downloading, can not init.");
            return false;
        }

        if (!hasDownloadUcCore(requestVersion)){
            // 没有uc库，不能初始化uc
            H5Log.e(TAG, "can not use uc, plz download uc so.");
            return false;
        }
        return true;
    }

    /**
     * 下载uc包
     * param: coreVersion 内核版本
     * param: classifier 文件名
     * param: url 下载地址
     */
    public static synchronized void downloadUcCore(Bundle params, TransportCallback callback) {
        if (isDownloading) {
            H5Log.e(TAG, "uc so is downloading,plz do not download repeatedly.");
            return;
        }

        String coreVersion = H5Utils.getString(params, "coreVersion", "");
        String classifier = H5Utils.getString(params, "classifier", "");
        String url = H5Utils.getString(params, "url", "");

        if (TextUtils.isEmpty(coreVersion) || TextUtils.isEmpty(url) || TextUtils.isEmpty(classifier)) {
            H5Log.e(TAG, "download uc error, param is empty.");
            return;
        }

        isDownloading = true;
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        // The file is written under the name classifier inside the app-private plugins_lib
        // directory. The same path is stored after a successful download.
        String fileName = context.getDir("plugins_lib", Context.MODE_PRIVATE) + "/" + classifier;
        DownloadService downloadService = (DownloadService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(DownloadService.class.getName());
        DownloadRequest request = new DownloadRequest(url);
        request.setPath(fileName);// 设置下载路径
        request.setTransportCallback(new TransportCallbackWrapper(fileName, coreVersion, callback));
        downloadService.addDownload(request);
    }

    /**
     * Wraps the caller's callback so the shared download state is updated before each event is
     * forwarded. The caller's callback may be null.
     */
    public static class TransportCallbackWrapper implements TransportCallback {

        public String fileName;
        public String coreVersion;
        public TransportCallback mCallback;

        private TransportCallbackWrapper(String fileName, String coreVersion, TransportCallback callback) {
            this.mCallback = callback;
            this.fileName = fileName;
            this.coreVersion = coreVersion;
        }

        @Override
        public void onCancelled(Request request) {
            H5Log.d(TAG, "download cancel.");
            isDownloading = false;
            if (mCallback != null) mCallback.onCancelled(request);
        }

        @Override
        public void onFailed(Request request, int errorCode, String errorString) {
            isDownloading = false;
            H5Log.e(TAG, "download error: " + errorString);
            if (mCallback != null) mCallback.onFailed(request, errorCode, errorString);
        }

        @Override
        public void onPostExecute(Request request, Response response) {
            Context context = H5Utils.getContext();
            // Path and version are committed before the flag is cleared and the caller is
            // notified. A caller reacting to onPostExecute therefore already finds the download
            // through hasDownloadUcCore.
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(context, "h5_ucsdkLocalUpdatePath");
            preferences.putString("path", fileName);
            preferences.putString("version", coreVersion);
            preferences.commit();

            H5Log.d(TAG, "download finish.");
            isDownloading = false;
            if (mCallback != null) mCallback.onPostExecute(request, response);
        }

        @Override
        public void onPreExecute(Request request) {
            H5Log.d(TAG, "start download.");
            if (mCallback != null) mCallback.onPreExecute(request);
        }

        @Override
        public void onProgressUpdate(Request request, double progress) {
            H5Log.d(TAG, "downloading: " + progress);
            if (mCallback != null) mCallback.onProgressUpdate(request, progress);
        }
    }

    /**
     * Has a side effect: it overwrites sUnzipLocalUpdatePath and sUnzipLocalUpdateVersion with the
     * stored values. Only the presence of a stored entry is checked, not whether a file exists at
     * that path.
     */
    public static boolean hasDownloadUcCore(String requestVersion) {
        Context context = LoggerFactory.getLogContext().getApplicationContext();
        APSharedPreferences preferences = SharedPreferencesManager.getInstance(context, "h5_ucsdkLocalUpdatePath");
        sUnzipLocalUpdatePath = preferences.getString("path", null);
        sUnzipLocalUpdateVersion = preferences.getString("version", null);

        if (TextUtils.isEmpty(sUnzipLocalUpdatePath) || TextUtils.isEmpty(sUnzipLocalUpdateVersion)) {
            return false;
        }

        H5Log.d(TAG, "use dynamic uc so.\n" +
                "path = " + sUnzipLocalUpdatePath + "\n" +
                "version = " + sUnzipLocalUpdateVersion);
        if (!TextUtils.isEmpty(requestVersion)) {
            return TextUtils.equals(requestVersion, sUnzipLocalUpdateVersion);
        }
        return true;
    }

    /**
     * The lookup runs at most once while the class is loaded. The finally block marks it done even
     * when getZipPathFromLibDir throws, and in that case the cached answer stays false.
     */
    public static synchronized boolean hasPresetUcCore() {
        if (!sHasInitPresetUcCore) {
            try {
                Context context = LoggerFactory.getLogContext().getApplicationContext();
                String path = UcServiceSetup.getZipPathFromLibDir(context);
                if (!TextUtils.isEmpty(path)) {
                    H5Log.d(TAG, "has preset uc so.");
                    sHasPresetUcCore = true;
                }
            } catch (Exception e) {
                H5Log.e(TAG, "hasPresetUcCore error. ", e);
            } finally {
                sHasInitPresetUcCore = true;
            }
        }
        return sHasPresetUcCore;
    }
}
