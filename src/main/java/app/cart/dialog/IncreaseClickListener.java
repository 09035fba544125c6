/*
 * Raises the dialog's count by one per click, up to a cap of 1000. It writes the new value into
 * numberInput and restores the enabled reduce image whenever the count is above 1.
 */
package app.cart.dialog;

import android.view.View;

import com.selbelia.comp.module.shoppingcar.R;

public class IncreaseClickListener implements View.OnClickListener {
    public final SpecChangeDialog dialog;

    public IncreaseClickListener(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.count >= 1000)
            return;

        dialog.count += 1;
        dialog.numberInput.setText(String.valueOf(dialog.count));
        if (dialog.count > 1)
            dialog.reduceButton.setImageResource(R.mipmap.ic_reduce);
    }
}
