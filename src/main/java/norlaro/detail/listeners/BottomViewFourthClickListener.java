package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailBottomView;

/**
 * Forwards every click to the bound view's param-diff button, whose own handler runs; the clicked
 * view is ignored.
 */
public class BottomViewFourthClickListener implements View.OnClickListener {

    public final MainEngineDetailBottomView bottomView;

    public BottomViewFourthClickListener(MainEngineDetailBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        bottomView.findViewById(R.id.tvParamDiffEntry).performClick();
    }
}
