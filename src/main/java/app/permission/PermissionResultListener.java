/*
 * Receives true from PermissionListener.onGranted and false from onDenied.
 */
package app.permission;

public interface PermissionResultListener {
  void onResult(boolean success);
}
