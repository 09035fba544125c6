/*
 * Highlights the first tab and asks the view model for the primary class named by its text; the
 * primaryClassLiveData observer then rebuilds the list.
 */
package search.ui.filter;

import android.view.View;

public class FirstTabClickListener implements View.OnClickListener {
    public final FilterDialog dialog;

    public FirstTabClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.updateTabStyle(dialog.leftTitle, dialog.rightTitle);
        dialog.viewModel.selectPrimaryClass(dialog.leftTitle.getText().toString());
    }
}
