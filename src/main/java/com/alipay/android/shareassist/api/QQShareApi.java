/*
 * Shares a web link or a local image to the QQ app through the Tencent SDK and reports the result
 * through CallBackUtils on channel 512. share first checks that the QQ package is installed. It
 * then builds the Tencent instance and a QQShare bound to its token, fills a Bundle according to
 * the content type and passes it to doShareToQQ, which finds an Activity and starts the SDK share.
 * For image content, saveLocalImagePath writes the bytes to a cache file, and markAndClearTempFile
 * deletes the file saved by the previous call. mQQShare is shared state: each ending path calls
 * release, which frees and nulls it, so every share call builds a new one.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;

import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.impl.ShareConstant;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QQShareApi {
    /**
     * Static, so it is shared by all instances and replaced on every share call.
     */
    public static Tencent mTencent;
    public QQShare mQQShare;
    /**
     * Sent as req_type for "url" content.
     */
    public final int shareType = 1;
    /**
     * Sent as req_type for "image" content.
     */
    public final int shareType_Image = 5;
    /**
     * Sent as the cflag value for every share, whatever the content type.
     */
    public final int mExtarFlag = 0;
    /**
     * Passed to Tencent.createInstance on every share call.
     */
    public static String mAppid = "YOUR_QQ_APP_ID";
    /**
     * Set by share; doShareToQQ looks here first for a wrapped Activity before falling back to the
     * framework's top activity.
     */
    public Context mContext;

    /**
     * Resolves an Activity in two steps: the base context of mContext if it wraps an Activity,
     * else the framework's top activity. If neither yields one, it reports a failure on channel 512
     * and releases mQQShare, with no behavior event. Every listener outcome logs one behavior event,
     * reports on channel 512 and then releases mQQShare. onWarning does nothing.
     */
    private void doShareToQQ(final Bundle params, String contentType) {

        Activity topContent = null;
        if (mContext != null && mContext instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) mContext).getBaseContext();
            if (baseContext instanceof Activity) {
                topContent = (Activity) baseContext;
            }
        }

        if (topContent == null) {
            topContent = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .getTopActivity().get();
        }
        if (topContent == null) {
            LoggerFactory.getTraceLogger().debug("share","topContent == null" );
            CallBackUtils.onException(512, 1003);
            release();
            return;
        }

        // 埋点
        final Behavor behavor = new Behavor();
        // Param1 names the channel and param2 carries the content type. extParam is filled only on
        // the failure paths below, so the success event is logged with an empty map.
        behavor.setParam1("qq");
        behavor.setParam2(contentType);
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        final Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);

        try {
            // release is called from the listener callbacks, not after shareToQQ returns, so the
            // QQShare instance stays held until one outcome callback fires.
            mQQShare.shareToQQ(topContent, params, new IUiListener() {

                @Override
                public void onCancel() {
                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1001");
                    extParam.put("errorMsg","User Canceled");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

                    CallBackUtils.onException(512, 1001);
                    release();
                }

                @Override
                public void onComplete(Object arg0) {
                    behavor.setSeedID("Share_Success");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE,null);

                    CallBackUtils.onSuccess(512);
                    release();
                }

                @Override
                public void onError(UiError error) {
                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1003");
                    extParam.put("errorMsg","Unknown Error");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

                    CallBackUtils.onException(512, 1003);
                    release();
                }

                @Override
                public void onWarning(int arg0) {

                }

            });
        } catch (Throwable e) {
            // A throw from shareToQQ itself is logged and reported the same way as onError, with
            // code 1003.
            behavor.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg","Unknown Error");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

            LoggerFactory.getTraceLogger().debug("share",e.toString());
            CallBackUtils.onException(512, 1003);
            release();
        }
    }

    /**
     * Keeps only the newest temp image: it reads the last path stored under "path" in
     * "share_temp_file", deletes that file and stores the new one. For example, the first call
     * writes A.jpg, deletes nothing and stores A. A second call writing B.jpg deletes A.jpg and
     * stores B.
     */
    private void markAndClearTempFile(Context context, String currentFilePath) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_temp_file", Context.MODE_PRIVATE);
        String savedFilePath = sharedPreferences.getString("path", null);
        if (savedFilePath != null) {
            File file = new File(savedFilePath);
            if (file.exists()) {
                file.delete();
            }
        }

        // commit writes synchronously, so the new path is recorded before the share Bundle is
        // sent.
        sharedPreferences.edit().putString("path", currentFilePath).commit();
    }

    /**
     * After the first call the field is null, so later calls do nothing.
     */
    private void release() {
        if (mQQShare != null) {
            mQQShare.releaseResource();
            mQQShare = null;
        }
    }

    /**
     * Returns the absolute path of the written file, or null when the bytes are null or empty or
     * when any step throws. In every null case share still puts that null in as imageLocalUrl.
     */
    private String saveLocalImagePath(Context context, byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            try {
                File cacheDir;
                // Uses external cache storage only while it is mounted, otherwise app-internal
                // cache.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    cacheDir = context.getExternalCacheDir();
                } else {
                    cacheDir = context.getCacheDir();
                }

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                // The name comes from the millisecond clock. Two saves in the same millisecond
                // share one name; createNewFile then returns false and the stream overwrites the
                // existing file.
                File generatedFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
                generatedFile.createNewFile();

                OutputStream outputStream = new FileOutputStream(generatedFile);
                try {
                    outputStream.write(bytes);
                } finally {
                    outputStream.close();
                }

                String filePath = generatedFile.getAbsolutePath();
                // The path is recorded only after the write succeeds. On an exception the previous
                // temp file stays in place and null is returned.
                markAndClearTempFile(context, filePath);
                return filePath;
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().debug("share",e.toString());
            }
        } else {
            LoggerFactory.getTraceLogger().debug("share","bytes == null || bytes.length == 0" );
        }

        return null;
    }

    /**
     * Scans every installed package for the exact name com.tencent.mobileqq. A null list counts as
     * not installed.
     */
    public boolean isQQInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }

        return false;
    }

    public void share(Context context, ShareContent shareContent) {
        // A null context or content returns without any callback.
        if (context == null || shareContent == null) {
            LoggerFactory.getTraceLogger().debug("share","context == null || shareContent == null" );
            return;
        }

        if (!isQQInstalled(context)) {
            // A missing QQ app is reported as error 40501 before any SDK object is created.
            CallBackUtils.onException(512, 40501);
            return;
        }

        try {
            String fileProviderAuthority = shareContent.getFileProviderAuthority();
            mContext = context;
            // The content's file provider authority is handed to the SDK together with the app id
            // and context.
            mTencent = Tencent.createInstance(mAppid, mContext, fileProviderAuthority);
            mQQShare = new QQShare(mContext, mTencent.getQQToken());
            final Bundle params = new Bundle();
            params.putString("appName", ShareConstant.APP_NAME);

            // By this point mQQShare is already built; a null content type returns without a
            // callback or release.
            if (shareContent.getContentType() == null) {
                LoggerFactory.getTraceLogger().debug("share","ContentType == null");
                return;
            }

            // Only "url" and "image" add type-specific keys. Any other content type still reaches
            // doShareToQQ with just appName and cflag set.
            if (shareContent.getContentType().equals("url")) {
                params.putInt("req_type", shareType);
                params.putString("title", shareContent.getTitle());
                params.putString("summary", shareContent.getContent());
                params.putString("targetUrl", shareContent.getUrl());
                params.putString("imageUrl", shareContent.getImgUrl());
                LoggerFactory.getTraceLogger().debug("share","share url");

            } else if (shareContent.getContentType().equals("image")) {

                params.putInt("req_type", shareType_Image);
                // saveLocalImagePath returns null on failure, and that null is stored as
                // imageLocalUrl.
                params.putString("imageLocalUrl", saveLocalImagePath(context, shareContent.getImage()));
                LoggerFactory.getTraceLogger().debug("share","share image");

            }
            params.putInt("cflag", mExtarFlag);
            doShareToQQ(params, shareContent.getContentType());
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().debug("share",e.toString());
            CallBackUtils.onException(512, 1003);
            release();
        }
    }
}
