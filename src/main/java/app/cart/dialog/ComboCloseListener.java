/*
 * Closes the combo goods dialog it was built with whenever its view is clicked.
 */
package app.cart.dialog;

import android.view.View;

public class ComboCloseListener implements View.OnClickListener {
    public final ComboGoodsDialog dialog;

    public ComboCloseListener(ComboGoodsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
