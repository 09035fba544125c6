/*
 * Handles the back button. When exitOnBack is set it closes the activity; otherwise it hides the
 * keyboard and swaps the search panel for the result view, leaving the screen open.
 */
package app.search.controller;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public class SearchBackClickListener implements View.OnClickListener {

    public final MachineSearchPresenter presenter;

    public SearchBackClickListener(MachineSearchPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
      if (presenter.exitOnBack) {
        presenter.activity.finish();
      } else {
        KeyboardUtils.hideSoftInput(presenter.searchInput);
        presenter.searchLayout.setVisibility(View.GONE);
        presenter.resultView.setVisibility(View.VISIBLE);
      }
    }
  }
