/*
 * Closes the combo goods dialog from its close icon, calling dismiss only while the dialog is
 * showing.
 */
package app.itemdetail.dialog;

import android.view.View;

/**
 * 关闭对话框
 */
public class CloseIfShowingListener implements View.OnClickListener {

    public final ComboGoodsDialog dialog;

    public CloseIfShowingListener(ComboGoodsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
