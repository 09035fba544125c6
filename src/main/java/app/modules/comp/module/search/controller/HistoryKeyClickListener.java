/*
 * One listener is built per history tag and holds that tag's TextView. A click reads the text the
 * tag shows at that moment and passes it to the controller's openResult.
 */
package app.modules.comp.module.search.controller;

import android.view.View;
import android.widget.TextView;

import com.selbelia.comp.module.search.controller.SearchDcontroller;

/**
 * A history tag opens the results for its keyword.
 */
public class HistoryKeyClickListener implements View.OnClickListener {

    public final SearchDcontroller controller;
    public final TextView textView;

    public HistoryKeyClickListener(SearchDcontroller controller, TextView textView) {
        this.controller = controller;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        controller.openResult(textView.getText().toString());
    }
}
