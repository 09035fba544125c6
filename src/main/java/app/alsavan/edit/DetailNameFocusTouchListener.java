package app.alsavan.edit;

import android.view.MotionEvent;
import android.view.View;

public class DetailNameFocusTouchListener implements View.OnTouchListener {
    public final FencePage fence;

    public DetailNameFocusTouchListener(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on the detail radius bar calls bindFocusSheet for the detail name input and
        // sheet. Returning false leaves the event to the bar.
        fence.bindFocusSheet(fence.detailNameInput, fence.detailSheet);
        return false;
    }
}
