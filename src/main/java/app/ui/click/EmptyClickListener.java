/*
 * Click listener whose onClick ignores every view and does nothing.
 */
package app.ui.click;

import android.view.View;

/**
 * ClickListener do nothing
 *
 * 空的点击Listener
 */
public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
