/*
 * Maps named permission groups to Android permissions and requests them through PermissionUtils,
 * with an explanation dialog that appears above the system prompt. The static block registers each
 * group once through putGroup and records the permissions declared in the manifest.
 * requestPermissions expands the requested groups into their declared sub-permissions and calls
 * onGranted straight away when nothing needs asking. Otherwise it builds the explanation text from
 * explainMap and schedules delayedTask to show it after 300 ms. The handler, explainDialog and
 * delayedTask are shared static state, so each new request cancels the pending show and dismisses
 * the previous dialog before replacing it.
 */
package com.selbelia.comp.module.permission.dialog.explain;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.selbelia.comp.module.permission.R;

import permission.detail.dialog.PermissionRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 权限申请：按权限组（MDroidS.permission-group.XXX）申请，系统弹框出现时在上方显示用途说明
 */
public class PermissionManager {

    /**
     * 权限申请结果
     */
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    /**
     * Album and storage expand to the same two permissions, so asking for both groups still
     * requests each permission once, because requestPermissions collects them in a LinkedHashSet.
     */
    public static final String[] albumPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static final String[] contactsPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] microphonePermissions = {Manifest.permission.RECORD_AUDIO};
    public static final String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
    public static final String[] smsPermissions = {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};

    /** 权限组 -> 子权限 */
    public static final Map<String, String[]> supportedPermissions = new HashMap<>();
    /** 详情弹框的分组 -> 图标 / 名称 */
    public static final Map<String, Integer> permissionIcons = new HashMap<>();
    /**
     * Icons and names are keyed by the short name such as "CAMERA", while supportedPermissions and
     * allPermissionGroups use the full "MDroidS.permission-group.CAMERA" string.
     */
    public static final Map<String, String> permissionNames = new HashMap<>();
    public static final List<String> allPermissionGroups = new ArrayList<>();
    /** 清单中声明的权限 */
    public static final Set<String> declaredPermissions = new HashSet<>();

    /**
     * Bound to the main looper, so delayedTask runs on the UI thread, where the dialog is shown.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one dialog shared by all requests; each call of requestPermissions that reaches the
     * request step replaces it.
     */
    public static Dialog explainDialog;
    /** 系统弹框出现后显示说明 */
    public static final Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            // The task does nothing if no dialog was built or it is already showing; the catch
            // keeps a failing show, for example after the activity has gone, from breaking the
            // posted task.
            if (explainDialog != null && !explainDialog.isShowing()) {
                try {
                    explainDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    static {
        // The order of these calls is the order of allPermissionGroups.
        putGroup("STORAGE", "存储", storagePermissions);
        putGroup("ALBUM", "相册", albumPermissions);
        putGroup("CAMERA", "相机", cameraPermissions);
        putGroup("LOCATION", "定位", locationPermissions);
        putGroup("MICROPHONE", "麦克风", microphonePermissions);
        putGroup("CONTACTS", "通讯录", contactsPermissions);
        putGroup("PHONE", "电话", phonePermissions);
        putGroup("SMS", "短信", smsPermissions);
        try {
            // If reading the manifest fails, the set stays empty and every later request finds
            // nothing declared and calls onGranted at once.
            declaredPermissions.addAll(PermissionUtils.getPermissions());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void putGroup(String name, String label, String[] subs) {
        // For example, "CAMERA" becomes "MDroidS.permission-group.CAMERA".
        String group = "MDroidS.permission-group." + name;
        supportedPermissions.put(group, subs);
        allPermissionGroups.add(group);
        permissionIcons.put(name, R.drawable.ui_permission_icon);
        permissionNames.put(name, label);
    }

    /**
     * 权限组的子权限；不是权限组时就是它本身
     */
    public static String[] getPermissions(String permission) {
        // A plain permission such as android.permission.CAMERA comes back as a one-element array;
        // for a group, the registered array itself is returned, so callers must not change it.
        String[] subs = supportedPermissions.get(permission);
        return subs != null ? subs : new String[]{permission};
    }

    /**
     * 申请权限组：permissions 为空时申请 explainMap 的所有键；explainMap 的值是各组的用途说明
     */
    public static void requestPermissions(Activity activity, Map<String, String> explainMap, Callback callback, String... permissions) {
        // The LinkedHashSet drops duplicate and empty names but keeps the caller's order, which is
        // also the order of the explanation lines.
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!TextUtils.isEmpty(permission)) {
                    groups.add(permission);
                }
            }
        }
        // With no usable names passed in, every group that has an explanation is requested.
        if (groups.isEmpty() && explainMap != null) {
            groups.addAll(explainMap.keySet());
        }
        LinkedHashSet<String> subs = new LinkedHashSet<>();
        for (String group : groups) {
            for (String sub : getPermissions(group)) {
                // Sub-permissions missing from the manifest are dropped, so a group whose
                // permissions are all undeclared adds nothing.
                if (declaredPermissions.contains(sub)) {
                    subs.add(sub);
                }
            }
        }
        String[] request = subs.toArray(new String[0]);
        // Example: asking only for SMS when no SMS permission is declared gives an empty request,
        // so onGranted runs without any dialog or prompt.
        if (request.length == 0 || PermissionUtils.isGranted(request)) {
            callback.onGranted();
            return;
        }
        // Explanation texts are joined with newlines in group order, and groups with empty text
        // are skipped; {CAMERA: "take photos", LOCATION: ""} gives just "take photos".
        StringBuilder explain = new StringBuilder();
        if (explainMap != null) {
            for (String group : groups) {
                String text = explainMap.get(group);
                if (!TextUtils.isEmpty(text)) {
                    if (explain.length() > 0) {
                        explain.append('\n');
                    }
                    explain.append(text);
                }
            }
        }
        // Removing the pending task first means that only the delay started by this latest request
        // can show the dialog.
        handler.removeCallbacks(delayedTask);
        if (explainDialog != null && explainDialog.isShowing()) {
            explainDialog.dismiss();
        }
        // The dialog is always built, but it is shown only when there is explanation text.
        explainDialog = new AlertDialog.Builder(activity)
                .setTitle("权限使用说明")
                .setMessage(explain)
                .create();
        if (explain.length() > 0) {
            // The 300 ms delay lets the system prompt appear first, so the explanation comes up
            // over it.
            handler.postDelayed(delayedTask, 300);
        }
        // The callback gets the group names, not the expanded sub-permissions.
        PermissionUtils.permission(request)
                .callback(new PermissionRequestCallback(callback, activity, groups.toArray(new String[0])))
                .request();
    }
}
