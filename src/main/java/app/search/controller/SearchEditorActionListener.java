/*
 * Submits the typed search when the keyboard's search action fires. Returning true consumes that
 * action, while any other action returns false and is left to the system's default handling.
 */
package app.search.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MachineSearchPresenter presenter;

    public SearchEditorActionListener(MachineSearchPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {        // 搜索按键action
        MachineSearchPresenter.submitSearch(presenter);
        return true;
      }
      return false;
    }
  }
