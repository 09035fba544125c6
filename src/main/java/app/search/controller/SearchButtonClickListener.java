/*
 * Starts a search from the search button by running submitSearch, the same path as the keyboard's
 * search action.
 */
package app.search.controller;

import android.view.View;

/**
 * 点击搜索按钮
 */
public class SearchButtonClickListener implements View.OnClickListener {

    public final MachineSearchPresenter presenter;

    public SearchButtonClickListener(MachineSearchPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
      MachineSearchPresenter.submitSearch(presenter);
    }
  }
