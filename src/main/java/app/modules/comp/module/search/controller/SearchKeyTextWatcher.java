package app.modules.comp.module.search.controller;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbelia.comp.module.search.controller.SearchDcontroller;

/**
 * Keeps the controller's keyword in step with the search box; submitSearch reads the box again.
 */
public class SearchKeyTextWatcher implements TextWatcher {

    public final SearchDcontroller controller;

    public SearchKeyTextWatcher(SearchDcontroller controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        controller.keyword = s.toString();
    }
}
