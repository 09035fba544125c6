/*
 * Lowers the dialog's count by one per click, never below 1. It writes the new value into
 * numberInput and shows the disabled reduce image once the count reaches 1.
 */
package app.cart.dialog;

import android.view.View;

import com.selbelia.comp.module.shoppingcar.R;

public class DecreaseClickListener implements View.OnClickListener {
    public final SpecChangeDialog dialog;

    public DecreaseClickListener(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.count <= 1)
            return;

        dialog.count -= 1;
        dialog.numberInput.setText(String.valueOf(dialog.count));
        if (dialog.count == 1)
            dialog.reduceButton.setImageResource(R.mipmap.ic_reduce_disabled);
    }
}
