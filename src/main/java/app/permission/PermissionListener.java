/*
 * Adapts PermissionUtils' FullCallback to this package's callbacks. onGranted hands the granted
 * names to the PermissionCallbacks handler and then reports true. onDenied hands over the
 * forever-denied names first, then the denied ones, and then reports false.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shop.analytics.UserTracker;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public final class PermissionListener implements PermissionUtils.FullCallback {
  public final PermissionResultListener callback;
  public final PermissionCallbacks handler;

  public PermissionListener(
      @Nullable PermissionResultListener callback,
      @NonNull PermissionCallbacks handler) {
    this.callback = callback;
    this.handler = handler;
  }

  @Override
  public void onGranted(@NonNull List<String> permissionsGranted) {
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    // A null result listener suppresses the handler calls too, so the handler is never notified on
    // its own.
    if (callback != null) {
      handler.onGrantedPermissions(permissionsGranted.toArray(new String[0]));
      callback.onResult(true);
    }
  }

  @Override
  public void onDenied(
      @NonNull List<String> permissionsDeniedForever,
      @NonNull List<String> permissionsDenied) {
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    if (callback != null) {
      String log = "requestPermission deniedForever=" + permissionsDeniedForever.size() + ", denied=" + permissionsDenied.size();
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      // Either list may be empty, in which case a zero-length array is passed; the result comes
      // only after both handler calls.
      handler.onDeniedForeverPermissions(permissionsDeniedForever.toArray(new String[0]));
      handler.onDeniedPermissions(permissionsDenied.toArray(new String[0]));
      callback.onResult(false);
    }
  }
}
