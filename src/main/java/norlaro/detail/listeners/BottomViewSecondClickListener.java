package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailBottomView;

/**
 * Forwards every click to the bound view's helper button, whose own handler runs; the clicked
 * view is ignored.
 */
public class BottomViewSecondClickListener implements View.OnClickListener {

    public final MainEngineDetailBottomView bottomView;

    public BottomViewSecondClickListener(MainEngineDetailBottomView bottomView) {
        this.bottomView = bottomView;
    }


    @Override
    public void onClick(View v) {
        bottomView.findViewById(R.id.tvHelperEntry).performClick();
    }
}
