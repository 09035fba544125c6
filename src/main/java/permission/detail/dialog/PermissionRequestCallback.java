/*
 * Receives the result of a PermissionUtils request for PermissionManager groups and reports it to
 * a PermissionManager.Callback. On grant, and on a denial with a non-empty denied list, it cancels
 * PermissionManager's pending delayed task. In every case it then calls the listener and dismisses
 * the shared explain dialog if it is showing. On denial, the denied sub-permissions are mapped
 * back to group names, and any groups with a label are shown in a long toast.
 */
package permission.detail.dialog;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.selbelia.comp.module.permission.R;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import app.util.AppUtils2;
import app.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

public final class PermissionRequestCallback implements PermissionUtils.FullCallback {

    public final PermissionManager.Callback listener;
    public final Activity activity;
    /**
     * Group names that were requested. When this is empty, denials are matched against every group
     * PermissionManager lists.
     */
    public final String[] permissions;

    public PermissionRequestCallback(PermissionManager.Callback _listener, Activity activity, String[] _permissions) {
        this.listener = _listener;
        this.activity = activity;
        this.permissions = _permissions;
    }

    @Override
    public void onDenied(@NonNull List<String> list, @NonNull List<String> granteds) {
        // An empty denied list skips the task cancel and the toast, but still reaches the listener
        // and the dialog dismiss below.
        if (!CollectionUtils.isEmpty(list)) {
            /* 多条件判定，如多个权限组都添加了，那个有一个没有完成的状态 */
            PermissionManager.handler.removeCallbacks(PermissionManager.delayedTask);
            List<String> deniedGroups = null;
            if (!CollectionUtils.isEmpty(list)) {
                deniedGroups = new LinkedList<>();
                if (!CollectionUtils.isEmpty(permissions)) {
                    for (String permission : permissions) {
                        final String[] subs = PermissionManager.getPermissions(permission);
                        for (final String sub : subs) {
                            // A group is added once, at its first sub-permission found in the
                            // denied list, even if several of its sub-permissions were denied.
                            // Groups keep the order of the array being scanned.
                            if (list.contains(sub)) {
                                deniedGroups.add(permission);
                                break;
                            }
                        }
                    }
                } else {
                    for (String permission : PermissionManager.allPermissionGroups) {
                        final String[] subs = PermissionManager.getPermissions(permission);
                        for (final String sub : subs) {
                            if (list.contains(sub)) {
                                deniedGroups.add(permission);
                                break;
                            }
                        }
                    }
                }
            }
            if (!CollectionUtils.isEmpty(deniedGroups)) {
                StringBuilder builder = new StringBuilder();
                builder.append(AppUtils2.getString(R.string.dialog_permission_remind_prefix));
                for (String s : deniedGroups) {
                    String resourceS;
                    // Only these eight group names have a label. Any other name gives null and is
                    // left out of the message.
                    switch (s) {
                        case "MDroidS.permission-group.STORAGE":
                            resourceS = "存储";
                            break;
                        case "MDroidS.permission-group.ALBUM":
                            resourceS = "相册";
                            break;
                        case "MDroidS.permission-group.CAMERA":
                            resourceS = "相机";
                            break;
                        case "MDroidS.permission-group.LOCATION":
                            resourceS = "定位";
                            break;
                        case "MDroidS.permission-group.MICROPHONE":
                            resourceS = "麦克风";
                            break;
                        case "MDroidS.permission-group.CONTACTS":
                            resourceS = "通讯录";
                            break;
                        case "MDroidS.permission-group.PHONE":
                            resourceS = "电话";
                            break;
                        case "MDroidS.permission-group.SMS":
                            resourceS = "短信";
                            break;
                        default:
                            resourceS = null;
                            break;
                    }
                    if (!AppUtils2.isEmpty((CharSequence) resourceS)) {
                        builder.append(resourceS);
                        builder.append("、");
                    }
                }
                // A separator follows every label, so the last one is removed before the suffix is
                // added. For example, "存储、相机、" becomes "存储、相机".
                if (builder.lastIndexOf("、") > 0) {
                    builder.deleteCharAt(builder.lastIndexOf("、"));
                    builder.append(AppUtils2.getString(R.string.dialog_permission_remind_suffix));
                    Toast.makeText(activity, builder, Toast.LENGTH_LONG).show();
                }
            }
        }
        // Every denial reaches the listener, after the toast when one is shown.
        listener.onDenied();
        // The shared explain dialog is closed only after the listener has been called.
        if (PermissionManager.explainDialog.isShowing()) {
            PermissionManager.explainDialog.dismiss();
        }
    }

    @Override
    public void onGranted(@NonNull List<String> list) {
        // Follows the same order as a denial: the delayed task is cancelled first, then the
        // listener runs, then the explain dialog closes.
        PermissionManager.handler.removeCallbacks(PermissionManager.delayedTask);
        listener.onGranted();
        if (PermissionManager.explainDialog.isShowing()) {
            PermissionManager.explainDialog.dismiss();
        }
    }
}
