/*
 * Opens a system screen where the user can change this app's permissions. It reads the ROM type
 * from AppUtils2. For several known ROM names it starts a vendor permission editor, addressed by
 * action or by package and class name, and passes this app's package name as an extra. Any
 * exception while starting that editor falls back to AppUtils2.openAppSettings. Unknown ROM names,
 * and two of the listed names, go straight to that generic settings call. No bridge result is sent
 * on any path.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;

public class PermissionSettingsBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        Activity activity = h5Event.getActivity();
        // A missing or finishing activity cannot start another activity, so the call is dropped
        // silently.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String rom = AppUtils2.getRomType();
        // A null or empty ROM type returns without opening anything, not even the generic settings
        // screen.
        if (AppUtils2.getRomType() == null || AppUtils2.getRomType().length() == 0) {
            return;
        }
        if (rom.equals("MIUI")) {
            // The vendor component may not exist on a given device. startActivity then throws, for
            // example ActivityNotFoundException, and the catch opens the generic settings screen
            // instead.
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(intent);
            } catch (Exception e) {
                AppUtils2.openAppSettings(activity);
            }
        } else if (rom.equals("OPPO")) {
            try {
                Intent intent = new Intent();
                // NEW_TASK is set on this intent and on the next vendor intent, but not on the
                // other intents.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", activity.getPackageName());
                intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"));
                activity.startActivity(intent);
            } catch (Exception e) {
                AppUtils2.openAppSettings(activity);
            }
        } else if (rom.equals("VIVO") || rom.equals("SMARTISAN")) {
            AppUtils2.openAppSettings(activity);
        } else if (rom.equals("EMUI")) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", activity.getPackageName());
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                activity.startActivity(intent);
            } catch (Exception e) {
                AppUtils2.openAppSettings(activity);
            }
        } else if (rom.equals("FLYME")) {
            try {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtra("packageName", activity.getPackageName());
                activity.startActivity(intent);
            } catch (Exception e) {
                AppUtils2.openAppSettings(activity);
            }
        } else {
            AppUtils2.openAppSettings(activity);
        }
    }
}
