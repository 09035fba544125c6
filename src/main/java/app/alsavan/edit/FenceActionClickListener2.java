package app.alsavan.edit;

import android.view.View;

/**
 * Click handler that forwards to AlsavanEditPage.handleAction with the page it was built for.
 */
public class FenceActionClickListener2 implements View.OnClickListener {
    public final AlsavanEditPage fence;

    public FenceActionClickListener2(AlsavanEditPage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public void onClick(View view) {
        AlsavanEditPage.handleAction(fence);
    }
}
