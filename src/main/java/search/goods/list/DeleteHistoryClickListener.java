package search.goods.list;

import android.view.View;

import com.selbelia.comp.module.search.R;

import widget.toast.ToastHelper;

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
        // The toast shows even when there was no history. Both the views and the stored entries
        // are cleared, so a later refresh has nothing to redraw.
        ToastHelper.show(presenter.activity, presenter.activity.getString(R.string.module_search_del));
        presenter.historyFlow.removeAllViews();
        presenter.historyStore.clearHistory();
    }

}
