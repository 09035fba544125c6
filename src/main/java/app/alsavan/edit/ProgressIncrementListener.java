/*
 * Plus button for the radius bar: raises progress by one, capped at 31.
 */
package app.alsavan.edit;

import android.view.View;

public class ProgressIncrementListener implements View.OnClickListener {
    public final FencePage fence;

    public ProgressIncrementListener(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public void onClick(View view) {
        // E.g. 30 becomes 31, and 31 stays 31.
        int min = fence.radiusBar.getProgress() + 1 > 31 ? 31 : fence.radiusBar.getProgress() + 1;
        fence.radiusBar.setProgress(min);
    }
}
