/*
 * Holds the shared default PermissionRequester and the storage permission pair, listed read first,
 * then write.
 */
package app.permission;

import android.Manifest;

public class PermissionConstants {
  /**
   * Public and non-final, so any code can assign another requester at runtime.
   */
  public static PermissionRequester requester = new PermissionRequester2();

  public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  static {
    String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};// 危险
    String[] cameraPermission = {Manifest.permission.CAMERA}; // 危险

    String[] reversedStoragePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
  }
}
