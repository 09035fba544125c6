/*
 * Requests runtime permissions by filling the fields of a utilcode PermissionUtils directly.
 * Requested groups are expanded into permissions, and those not declared in the app manifest are
 * dropped. Permissions already granted are recorded, and the rest go to the library's permission
 * activity. Results reach a PermissionRequestCallback built from the caller's callback and a fresh
 * PermissionResult.
 */
package com.selbelia.comp.module.permission;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.blankj.utilcode.constant.PermissionConstants;
import com.selbelia.comp.module.pay.PayService;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * <pre>
 *     desc   : Android权限框架的扩充和改造
 * </pre>
 */

public class ThirdPartyPermissionImpl implements PermissionDelegate {

    /**
     * Each entry of permissions is treated as a group name and expanded through
     * PermissionConstants, not used as a single permission.
     */
    public void requestPermissions(String[] permissions, @Nullable PermissionCallback isAllOk, int type) {
        PayService.log("ThirdPermissionImpl", "requestPermission");
        final PermissionResult fetcher = new PermissionResult();
        com.blankj.utilcode.util.PermissionUtils permissionUtils = new com.blankj.utilcode.util.PermissionUtils
                (permissions);
        // The rationale listener logs and then continues the request.
        permissionUtils.mOnRationaleListener = (activity, shouldRequest) -> {
            boolean checkPermissionShouldRation = true;
            PayService.log("ThirdPermissionImpl", "showRationale: " + checkPermissionShouldRation);
            shouldRequest.again(checkPermissionShouldRation);
        };
        // The caller's callback is wrapped here, so a null isAllOk is handed on as it is.
        permissionUtils.mSimpleCallback = new PermissionRequestCallback(isAllOk, fetcher);
        String[] permissionsParam = permissionUtils.mPermissionsParam;
        // With null or empty input, nothing below runs: no lists are built, no request starts and
        // no callback fires.
        if (permissionsParam != null && permissionsParam.length > 0) {
            // Fresh collections are made on every call. The LinkedHashSet keeps the first-seen
            // order and drops duplicates, so a permission shared by two groups is requested once.
            permissionUtils.mPermissions = new LinkedHashSet<>();
            permissionUtils.mPermissionsRequest = new ArrayList<>();
            permissionUtils.mPermissionsGranted = new ArrayList<>();
            permissionUtils.mPermissionsDenied = new ArrayList<>();
            permissionUtils.mPermissionsDeniedForever = new ArrayList<>();
            String[] requestedGroups = permissionUtils.mPermissionsParam;
            List<String> requestList = new ArrayList<>();
            List<String> deniedList = new ArrayList<>();
            String packageName = AppUtils.getAppContext().getPackageName();
            PackageManager packageManager = AppUtils.getAppContext().getPackageManager();
            // 清单文件中声明的权限
            List<String> manifestPermissions;
            try {
                // requestedPermissions is null when the manifest declares no permissions; it then
                // becomes an empty list.
                String[] requestedPermissions = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                manifestPermissions = requestedPermissions == null ? Collections.emptyList() : Arrays.asList(requestedPermissions);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the manifest list is empty, so every requested
                // group ends up in the denied list.
                e.printStackTrace();
                manifestPermissions = Collections.emptyList();
            }
            // Example: for a group expanding to two permissions with only one in the manifest,
            // that one goes to requestList and the group counts as declared. A group with none
            // declared adds its group name, not its permissions, to deniedList.
            for (String group : requestedGroups) {
                String[] groupPermissions = PermissionConstants.getPermissions(group);
                boolean isDeclared = false;
                for (String permission : groupPermissions) {
                    if (manifestPermissions.contains(permission)) {
                        requestList.add(permission);
                        isDeclared = true;
                    }
                }
                if (!isDeclared) {
                    deniedList.add(group);
                    String warning = "U should add the permission of " + group + " in manifest.";
                }
            }
            Pair<List<String>, List<String>> pair = Pair.create(requestList, deniedList);
            permissionUtils.mPermissions.addAll(pair.first);
            permissionUtils.mPermissionsDenied.addAll(pair.second);
            int sdkInt = Build.VERSION.SDK_INT;
            // Only manifest-declared permissions reach this loop. Each one is either already
            // granted or queued for the runtime request.
            for (String permission : permissionUtils.mPermissions) {
                if (com.blankj.utilcode.util.PermissionUtils.isGranted(permission)) {
                    permissionUtils.mPermissionsGranted.add(permission);
                    continue;
                }
                permissionUtils.mPermissionsRequest.add(permission);
            }
            // If everything is already granted, the result callback runs at once without showing
            // the permission activity.
            if (permissionUtils.mPermissionsRequest.isEmpty()) {
                permissionUtils.requestCallback();
            } else {
                // 启动运行时权限申请页面
                com.blankj.utilcode.util.PermissionUtils.PermissionActivityImpl.start(1);
            }
        }
    }
}
