/*
 * Clears both selectors, removes every group but the primary one and drops the property picks; the
 * search itself changes only on confirm.
 */
package search.ui.filter;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final FilterDialog dialog;

    public ResetClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.singleSelector != null) {
            dialog.singleSelector.clearSelection();
        }
        if (dialog.multiSelector != null) {
            dialog.multiSelector.clearSelection();
        }
        dialog.keepFirstChildOnly();
        dialog.selectedProperties.clear();
    }
}
