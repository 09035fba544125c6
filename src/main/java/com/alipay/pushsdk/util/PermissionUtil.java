/*
 * Reports whether the app holds a given permission, treating any result other than
 * PERMISSION_DENIED as granted.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String permissionName) {
        return ContextCompat.checkSelfPermission(context, permissionName) != PackageManager.PERMISSION_DENIED;
    }

}
