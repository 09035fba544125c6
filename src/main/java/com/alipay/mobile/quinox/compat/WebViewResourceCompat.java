/*
 * Works out which extra resource paths from the host's resources should also go into a bundle's
 * AssetManager, caches them once per process and hands them to BundleResourcesHelper.
 * collectAssetPaths lists an AssetManager's paths through hidden APIs chosen by SDK level.
 * fixResourcesCommon2, when enabled by a shared preference, takes host paths missing from the
 * bundle, reads each one's package ids and keeps the non-conflicting ones as (path,
 * isSharedLibrary) pairs. fixChromeSourceDirs takes package ids assigned in the host but not in
 * the bundle and resolves them to source dirs. Both caches are built with double-checked locking
 * on the class and reused on every later call.
 */
package com.alipay.mobile.quinox.compat;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.alipay.mobile.quinox.LauncherApplication;
import com.alipay.mobile.quinox.bundle.tools.BundleResHelper;
import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.resources.BundleResourcesHelper;
import com.alipay.mobile.quinox.startup.UpgradeHelper;
import com.alipay.mobile.quinox.utils.MonitorLogger;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class WebViewResourceCompat {

    private static final String TAG = "WebViewCompat";
    private static final String EXCEPTION_TYPE = "conflictResPkg";
    private static final String CONFLICT_RES_REPORTED = "conflict_res_reported";
    private static final String QUINOX_FIX_RESOURCE_COMMON = "quinox_fix_resource_common";
    /**
     * Null until the first fixResourcesCommon2 call that passes the preference check; after that
     * it holds the cached pairs and is never rebuilt, and volatile makes the double-checked read
     * see the finished set.
     */
    public static volatile LinkedHashSet<Pair<String, Boolean>> resourcePackages;
    /**
     * Filled from the bundle AssetManager passed to the call that builds resourcePackages, so it
     * reflects only that first bundle.
     */
    public static LinkedHashSet<String> assetPaths;
    /**
     * Null until fixChromeSourceDirs first runs; then it holds the resolved source dirs, possibly
     * empty, and is not rebuilt.
     */
    public static volatile Set<String> chromeSourceDirs;
    public static boolean isHtcOreo = false;
    public static boolean isGModelOreo = false;
    /**
     * One of the three triggers that let fixChromeSourceDirs collect source dirs without finding
     * the fixed WebView package name.
     */
    public static boolean isOnePlusA3000 = "ONEPLUS A3000".equals(Build.MODEL);
    public static boolean forceChromeScan;
    public static boolean isC1069Device;
    public static boolean forceScanFlag;

    // chrome 相关设备适配
    static {
        Set<String> OPPO_MODELS = new HashSet<>();
        OPPO_MODELS.addAll(Arrays.asList(
                "OPPO A53m", "OPPO A53", "R7Plusm", "OPPO R7sm",
                "OPPO A33", "OPPO A33m", "OPPO A33t", "OPPO R7sPlus",
                "A51", "A51kc", "OPPO A30", "OPPO A53t"
        ));
        if (OPPO_MODELS.contains(Build.MODEL)) {
            int sdkInt = Build.VERSION.SDK_INT;
        }
        // Set to false here; fixChromeSourceDirs reads it as another of its triggers.
        forceChromeScan = false;
        // True only on API 26 when the brand matches case-insensitively or the model is one of the
        // two listed values.
        isHtcOreo = ("htc".equalsIgnoreCase(Build.BRAND)
                || "HTC U-3w".equals(Build.MODEL)
                || "HTC U11".equals(Build.MODEL))
                && Build.VERSION.SDK_INT == 26;
    }

    static {
        // Requires both the exact model and the exact release string.
        isC1069Device = "C106-9".equals(Build.MODEL) && "6.0.1".equals(Build.VERSION.RELEASE);
    }

    // OPPO R9 等机型适配
    static {
        Set<String> OPPO_MODELS = new HashSet<>();
        OPPO_MODELS.addAll(Arrays.asList(
                "OPPO R9 Plusm A", "OPPO R9m", "OPPO R7s", "OPPO R9tm",
                "OPPO R9t", "OPPO A59m", "OPPO A37m", "OPPO R9km", "OPPO R9 Plustm A",
                "OPPO A37t", "OPPO R7", "OPPO R9 Plust A"
        ));
        if (OPPO_MODELS.contains(Build.MODEL)) {
            int sdkInt = Build.VERSION.SDK_INT;
        }
        forceScanFlag = false;
    }

    // Android O 适配
    static {
        // True only on API 26 for one of the three listed models.
        isGModelOreo = ("G8142".equals(Build.MODEL) ||
                "G8441".equals(Build.MODEL) ||
                "G8342".equals(Build.MODEL)) &&
                Build.VERSION.SDK_INT == 26;
    }

    public static LinkedHashSet<String> collectAssetPaths(AssetManager assets) {
        LinkedHashSet<String> ret = new LinkedHashSet<>();
        try {
            // Below API 28, cookies are probed from 1 upward until getCookieName returns an empty
            // or null path, or throws.
            if (Build.VERSION.SDK_INT < 28) {
                int cookie = 1;
                while (true) {
                    // cookie++ passes the current value and advances it, so the cookies are tried
                    // as 1, 2, 3 and so on.
                    String path = (String) ReflectUtil.invokeMethod(assets, "getCookieName", new Class[]{int.class}, new Object[]{cookie++});
                    if (TextUtils.isEmpty(path)) {
                        break;
                    }
                    ret.add(path);
                }
            } else {
                // 28 及以上通过 getApkAssets 和反射获取 path
                Object[] apkAssets = (Object[]) ReflectUtil.invokeMethod(assets, "getApkAssets");
                // From API 28 each ApkAssets entry supplies its own path; null entries are
                // skipped.
                if (apkAssets != null && apkAssets.length > 0) {
                    for (Object apkAsset : apkAssets) {
                        if (apkAsset != null) {
                            ret.add((String) ReflectUtil.invokeMethod(apkAsset, "getAssetPath"));
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // 逐个 cookie 读取时越界表示已读完
            if (Build.VERSION.SDK_INT >= 28 || !(e.getCause() instanceof IndexOutOfBoundsException)) {
                // The index-out-of-bounds case is the normal end of the cookie probe below API 28,
                // so it alone is not logged; on API 28 and above every failure is logged.
                Log.w(TAG, e);
            }
        }
        // Returns whatever was gathered before a failure, in insertion order; it is never null but
        // may be empty.
        return ret;
    }

    public static LinkedHashSet<String> getAssetPaths() {
        return assetPaths;
    }

    /**
     * Returns true only if one of the assigned package names equals the fixed WebView package
     * name; an empty array gives false.
     */
    public static boolean containsWebViewPackage(SparseArray<String> assignedIds) {
        int size = assignedIds.size();
        if (size <= 0) {
            return false;
        }
        Set<String> pkgNames = new HashSet<>(size);
        for (int i = 0; i < size; i++) {
            pkgNames.add(assignedIds.valueAt(i));
        }
        return pkgNames.contains("com.le.android.webview");
    }

    // 把宿主中其他资源包加入 bundle 的 AssetManager
    public static boolean fixResourcesCommon2(final LauncherApplication application,
                                              final String dexPath,
                                              final AssetManager assets,
                                              final Method addAssetPathMtd) {
        // The preference defaults to false, so nothing is added unless it has been set to true; a
        // disabled call leaves resourcePackages null for a later enabled call to build.
        boolean fixResourcesCommon = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(application).getBoolean(QUINOX_FIX_RESOURCE_COMMON, false);
        if (!fixResourcesCommon) {
            Log.i(TAG, "config say we can't do fixResourcesCommon()");
            return false;
        }
        Log.i(TAG, "start do fixResourcesCommon()");
        // Double-checked locking: the unsynchronized test skips the lock once the cache exists,
        // and the second test stops a thread that waited on the lock from building it again.
        if (resourcePackages == null) {
            synchronized (WebViewResourceCompat.class) {
                if (resourcePackages == null) {
                    LinkedHashSet<Pair<String, Boolean>> tmp = new LinkedHashSet<>();
                    try {
                        Resources hostResources = LauncherApplication.getInstance().getOldResources();
                        AssetManager hostAssets = hostResources.getAssets();
                        assetPaths = collectAssetPaths(assets);
                        LinkedHashSet<String> hostAssetPaths = collectAssetPaths(hostAssets);
                        // Keeps only host paths the bundle does not already have, e.g. host {p1,
                        // p2, p3} minus bundle {p2} leaves {p1, p3}.
                        hostAssetPaths.removeAll(assetPaths);
                        String dataDir = application.getApplicationInfo().dataDir;
                        for (String assetPath : hostAssetPaths) {
                            // Paths under the app's data dir, or containing a separator followed
                            // by the app's package name, are skipped without reading them.
                            if (!assetPath.startsWith(dataDir) && !assetPath.contains(File.separator + application.getPackageName())) {
                                // Keys of the returned array are package ids from the path's
                                // resource table; values are their package names.
                                SparseArray<String> pkgs = BundleResHelper.readPackageFromArsc(assetPath);
                                if (pkgs == null || pkgs.size() <= 0) {
                                    continue;
                                }
                                // A table whose id 127 entry names the app's own package is
                                // skipped.
                                if (TextUtils.equals(pkgs.get(127), application.getPackageName())) {
                                    continue;
                                }
                                boolean isSharedLibrary = false;
                                boolean hasConflict = false;
                                // When id 127 or id 0 is present, the flag is set directly and the
                                // per-id conflict check below is skipped, so hasConflict stays
                                // false and the path is kept.
                                if (pkgs.indexOfKey(127) >= 0) {
                                    isSharedLibrary = true;
                                } else if (pkgs.indexOfKey(0) >= 0) {
                                    isSharedLibrary = false;
                                } else {
                                    for (int i = 0; i < pkgs.size(); i++) {
                                        int pkgId = pkgs.keyAt(i);
                                        String curPkgName = pkgs.get(pkgId);
                                        // Builds a resource id with the package id in the top
                                        // byte, e.g. pkgId 0x20 gives 0x20010000, so the host can
                                        // be asked which package owns that id.
                                        int resId = (pkgId << 24) | 0x10000;
                                        String pkgName = null;
                                        try {
                                            pkgName = hostResources.getResourcePackageName(resId);
                                        } catch (Throwable e) {
                                            if (e instanceof Resources.NotFoundException) {
                                                Log.i(TAG, "pkgId:" + pkgId + " name not found, it's a shared library");
                                            } else {
                                                Log.w(TAG, "getResourcePackageName failed", e);
                                            }
                                        }
                                        // 宿主找到的名字可能为null
                                        if (isSharedLibrary || !TextUtils.equals(pkgName, curPkgName)) {
                                            isSharedLibrary = true;
                                        } else {
                                            isSharedLibrary = false;
                                        }
                                        // isSharedLibrary becomes true once any id's host name
                                        // differs from the table name, including a null name from
                                        // a failed lookup, and then stays true. hasConflict is
                                        // also sticky, but it can only be set while
                                        // isSharedLibrary is still false. SparseArray visits keys
                                        // in ascending order, so an id 0x20 whose host name
                                        // matches marks a conflict, while a mismatch at a lower id
                                        // first prevents it.
                                        if (hasConflict || (!isSharedLibrary && 0x1b <= pkgId && pkgId <= 0x7e)) {
                                            hasConflict = true;
                                        }
                                    }
                                }
                                // Only paths without a conflict are kept, each with its
                                // isSharedLibrary flag for doAddResPackages.
                                if (!hasConflict) {
                                    Log.i(TAG, "join other resources pkg, path:" + assetPath + " isSharedLibrary:" + isSharedLibrary +" pkgs:"+pkgs);
                                    tmp.add(new Pair<String, Boolean>(assetPath, isSharedLibrary));
                                } else {
                                    Log.w(TAG, "found conflict res pkg, path:" + assetPath + " isSharedLibrary:" + isSharedLibrary + " pkgs:"+pkgs);
                                    SharedPreferences sp = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(application);
                                    final boolean reported = sp.getBoolean(CONFLICT_RES_REPORTED, false);
                                    // A conflict is reported the first time ever, with the
                                    // preference recording that, and again on any start where the
                                    // upgrade state is not NONE.
                                    if (!reported || (UpgradeHelper.getInstance(application).getUpgrade() != UpgradeHelper.UpgradeEnum.NONE)) {
                                        if (!reported) { // 保证至少上报一次
                                            sp.edit().putBoolean(CONFLICT_RES_REPORTED, true).apply();
                                        }
                                        MonitorLogger.exception(EXCEPTION_TYPE, null, "source=" + assetPath + ", pkgs=" + pkgs);
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // A failure ends the scan, but the pairs gathered so far are still cached
                        // below.
                        TraceLogger.w(TAG, e);
                    }
                    // Published only after tmp is complete, so other threads never see a
                    // half-filled set; it is cached even if the scan failed, so the scan is not
                    // retried.
                    resourcePackages = tmp;
                }
            }
        }
        // Every call, including ones that reuse the cache, adds the cached packages to the given
        // AssetManager.
        if (resourcePackages.size() > 0) {
            return BundleResourcesHelper.doAddResPackages(dexPath, assets, addAssetPathMtd, resourcePackages);
        }
        return false;
    }

    public static boolean fixChromeSourceDirs(final LauncherApplication application,
                                              final String dexPath,
                                              final AssetManager assets,
                                              final Method addAssetPathMtd) {
        // Unlike fixResourcesCommon2, this has no preference gate; the same double-checked locking
        // guards the one-time build.
        if (chromeSourceDirs == null) {
            synchronized (WebViewResourceCompat.class) {
                if (chromeSourceDirs == null) {
                    Set<String> chromes = new LinkedHashSet<>();
                    PackageManager pm = application.getPackageManager();
                    Resources hostResources = application.getOldResources();
                    AssetManager hostAssets = hostResources.getAssets();
                    try {
                        // Uses the hidden getAssignedPackageIdentifiers through reflection; a null
                        // or empty result leaves the set empty.
                        SparseArray<String> localAssignedIds = (SparseArray<String>) ReflectUtil.invokeMethod(AssetManager.class,
                                hostAssets, "getAssignedPackageIdentifiers", null, null);
                        if (localAssignedIds != null && localAssignedIds.size()>0) {
                            SparseArray<String> bundleAssignedIds = (SparseArray<String>) ReflectUtil.invokeMethod(AssetManager.class,
                                    assets, "getAssignedPackageIdentifiers", null, null);
                            // Removes ids the bundle already has, e.g. host {1, 2, 127} minus
                            // bundle {1, 127} leaves only id 2.
                            for (int i = 0, if_ = bundleAssignedIds.size(); i < if_; i++) {
                                localAssignedIds.remove(bundleAssignedIds.keyAt(i));
                            }
                            TraceLogger.w(TAG, "getAssignedPackageIdentifiers=> " + localAssignedIds.toString());
                            int webViewSize = localAssignedIds.size();
                            if (webViewSize > 0) {
                                // The remaining packages are resolved only on the one listed
                                // model, when forceChromeScan is set, or when the fixed WebView
                                // package name is among them.
                                if (isOnePlusA3000
                                        || forceChromeScan
                                        || containsWebViewPackage(localAssignedIds)) { // 将 webview 的资源目录加入本地资源
                                    for (int i = 0; i < webViewSize; i++) {
                                        String packageName = localAssignedIds.valueAt(i);
                                        String chromeSourceDir = BundleResourcesHelper.getChromeSourceDir(pm, packageName);
                                        TraceLogger.d(TAG, "Get chrome dir: packageName=" + packageName + ", chromeDir=" + chromeSourceDir);
                                        // Packages with no resolvable source dir are skipped.
                                        if (!TextUtils.isEmpty(chromeSourceDir)) {
                                            chromes.add(chromeSourceDir);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure, including a null bundle result, ends the scan and keeps
                        // what was gathered.
                        TraceLogger.w(TAG, e);
                    }
                    // The result is cached even when empty, so this lookup runs at most once per
                    // process.
                    chromeSourceDirs = new LinkedHashSet<>(chromes);
                }
            }
        }
        // With an empty cache nothing is added and false is returned.
        if (!chromeSourceDirs.isEmpty()) {
            return BundleResourcesHelper.doAddChromeSourceDirs(dexPath, assets, addAssetPathMtd, chromeSourceDirs);
        }
        return false;
    }

}
