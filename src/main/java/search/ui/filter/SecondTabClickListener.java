/*
 * Highlights the second tab and asks the view model for the primary class named by its text; the
 * primaryClassLiveData observer then rebuilds the list.
 */
package search.ui.filter;

import android.view.View;

public class SecondTabClickListener implements View.OnClickListener {
    public final FilterDialog dialog;

    public SecondTabClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.updateTabStyle(dialog.rightTitle, dialog.leftTitle);
        dialog.viewModel.selectPrimaryClass(dialog.rightTitle.getText().toString());
    }
}
