package com.selbelia.comp.module.permission;

/**
 * <pre>
 *     desc   : 申请权限类替换的接口类，用户提供实现
 * </pre>
 */
public interface PermissionDelegate {
}
