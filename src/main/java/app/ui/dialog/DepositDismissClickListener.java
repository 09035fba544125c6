/*
 * Closes the deposit selection dialog when its close button is tapped; nothing else is done.
 */
package app.ui.dialog;

import android.view.View;

/**
 * 选择定金弹窗关闭事件
 */
public class DepositDismissClickListener implements View.OnClickListener {

    public final DepositSelectDialog dialog;

    public DepositDismissClickListener(DepositSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
