/*
 * Closes the privacy dialog, finishes its host activity and then ends the process with
 * System.exit(0). dialog.context must be an Activity for the cast to succeed.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 退出点击事件监听器
 */
public class ExitClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public ExitClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ((Activity) dialog.context).finish();
        try {
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
