package app.search.controller;

import android.view.View;

import java.util.Objects;

import search.ui.filter.FilterDialog;

/**
 * The filter dialog is built once per keyword and reused while the keyword stays the same. A
 * keyword change rebuilds it so loadFilters sees the current keyword.
 */
public class FilterOpenListener implements View.OnClickListener {
    public final SearchResultView owner;
    public String dialogKeyword;

    public FilterOpenListener(SearchResultView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SearchResultView view = owner;
        if (view.filterDialog == null || !Objects.equals(dialogKeyword, view.controller.keyword)) {
            view.filterDialog = new FilterDialog(view.context, view.controller.keyword, new FilterDialogCallback(view));
            dialogKeyword = view.controller.keyword;
        }
        view.filterDialog.show();
    }
}
