/*
 * On click, empties the keyword history in two places. It deletes the stored rows through the
 * controller's database helper, removes the history tag views from the flow layout, then shows a
 * toast.
 */
package app.modules.comp.module.search.controller;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.controller.SearchDcontroller;

/**
 * 清除：deletes every stored keyword and empties the history tags.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final SearchDcontroller controller;

    public DeleteClickListener(SearchDcontroller controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        SQLiteDatabase db = controller.dbHelper.getWritableDatabase();
        // A null where clause and null arguments delete every row of the "search" table.
        db.delete("search", null, null);
        db.close();
        controller.historyFlow.removeAllViews();
        PayService.showToast(controller.activity, controller.activity.getString(R.string.module_search_del));
    }
}
