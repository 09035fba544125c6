/*
 * Minus button for the radius bar: lowers progress by one step, never below 1.
 */
package app.alsavan.edit;

import android.view.View;
import android.widget.SeekBar;

public class ProgressDecrementListener implements View.OnClickListener {
    public final FencePage fence;

    public ProgressDecrementListener(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public void onClick(View view) {
        // At progress 1 or 0 the result would fall under 1, so it is pinned to 1; e.g. 5 becomes
        // 4, and 1 stays 1.
        if (fence.radiusBar.getProgress() - 1 < 1) {
            fence.radiusBar.setProgress(1);
        } else {
            SeekBar seekBar = fence.radiusBar;
            seekBar.setProgress(seekBar.getProgress() - 1);
        }
    }
}
