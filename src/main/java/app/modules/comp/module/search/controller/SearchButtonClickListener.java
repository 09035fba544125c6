/*
 * Passes a click on the search button to the controller's static submitSearch, handing over the
 * controller this listener was built with.
 */
package app.modules.comp.module.search.controller;

import android.view.View;

import com.selbelia.comp.module.search.controller.SearchDcontroller;

/**
 * 搜索按钮：submits the typed keyword.
 */
public class SearchButtonClickListener implements View.OnClickListener {

    public final SearchDcontroller controller;

    public SearchButtonClickListener(SearchDcontroller controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        SearchDcontroller.submitSearch(controller);
    }
}
