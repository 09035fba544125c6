/*
 * Click listener that dismisses the share dialog given at construction; the clicked view is not
 * looked at.
 */
package app.itemdetail.ui.share.click.listener;

import android.view.View;

import com.selbelia.comp.modlule.itemdetail.dialog.DialogShare;

/**
 * Closes the share dialog it was built with.
 */
public class CloseClickListener implements View.OnClickListener {

    public final DialogShare dialog;

    public CloseClickListener(DialogShare dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
