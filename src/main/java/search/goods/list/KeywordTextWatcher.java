package search.goods.list;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box: once it is emptied, the history and hot-word panel comes back in place
 * of the result panels.
 */
public class KeywordTextWatcher implements TextWatcher {
    public final SearchPresenter presenter;

    public KeywordTextWatcher(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s) && presenter.searchLayout != null && presenter.searchInput.hasFocus()) {
            presenter.goodsResultView.setVisibility(View.GONE);
            presenter.shopResultView.setVisibility(View.GONE);
            presenter.searchLayout.setVisibility(View.VISIBLE);
        }
    }
}
