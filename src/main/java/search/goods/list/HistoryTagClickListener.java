/*
 * Reruns a past search when a history tag is tapped. The tag's text becomes the presenter's
 * keyword and is shown in the input box, and it is searched with the goods view's search type set
 * to "1".
 */
package search.goods.list;

import android.view.View;
import android.widget.TextView;

/**
 * @ClassName: HistoryTagClickListener
 * @Description: 历史搜索
 */

public class HistoryTagClickListener implements View.OnClickListener {
    public final TextView tagView;
    public final SearchPresenter presenter;

    public HistoryTagClickListener(SearchPresenter presenter, TextView tagView) {
        this.presenter = presenter;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        presenter.keyword = tagView.getText().toString();
        presenter.searchInput.setText(presenter.keyword);
        // Hot-tag clicks use the same "1", while searches typed and submitted through submitSearch
        // use "2".
        presenter.goodsResultView.setSearchType("1");
        presenter.searchKeyword(presenter.keyword);
    }
}
