package com.selbelia.comp.module.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Run shortly after the quantity dialog shows: opens the keyboard on its number field.
 */
public class SpecNumDialogFocusTask implements Runnable {

    public final SpecNumDialog dialog;

    public SpecNumDialogFocusTask(SpecNumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.numberInput != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) dialog.numberInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(dialog.numberInput, 0);
        }
    }
}
