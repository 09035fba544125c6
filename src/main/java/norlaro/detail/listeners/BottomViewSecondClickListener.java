package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailBottomView;

/**
 * Forwards every click to MainEngineDetailBottomView.access$300 with the bound view; the clicked
 * view is ignored.
 */
public class BottomViewSecondClickListener implements View.OnClickListener {

    public final MainEngineDetailBottomView bottomView;

    public BottomViewSecondClickListener(MainEngineDetailBottomView bottomView) {
        this.bottomView = bottomView;
    }


    @Override
    public void onClick(View v) {
        MainEngineDetailBottomView.access$300(bottomView);
    }
}
