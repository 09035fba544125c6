/*
 * Wraps a Dialog in the module's dialog theme and detail layout. Show and dismiss do nothing when
 * the context resolves to no Activity or to a finishing one.
 */
package permission.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.permission.R;

import app.util.CollectionUtils;

/**
 * 权限详细展示
 */

public class PermissionDetailDialog extends Dialog {

    /**
     * Kept so that show and dismiss can look up the owning Activity each time they run.
     */
    public Context context;

    public PermissionDetailDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.cp_permission_detail_dialog);
    }

    @Override
    public void dismiss() {
        Activity activity = CollectionUtils.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        Activity activity = CollectionUtils.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.show();
    }


}
