/*
 * Base callback whose granted, denied and rationale hooks do nothing until a subclass overrides
 * them.
 */
package com.selbelia.comp.module.permission;

/**
 * <pre>
 *     desc   : 关于权限申请回调
 * </pre>
 */

public class PermissionResult {
    public void onGranted(String[] permission) {
    }

    public void onDenied(String[] permission) {

    }

    public void onRationale(String[] permission) {
    }
}
