/*
 * Keeps the dialog's count in step with typed text. After each edit it parses the field and
 * chooses the reduce button image from the result.
 */
package app.cart.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbelia.comp.module.shoppingcar.R;

public class QuantityWatcher implements TextWatcher {
    public final SpecChangeDialog dialog;

    public QuantityWatcher(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            dialog.count = Integer.parseInt(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Unparsable text, such as "12a" or a number beyond int range, sets count to 0; no
            // 1000 cap is applied here.
            dialog.count = 0;
        }
        dialog.reduceButton.setImageResource(dialog.count <= 1 ? R.mipmap.ic_reduce_disabled : R.mipmap.ic_reduce);
    }
}
