/*
 * Closes the group-buy record dialog when its close button is tapped, with no other effect.
 */
package app.ui.dialog;

import android.view.View;

/**
 * 拼团-弹窗关闭事件
 */
public class GroupBuyDismissClickListener implements View.OnClickListener {

    public final GroupBuyRecordDialog dialog;

    public GroupBuyDismissClickListener(GroupBuyRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
