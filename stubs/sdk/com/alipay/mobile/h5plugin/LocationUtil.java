// Stand-in for mPaaS Nebula com.alipay.mobile.h5plugin.LocationUtil: location permission check and
// area code helpers of the location plugin.
package com.alipay.mobile.h5plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class LocationUtil {
    public static boolean checkPermissions(Context context) {
        return context != null
                && (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /** The city's area code of a district's six-digit code: 110105 gives 110100. */
    public static String toCityAdCode(String adCode) {
        if (adCode == null || adCode.length() != 6) {
            return adCode;
        }
        return adCode.substring(0, 4) + "00";
    }
}
