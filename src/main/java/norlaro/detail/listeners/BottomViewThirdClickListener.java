package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailBottomView;

/**
 * Forwards every click to the bound view's shop button, whose own handler runs; the clicked
 * view is ignored.
 */
public class BottomViewThirdClickListener implements View.OnClickListener {

    public final MainEngineDetailBottomView bottomView;

    public BottomViewThirdClickListener(MainEngineDetailBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        bottomView.findViewById(R.id.tvShopEntry).performClick();
    }
}
