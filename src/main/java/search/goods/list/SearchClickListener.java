/*
 * Starts a search from the typed text when the search button is tapped. It goes through
 * SearchPresenter.submitSearch, the same path the keyboard's search key uses.
 */
package search.goods.list;

import android.view.View;

/**
 * @ClassName: SearchClickListener
 * @Description: 搜索
 */

public class SearchClickListener implements View.OnClickListener {
    public final SearchPresenter presenter;

    public SearchClickListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        SearchPresenter.submitSearch(presenter);
    }
}
