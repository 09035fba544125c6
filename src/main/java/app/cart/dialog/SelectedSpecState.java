/*
 * Holds the currently selected spec view and its dialog, so SpecItemClickListener can swap the
 * selection.
 */
package app.cart.dialog;

import android.view.View;

public class SelectedSpecState implements SpecChangeDialog.SpecDialogObserver {
    public View selectedView;
    public final SpecChangeDialog dialog;

    public SelectedSpecState(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }
}
