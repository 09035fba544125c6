package app.search.controller;

import android.view.View;

import search.ui.filter.FilterDialog;

/**
 * The filter dialog is built once and reused, so it keeps the keyword from the first open. Later
 * keyword changes do not reach loadFilters.
 */
public class FilterOpenListener implements View.OnClickListener {
    public final SearchResultView owner;

    public FilterOpenListener(SearchResultView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SearchResultView view = owner;
        if (view.filterDialog == null) {
            view.filterDialog = new FilterDialog(view.context, view.controller.keyword, new FilterDialogCallback(view));
        }
        view.filterDialog.show();
    }
}
