/*
 * Handles the delete button: it shows a toast, removes the history chips from the panel and calls
 * clearHistory on the history store.
 */
package app.search.controller;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.R;

import app.route.ToastUtils2;

/**
 * 删除历史
 */
public class SearchDeleteClickListener implements View.OnClickListener {

    public final MachineSearchPresenter presenter;

    public SearchDeleteClickListener(MachineSearchPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
      ToastUtils2.showToast(presenter.activity, presenter.activity.getString(R.string.cpmainengin_search_del));
      presenter.historyFlow.removeAllViews();
      presenter.historyStore.clearHistory();
    }
  }
