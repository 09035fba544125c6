/*
 * Holds the result view that a confirmed filter dialog sends its new search to.
 */
package app.search.controller;

import search.ui.filter.FilterListener;

public class FilterDialogCallback implements FilterListener {
    public final SearchResultView owner;

    public FilterDialogCallback(SearchResultView owner) {
        this.owner = owner;
    }

}
