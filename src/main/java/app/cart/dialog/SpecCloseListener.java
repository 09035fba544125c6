/*
 * Dismisses the spec change dialog it was built with on any click.
 */
package app.cart.dialog;

import android.view.View;

public class SpecCloseListener implements View.OnClickListener {
    public final SpecChangeDialog dialog;

    public SpecCloseListener(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
