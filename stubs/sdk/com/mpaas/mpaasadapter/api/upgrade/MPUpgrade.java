// Stand-in for mPaaS com.mpaas.mpaasadapter.api.upgrade.MPUpgrade. The upgrade server can't be
// had: every check answers "no new version" unless told otherwise by the setting (JVM system
// property) "mpaas.upgrade.answer", which holds an upgrade answer (ClientUpgradeRes fields as JSON)
// or the path of a file holding one; an answer with a downloadURL is a new version. update()
// downloads the package named by the answer into the download folder.
package com.mpaas.mpaasadapter.api.upgrade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MPUpgrade {
    public static final String TAG = "MPUpgrade";
    public static final String ANSWER_SETTING = "mpaas.upgrade.answer";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MPaaSCheckVersionService.MPaaSCheckCallBack upgradeCallback;
    private UpgradeForceExitCallback forceExitCallback;
    private volatile ClientUpgradeRes lastRes;
    private volatile boolean updating;

    public void setUpgradeCallback(MPaaSCheckVersionService.MPaaSCheckCallBack callback) {
        this.upgradeCallback = callback;
    }

    public void setForceExitCallback(UpgradeForceExitCallback callback) {
        this.forceExitCallback = callback;
    }

    public void setDownloadPath(String path) {
        UpdatePackageManager.getInstance().setDownloadPath(path);
    }

    /**
     * Checks in the background and reports to the upgrade callback on the main thread.
     */
    public void checkNewVersion(final Activity activity) {
        final MPaaSCheckVersionService.MPaaSCheckCallBack callback = upgradeCallback;
        if (callback == null) {
            return;
        }
        if (updating) {
            mainHandler.post(callback::isUpdating);
            return;
        }
        mainHandler.post(callback::startCheck);
        EXECUTOR.execute(() -> {
            final ClientUpgradeRes res;
            try {
                res = fetchAnswer();
            } catch (final Exception e) {
                mainHandler.post(() -> callback.onException(e));
                return;
            }
            mainHandler.post(() -> {
                if (!hasNewVersion(res)) {
                    callback.dealHasNoNewVersion(activity, res);
                } else if (UpdatePackageManager.getInstance().isDownloaded(version(res))) {
                    callback.alreadyDownloaded(activity, res, true);
                } else {
                    callback.showUpgradeDialog(activity, res, res.isWifi == 1);
                }
            });
        });
    }

    /**
     * Checks at once, on the calling thread.
     */
    public int fastCheckHasNewVersion() {
        try {
            return hasNewVersion(fetchAnswer()) ? UpgradeConstants.HAS_NEW_VERSION : UpgradeConstants.HAS_NO_NEW_VERSION;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "check failed", e);
            return UpgradeConstants.HAS_SOME_ERROR;
        }
    }

    public ClientUpgradeRes fastGetClientUpgradeRes() {
        if (lastRes == null) {
            fastCheckHasNewVersion();
        }
        return lastRes;
    }

    /**
     * Downloads the package of the answer; the callback hears of it on the main thread.
     */
    public void update(final ClientUpgradeRes res, final UpgradeDownloadCallback callback) {
        final UpgradeDownloadRequest request = new UpgradeDownloadRequest();
        String url = res == null ? null : (!TextUtils.isEmpty(res.downloadURL) ? res.downloadURL : res.android64DownloadUrl);
        final String target = res == null ? null : UpdatePackageManager.getInstance().getUpgradeApkFilePath(version(res));
        request.setDownloadUrl(url);
        request.setTitle(res == null ? null : res.newestVersion);
        request.setDescription(res == null ? null : res.guideMemo);
        if (target != null) {
            request.setFileName(new File(target).getName());
            request.setTargetFileName(target);
        }
        if (TextUtils.isEmpty(url) || target == null) {
            mainHandler.post(() -> callback.onFailed(request, -1, "no package to download"));
            return;
        }
        updating = true;
        request.setDownloadStartTime(System.currentTimeMillis());
        mainHandler.post(() -> {
            callback.onPrepare(request);
            callback.onLoadNotificationConfig(request);
        });
        EXECUTOR.execute(() -> {
            File file = new File(target);
            File part = new File(target + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getDownloadUrl()).openConnection();
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IllegalStateException("http " + code);
                }
                long total = connection.getContentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(() -> callback.onProgress(request, percent));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (file.exists()) {
                    file.delete();
                }
                if (!part.renameTo(file)) {
                    throw new IllegalStateException("can't write " + file);
                }
                updating = false;
                mainHandler.post(() -> callback.onFinish(request, file.getAbsolutePath()));
            } catch (final Exception e) {
                part.delete();
                updating = false;
                LoggerFactory.getTraceLogger().error(TAG, "download failed", e);
                mainHandler.post(() -> callback.onFailed(request, -1, String.valueOf(e.getMessage())));
            }
        });
    }

    /**
     * Answers come only from the system property or the file it names, so with the property unset
     * every check reports no new version. The mPaaS upgrade service asks its upgrade server
     * instead. Any JSON parse or file read failure is thrown to the caller: checkNewVersion passes
     * it to onException, and fastCheckHasNewVersion turns it into HAS_SOME_ERROR.
     */
    private ClientUpgradeRes fetchAnswer() throws Exception {
        String answer = System.getProperty(ANSWER_SETTING);
        ClientUpgradeRes res = null;
        if (!TextUtils.isEmpty(answer)) {
            String json = answer;
            if (!answer.trim().startsWith("{")) {
                try (InputStream in = new FileInputStream(answer)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    json = new String(out.toByteArray(), "UTF-8");
                }
            }
            res = JSON.parseObject(json, ClientUpgradeRes.class);
        }
        lastRes = res;
        return res;
    }

    private static boolean hasNewVersion(ClientUpgradeRes res) {
        return res != null && (!TextUtils.isEmpty(res.downloadURL) || !TextUtils.isEmpty(res.android64DownloadUrl));
    }

    private static String version(ClientUpgradeRes res) {
        return !TextUtils.isEmpty(res.upgradeVersion) ? res.upgradeVersion : res.newestVersion;
    }
}
