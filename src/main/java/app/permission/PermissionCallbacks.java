/*
 * Empty hooks that PermissionListener calls with granted, denied and forever-denied permission
 * names; subclasses override the ones they need.
 */
package app.permission;

public class PermissionCallbacks {
  public void onGrantedPermissions(String[] permissions) {
  }

  public void onDeniedPermissions(String[] permissions) {
  }

  public void onDeniedForeverPermissions(String[] permissions) {
  }
}
