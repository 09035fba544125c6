package app.modules.comp.module.search.controller;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selbelia.comp.module.search.controller.SearchDcontroller;

/**
 * The keyboard's action key submits the typed keyword, as the search button does.
 */
public class SearchKeyEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchDcontroller controller;

    public SearchKeyEditorActionListener(SearchDcontroller controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchDcontroller.submitSearch(controller);
        return true;
    }
}
