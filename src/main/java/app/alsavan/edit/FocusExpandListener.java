/*
 * When a watched view gains focus, the bottom sheet is expanded unless it already is. Losing focus
 * leaves it unchanged, and the host argument is not stored.
 */
package app.alsavan.edit;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 输入框焦点展开
 */
public class FocusExpandListener implements View.OnFocusChangeListener {

    public final BottomSheetBehavior sheetBehavior;

    public FocusExpandListener(FencePage host, BottomSheetBehavior sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

}
