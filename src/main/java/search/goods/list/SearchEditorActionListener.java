/*
 * Lets the soft keyboard's search key submit the typed keyword through
 * SearchPresenter.submitSearch, consuming only that one editor action.
 */
package search.goods.list;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * @ClassName: SearchEditorActionListener
 * @Description: 键盘搜索键
 */

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchPresenter presenter;

    public SearchEditorActionListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                SearchPresenter.submitSearch(presenter);
                // Returning true marks the search action as handled, so the editor does not apply
                // its own default behaviour to it.
                return true;
            default:
                break;
        }
        // Any other action id, such as done or next, is left to the editor.
        return false;
    }
}
