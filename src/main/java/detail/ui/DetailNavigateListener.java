/*
 * Click listener that asks the activity to scroll to the tab for the goods code given at
 * construction; every click repeats the same scroll.
 */
package detail.ui;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.MainEngineDetailActivity;

public class DetailNavigateListener implements View.OnClickListener {
    public final String goodsCode;
    public final MainEngineDetailActivity activity;

    public DetailNavigateListener(MainEngineDetailActivity activity, String goodsCode) {
        this.activity = activity;
        this.goodsCode = goodsCode;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToTab(goodsCode);
    }
}
