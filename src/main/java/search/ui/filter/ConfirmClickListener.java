/*
 * Turns the dialog's selections into a new search and then closes the dialog. The class code comes
 * from the secondary selection when there is one, else from the view model's codes for the primary
 * selection, and the chosen properties go along unchanged.
 */
package search.ui.filter;

import android.text.TextUtils;
import android.view.View;

import app.search.controller.FilterDialogCallback;
import app.search.controller.SearchResultView;

public class ConfirmClickListener implements View.OnClickListener {
    public final FilterDialog dialog;

    public ConfirmClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String classCode;
        if (dialog.callback != null) {
            FilterDialog.FilterSelector selector = dialog.singleSelector;
            if (selector != null) {
                String singleClassCode = selector.getSelectedCode();
                String multiClassCode = "";
                // The secondary choice is read only when a primary item is chosen.
                if (dialog.multiSelector != null && !TextUtils.isEmpty(singleClassCode)) {
                    multiClassCode = dialog.multiSelector.getSelectedCode();
                }
                // 如果没有选择三级，使用二级的值
                if (TextUtils.isEmpty(multiClassCode)) {
                    multiClassCode = dialog.viewModel.getSelectedCodes(singleClassCode);
                }
                classCode = multiClassCode;
                // The callback must be a FilterDialogCallback; its owner restarts the search from
                // page 1.
                SearchResultView.requestSearch(((FilterDialogCallback) dialog.callback).owner, classCode, dialog.selectedProperties);
            }
        }
        // Dismissed even when nothing was requested, for example before onCreate has made the
        // selectors.
        dialog.dismiss();
    }
}
