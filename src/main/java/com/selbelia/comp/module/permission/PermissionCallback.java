package com.selbelia.comp.module.permission;

/**
 * <pre>
 *     desc   : 权限申请结果回调
 * </pre>
 */

public interface PermissionCallback {
  /**
   * One flag covers the whole request, not each permission.
   */
  void onResult(boolean isOk);
}
