/*
 * Touch listener that returns true for every event, so the view's own touch handling never runs.
 */
package app.alsavan.edit;

import android.view.MotionEvent;
import android.view.View;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(FencePage page) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
