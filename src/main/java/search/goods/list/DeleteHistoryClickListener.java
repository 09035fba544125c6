/*
 * Clears search history when the delete button is tapped. It shows a toast, removes every tag view
 * from the history flow, then clears the stored history through the presenter's history store.
 */
package search.goods.list;

import app.route.ToastUtils2;
import android.view.View;

import com.selbelia.comp.module.search.R;


/**
 * @ClassName: DeleteHistoryClickListener
 * @Description: 删除历史记录
 */

public class DeleteHistoryClickListener implements View.OnClickListener {
    public final SearchPresenter presenter;

    public DeleteHistoryClickListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ToastUtils2.show(presenter.activity, presenter.activity.getString(R.string.module_search_del));
        // The tag views are removed directly, so the layout empties without reading the store
        // again.
        presenter.historyFlow.removeAllViews();
        presenter.historyStore.clearHistory();
    }

}
