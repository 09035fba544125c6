/*
 * Touch listener that returns false for every event, leaving each touch to the view's normal
 * handling.
 */
package app.alsavan.edit;

import android.view.MotionEvent;
import android.view.View;

public class PassThroughTouchListener implements View.OnTouchListener {
    public PassThroughTouchListener(FencePage page) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
