/*
 * Holds the app's permission delegate and the external-storage read and write permission pair. The
 * delegate is a ThirdPartyPermissionImpl by default and can be replaced, because the field is
 * public and non-final.
 */
package com.selbelia.comp.module.permission;

import android.Manifest;

/**
 * <pre>
 *     desc   : Android权限框架 {@link #delegate}
 * </pre>
 */


public class PermissionUtils {

    public static PermissionDelegate delegate = new ThirdPartyPermissionImpl();

    public final static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static {
        String[] locationPermissions = new
                String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                .ACCESS_COARSE_LOCATION};
        String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    }

}
