/*
 * Asks for runtime permissions through PermissionUtils, agreeing to ask again whenever the library
 * raises a rationale. Each call builds a fresh PermissionCallbacks and wraps it with the caller's
 * listener in a PermissionListener, which receives the outcome.
 */
package app.permission;

import androidx.annotation.Nullable;

import app.shop.analytics.UserTracker;

import com.blankj.utilcode.util.PermissionUtils;

public class PermissionRequester2 implements PermissionRequester {

  /**
   * 弹出权限申请
   *
   * @param permissions 权限
   * @param callback    权限申请结果回调
   */
  public void requestPermissions(
      String[] permissions,
      @Nullable PermissionResultListener callback,
      int subLength
  ) {
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    PermissionCallbacks handler = new PermissionCallbacks();
    // 申请权限
    PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
    // again(true) always continues the request at the rationale step, and no explanation is shown
    // to the user from here.
    permissionUtils.rationale((activity, shouldRequest) -> {
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      shouldRequest.again(true);
    });
    // 监听 第三方库的回调
    permissionUtils.callback(new PermissionListener(callback, handler));
    permissionUtils.request();
  }
}
