/*
 * Closes the share dialog it was given each time its view is clicked.
 */
package app.itemdetail.dialog;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final ShareDialog dialog;

    public DismissClickListener2(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
