/*
 * Finishes the activity held by the given search controller whenever the attached view is clicked,
 * which closes the search screen.
 */
package app.modules.comp.module.search.controller;

import android.view.View;

import com.selbelia.comp.module.search.controller.SearchDcontroller;

/**
 * 返回：closes the search screen.
 */
public class BackReturnClickListener implements View.OnClickListener {

    public final SearchDcontroller controller;

    public BackReturnClickListener(SearchDcontroller controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.activity.finish();
    }
}
