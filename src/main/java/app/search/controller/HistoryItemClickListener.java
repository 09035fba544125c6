/*
 * Runs a search for a tapped history chip. The chip's text becomes both the keyword and the input
 * text, but unlike submitSearch it is not saved to history again and the input is not cleared.
 */
package app.search.controller;

import android.view.View;
import android.widget.TextView;

public class HistoryItemClickListener implements View.OnClickListener {

    public final MachineSearchPresenter presenter;
    public final TextView textView;

    public HistoryItemClickListener(MachineSearchPresenter presenter, TextView textView) {
      this.presenter = presenter;
      this.textView = textView;
    }

    @Override
    public void onClick(View v) {
      presenter.keyword = textView.getText().toString();
      presenter.searchInput.setText(presenter.keyword);
      presenter.search(presenter.keyword);
    }
  }
