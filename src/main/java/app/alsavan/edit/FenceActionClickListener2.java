package app.alsavan.edit;

import android.view.View;

/**
 * Click handler that forwards to FencePage.openAlarmRecord with the page it was built for.
 */
public class FenceActionClickListener2 implements View.OnClickListener {
    public final FencePage fence;

    public FenceActionClickListener2(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public void onClick(View view) {
        FencePage.openAlarmRecord(fence);
    }
}
