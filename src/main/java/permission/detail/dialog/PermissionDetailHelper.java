/*
 * Builds a full-screen, non-cancelable dialog with one row for each permission group the app still
 * lacks. Each entry is a group key, a colon and a description. Each known key is checked through
 * PermissionUtils, or through hasAblumPermission for ALBUM. Only ungranted groups get a row, with
 * the icon and name from PermissionManager's maps. The one shared helper keeps the last dialog it
 * built, so a new call first dismisses a dialog that is still showing.
 */
package permission.detail.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.selbelia.comp.module.permission.R;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import app.util.AppUtils2;
import app.text.TextHelper;
import app.util.CollectionUtils;

import java.util.LinkedHashSet;

public class PermissionDetailHelper {

    /**
     * Holds the dialog from the latest createDetailDialog call. It is replaced on each call that
     * gets past the empty-array check, even when the window check later returns null.
     */
    public PermissionDetailDialog detailDialog = null;

    /**
     * Holds the one helper instance, created when this holder class is first initialised. The
     * private constructor means no other instance can be made.
     */
    public static class InstanceHolder {
        public static PermissionDetailHelper instance = new PermissionDetailHelper();
    }

    /**
     * Returns null for a null or empty array, or when the new dialog has no window. Otherwise it
     * returns the dialog without showing it, so the caller must call show.
     */
    public PermissionDetailDialog createDetailDialog(Activity activity, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return null;
        }
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.cp_permission_detail_dialog, null);
        final RoundLinearLayout dialogInner = dialogView.findViewById(R.id.cp_permission_inner_dialog);
        dialogInner.setVisibility(View.GONE);

        final TextView dialogTitle = dialogView.findViewById(R.id.cp_permission_detail);
        final TextView dialogContent = dialogView.findViewById(R.id.cp_permission_detail_content);
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        final TextView dialogCancel = dialogView.findViewById(R.id.cp_permission_cancle);
        final TextView dialogOpsitive = dialogView.findViewById(R.id.cp_permission_opsitive);
        final LinearLayout descriptionView = dialogView.findViewById(R.id.cp_permission_des_tips);
        for (String permission : permissions) {
            // An entry is used only when split gives exactly two parts. For example, CAMERA:scan
            // codes gives CAMERA and scan codes. An entry is skipped when its text holds a second
            // colon, or when the text after the colon is empty, because trailing empty parts are
            // dropped.
            if (permission.contains(":")) {
                String[] permArr = permission.split(":");
                if (permArr != null && permArr.length == 2) {
                    boolean _hasPerm = true;
                    // An empty key, or a key with no icon in PermissionManager, leaves _hasPerm
                    // true, so no row is made. A key that has an icon but matches none of the
                    // names below counts as not granted.
                    if (!AppUtils2.isEmpty((CharSequence) permArr[0]) && PermissionManager.permissionIcons.containsKey(permArr[0])) {
                        if (permArr[0].equals("ALBUM")) {
                            _hasPerm = hasAblumPermission(PermissionManager.albumPermissions);
                        } else if (permArr[0].equals("CAMERA")) {
                            _hasPerm = PermissionUtils.isGranted(PermissionManager.cameraPermissions);
                        } else if (permArr[0].equals("CONTACTS")) {
                            _hasPerm = PermissionUtils.isGranted(PermissionManager.contactsPermissions);
                        } else if (permArr[0].equals("LOCATION")) {
                            _hasPerm = PermissionUtils.isGranted(PermissionManager.locationPermissions);
                        } else if (permArr[0].equals("MICROPHONE")) {
                            _hasPerm = PermissionUtils.isGranted(PermissionManager.microphonePermissions);
                        } else if (permArr[0].equals("PHONE")) {
                            _hasPerm = PermissionUtils.isGranted(PermissionManager.phonePermissions);
                        } else if (permArr[0].equals("STORAGE")) {
                            _hasPerm = PermissionUtils.isGranted(PermissionManager.phonePermissions);
                        } else if (permArr[0].equals("SMS")) {
                            _hasPerm = PermissionUtils.isGranted(PermissionManager.smsPermissions);
                        } else {
                            _hasPerm = false;
                        }
                    }
                    if (!_hasPerm) {
                        View item = LayoutInflater.from(activity).inflate(R.layout.cp_permission_des_item, null);
                        ImageView icon = item.findViewById(R.id.cp_permission_des_icon);
                        TextView action = item.findViewById(R.id.cp_permission_des_action);
                        TextView detail = item.findViewById(R.id.cp_permission_des_action_detail);
                        icon.setImageResource(PermissionManager.permissionIcons.get(permArr[0]));
                        action.setText(PermissionManager.permissionNames.get(permArr[0]));
                        detail.setText(permArr[1]);
                        descriptionView.addView(item);

                        // The item was inflated with no parent, so it has layout params only after
                        // addView gives it the LinearLayout defaults; the cast depends on that
                        // order. Each row gets 16dp side margins, 2dp top and bottom margins, and
                        // a 70dp height.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
                        lp.setMargins(AppUtils2.dp2px(16.0F), AppUtils2.dp2px(2.0F), AppUtils2.dp2px(16.0F), AppUtils2.dp2px(2.0F));
                        lp.height = AppUtils2.dp2px(70.0F);
                        item.setLayoutParams(lp);
                    }
                }
            }
        }
        //判断detailDialog是否显示已经显示
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        //使用一个大点的dialog显示
        detailDialog = new PermissionDetailDialog(activity);
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.setCancelable(false);
        final Window dialogWindow = detailDialog.getWindow();
        if (dialogWindow == null) {
            return null;
        }
        // Puts the view filled in above, rows included, in place of the layout the constructor
        // set. The window is then sized to MATCH_PARENT in both directions.
        dialogWindow.setContentView(dialogView);
        dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        return detailDialog;
    }

    // 至少检查到一个已声明的子权限且没有被拒绝的权限组时，才视为已授权
    private boolean hasAblumPermission(String[] permissions) {
        // Stays false for an empty array, and also when no declared sub-permission was reached.
        boolean _hasPermission = false;
        if (!CollectionUtils.isEmpty(permissions)) {
            LinkedHashSet<String> deniedGroups = new LinkedHashSet<>();
            // Both branches below clear this flag, so it stays true only when every sub-permission
            // was undeclared. In that case deniedArrays is null and the method returns false.
            boolean finalPermission = true;
            for (final String s : permissions) {
                final String[] subs = PermissionManager.getPermissions(s);
                for (final String sub : subs) {
                    // An undeclared sub-permission counts as neither granted nor denied; only a
                    // message string is built for it.
                    if (!PermissionManager.declaredPermissions.contains(sub)) {
                        TextHelper.concat("无效权限,请确认权限是否正确或是否已在清单文件声明：", sub);
                        continue;
                    }
                    // The first declared sub-permission that fails PermissionUtils.isGranted records its
                    // group and stops checking that group. The next group is still checked.
                    if (!PermissionUtils.isGranted(sub)) {
                        finalPermission = false;
                        StringBuilder builder = new StringBuilder(" denied：").append(s);
                        deniedGroups.add(s);
                        break;
                    } else {
                        TextHelper.concat(" granted：", s);
                        finalPermission = false;
                    }
                }
            }
            final LinkedHashSet<String> deniedArrays = finalPermission ? null : deniedGroups;
            if (deniedArrays != null) {
                // For example, one group whose declared sub-permissions are all granted leaves
                // deniedGroups empty and gives true. A single denied sub-permission gives false.
                _hasPermission = CollectionUtils.isEmpty(deniedArrays);
            }
        }
        return _hasPermission;
    }

    private PermissionDetailHelper() {
    }
}
