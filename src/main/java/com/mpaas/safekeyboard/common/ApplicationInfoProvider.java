/*
 * Resolves and caches facts about the host app: its package manager, package name, version name,
 * the ApplicationInfo with meta-data or with configurations, and a debuggable flag. Each getter
 * stores its answer in a public field on first success and returns that field afterwards. Failures
 * are swallowed and leave the field null, so the next call tries again. Lookups use the context
 * from setContext, or the logging framework's application context when none was set; the version
 * name alone needs setContext. Nothing is synchronized, so concurrent first calls may each run the
 * lookup.
 */
package com.mpaas.safekeyboard.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class ApplicationInfoProvider {
    public static final String TAG = "ApplicationInfoProvider";
    public static ApplicationInfoProvider sInstance = new ApplicationInfoProvider();

    public static ApplicationInfoProvider getInstance() {
        return sInstance;
    }

    public Context mContext = null;
    public PackageManager mPkgMng = null;
    public ApplicationInfo mMetaDataAppInfo = null;
    public ApplicationInfo mConfigurationsAppInfo = null; // 组件等的配置信息来源
    /**
     * -1 means not yet computed; 1 and 0 hold the cached debuggable answer.
     */
    public int debuggableTag = -1;

    public String mPackageName = null;
    public String mPackageVersionName = null;

    public ApplicationInfo getConfigurationsAppInfo() {
        if (mConfigurationsAppInfo != null) {
            return mConfigurationsAppInfo;
        }

        try {
            final PackageManager pm = getPackageManager();
            final int FLAG = PackageManager.GET_CONFIGURATIONS;
            String packageName = getPackageName();
            mConfigurationsAppInfo = pm.getApplicationInfo(packageName, FLAG);
        } catch (Throwable e) {
        }

        return mConfigurationsAppInfo;
    }

    public Context getContext() {
        return mContext;
    }

    public Object getFromMetaData(String key) {
        ApplicationInfo info = getMetaDataAppInfo();
        // Returns null when the app info or its metaData bundle is missing, so a missing bundle
        // and a missing key look the same to callers; the value is logged with its key either way.
        final Object objMeta = (info != null && info.metaData != null) ? info.metaData.get(key) : null;
        LoggerFactory.getTraceLogger().info(TAG, objMeta + " is getFromMeta: " + key);
        return objMeta;
    }

    public ApplicationInfo getMetaDataAppInfo() {
        if (mMetaDataAppInfo != null) {
            return mMetaDataAppInfo;
        }

        try {
            final PackageManager pm = getPackageManager();
            final int FLAG = PackageManager.GET_META_DATA;
            String packageName = getPackageName();
            mMetaDataAppInfo = pm.getApplicationInfo(packageName, FLAG);
        } catch (Throwable e) {
        }

        return mMetaDataAppInfo;
    }

    public PackageManager getPackageManager() {
        if (mPkgMng != null) {
            return mPkgMng;
        }

        try {
            PackageManager pkgMng = null;
            Context ctx = getAvailableContext();
            pkgMng = ctx.getPackageManager();
            mPkgMng = pkgMng;
        } catch (Throwable e1) {
        }

        return mPkgMng;
    }

    public String getPackageName() {
        // A null or empty cached name counts as unset, so only a non-empty name is reused.
        if (!TextUtils.isEmpty(mPackageName)) {
            return mPackageName;
        }

        try {
            String packageName = null;
            Context ctx = getAvailableContext();
            packageName = ctx.getPackageName();
            mPackageName = packageName;
        } catch (Throwable tex) {
        }

        return mPackageName;
    }

    private Context getAvailableContext() {
        Context context = null;
        if (mContext != null) {
            context = mContext;
        } else {
            // Fallback when setContext was not called; if this also yields null, the callers throw
            // inside their try blocks and return null.
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        return context;
    }

    public String getPackageVersionName() {
        if (!TextUtils.isEmpty(mPackageVersionName)) {
            return mPackageVersionName;
        }

        try {
            String packageVersionName = null;
            // Reads mContext directly rather than through getAvailableContext, so without
            // setContext this throws, is caught, and null is returned.
            packageVersionName = mContext.getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionName;
            mPackageVersionName = packageVersionName;
        } catch (Throwable tex) {
        }

        return mPackageVersionName;
    }

    public boolean isDebuggable() {
        // Computed once: a null ApplicationInfo throws at info.flags, is caught and stores 0, so
        // debuggable then stays false even if a later lookup would succeed.
        if (debuggableTag < 0) {
            try {
                ApplicationInfo info = getConfigurationsAppInfo();
                // Example: flags that contain the FLAG_DEBUGGABLE bit store 1; flags without it
                // store 0.
                boolean isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
                debuggableTag = isDebug ? 1 : 0;
            } catch (Throwable e) {
                debuggableTag = 0;
            }
        }

        return debuggableTag == 1;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Overwrites the cache, so a non-empty value set here is returned by getPackageVersionName
     * without asking the package manager.
     */
    public void setPackageVersionName(String packageVersion) {
        mPackageVersionName = packageVersion;
    }
}
