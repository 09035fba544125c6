/*
 * Gathers WebView compatibility helpers: device flags computed once at class load from Build
 * model, brand and SDK values; asset-path listing for an AssetManager; a reflective call into the
 * framework's WebView factory; and a package-id table check. Asset paths come from hidden
 * AssetManager APIs chosen by SDK level and are returned in discovery order without duplicates.
 * The static sets start null and are shared by all callers.
 */
package com.alipay.instantrun.util;

import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * WebView 兼容
 */
public class WebViewCompat {

    public final static String TAG = "IR.WebViewCompat";

    /**
     * 是否是 OnePlus A3000
     */
    public static boolean sIsOnePlusA3000 = "ONEPLUS A3000".equals(Build.MODEL);
    /**
     * 是否是 OPPO Android 5.1.1
     */
    public static boolean sIsOPPO_5_1_1 = ("OPPO A53m".equals(Build.MODEL) ||
            "OPPO A53".equals(Build.MODEL) ||
            "R7Plusm".equals(Build.MODEL) ||
            "OPPO R7sm".equals(Build.MODEL) ||
            "OPPO A33".equals(Build.MODEL) ||
            "OPPO A33m".equals(Build.MODEL) ||
            "OPPO A33t".equals(Build.MODEL) ||
            "OPPO R7sPlus".equals(Build.MODEL) ||
            "A51".equals(Build.MODEL) ||
            "A51kc".equals(Build.MODEL) ||
            "OPPO A30".equals(Build.MODEL) ||
            "OPPO A53t".equals(Build.MODEL)) &&
                    Build.VERSION.SDK_INT == 22;
    /**
     * 是否是 C106-9 Android 6.0.1
     */
    public static boolean isC106_9_6_0_1 = "C106-9".equals(Build.MODEL) &&
            "6.0.1".equals(Build.VERSION.RELEASE);

    /**
     * 是否是 OPPO Android 5.1.1 中的另一类机型
     */
    public static boolean sIsOPPO_5_1_1_type_2 = ("OPPO R9 Plusm A".equals(Build.MODEL) ||
            "OPPO R9m".equals(Build.MODEL) ||
            "OPPO R7s".equals(Build.MODEL) ||
            "OPPO R9tm".equals(Build.MODEL) ||
            "OPPO R9t".equals(Build.MODEL) ||
            "OPPO A59m".equals(Build.MODEL) ||
            "OPPO A37m".equals(Build.MODEL) ||
            "OPPO R9km".equals(Build.MODEL) ||
            "OPPO R9 Plustm A".equals(Build.MODEL) ||
            "OPPO A37t".equals(Build.MODEL) ||
            "OPPO R7".equals(Build.MODEL) ||
            "OPPO R9 Plust A".equals(Build.MODEL)) &&
                    Build.VERSION.SDK_INT == 22;
    /**
     * 是否在 Sony Android 8.0 平台上
     */
    public static boolean sIsSony_8_0 = ("G8142".equals(Build.MODEL)|| "G8441".equals(Build.MODEL)|| "G8342".equals(Build.MODEL))
            && Build.VERSION.SDK_INT == 26;
    /**
     * 是否在 Htc Android 8.0 平台上
     */
    public static boolean sIsHtc_8_0 = ("htc".equalsIgnoreCase(Build.BRAND) || "HTC U-3w".equals(Build.MODEL) || "HTC U11".equals(Build.MODEL))
            && Build.VERSION.SDK_INT == 26;

    /**
     * AssetManager 的反射方法名
     */
    public static final String GET_COOKIE_NAME = "getCookieName";
    public static final String GET_ASSIGNED_PACKAGE_IDENTIFIERS = "getAssignedPackageIdentifiers";

    /**
     * All three start null. getCachedOriginAssets returns sOriginAssets as is, so readers must
     * handle null.
     */
    public static Set<String> mChromeSourceDirs = null;
    public static LinkedHashSet<Pair<String, Boolean>> sOtherResPackages = null;
    public static LinkedHashSet<String> sOriginAssets = null;
    public static final String SP_KEY_CONFLICT_RES_REPORTED = "conflict_res_reported";

    /**
     * Returns an empty set, never null, when nothing can be read; the LinkedHashSet drops
     * duplicate paths and keeps the order they were found.
     */
    public static LinkedHashSet<String> getAssetPaths(AssetManager assetManager) {
        LinkedHashSet<String> paths = new LinkedHashSet<>();

        // Before API 28, paths are probed one cookie at a time; from API 28, the manager's
        // ApkAssets array is walked instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                // Cookies are probed from 1 upward with no fixed bound. The loop ends at the first
                // empty or null name, or when a call throws. For example, names for cookies 1 and
                // 2 followed by an empty name for 3 yield two paths.
                for (int i = 1; ; i++) {
                    String cookieName = (String) ReflectUtil.invokeMethod(assetManager, GET_COOKIE_NAME,
                            new Class[]{int.class}, new Object[]{i});
                    if (TextUtils.isEmpty(cookieName)) {
                        break;
                    }
                    paths.add(cookieName);
                }
            } catch (Throwable e) {
                // 越界等异常时停止遍历，保留已获取的路径
            }

        } else {
            try {
                // Android P 以后通过反射 getApkAssets 获取 asset path
                Object obj = ReflectUtil.invokeMethod(assetManager, "getApkAssets");
                // A null result, a non-array or an empty array leaves the set empty.
                if (null != obj && obj instanceof Object[] && ((Object[]) obj).length > 0) {
                    Object[] objArray = (Object[]) obj;
                    for (Object item : objArray) {
                        if (null != item) {
                            // Null entries are skipped. If one getAssetPath call throws, the loop
                            // ends and the paths gathered so far are kept.
                            paths.add((String) ReflectUtil.invokeMethod(item, "getAssetPath"));
                        }
                    }
                }
            } catch (Throwable t) {
                // nothing to do
            }
        }

        return paths;
    }

    /**
     * Hands back the shared field itself, so changes made through the returned set are seen by
     * every caller.
     */
    public static LinkedHashSet<String> getCachedOriginAssets() {
        return sOriginAssets;
    }

    /**
     * Only API 23, 24 and 25 take a branch; other versions do nothing. Any throwable from the
     * reflective call is swallowed.
     */
    public static void invokeAddWebViewResBySystem() {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                // The factory method name differs by version: getChromiumProviderClass on API 23,
                // getProviderClass on 24 and 25.
                ReflectUtil.invokeMethod("android.webkit.WebViewFactory",
                        "getChromiumProviderClass");
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N ||
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ReflectUtil.invokeMethod("android.webkit.WebViewFactory",
                        "getProviderClass");
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Collects every value of the package-id table into a set and checks it for one WebView
     * package name. An empty table returns false without building the set.
     */
    public static boolean isLe(SparseArray<String> sparseArray) {
        final int numPackages = sparseArray.size();
        if (numPackages > 0) {
            HashSet<String> packages = new HashSet<>(numPackages);
            for (int packageIndex = 0; packageIndex < numPackages; packageIndex++) {
                packages.add(sparseArray.valueAt(packageIndex));
            }
            return packages.contains("com.le.android.webview");
        }
        return false;
    }

}
