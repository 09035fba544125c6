/*
 * Handles the search screen's back button. While the presenter's finishOnBack flag is set it
 * closes the activity; otherwise it goes from the input panel back to the result list that matches
 * the presenter's current searchType.
 */
package search.goods.list;

import android.view.View;

import app.shop.analytics.UserTracker;

/**
 * @ClassName: BackClickListener
 * @Description: 返回按钮
 */

public class BackClickListener implements View.OnClickListener {
    public final SearchPresenter presenter;

    public BackClickListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // finishOnBack starts true and is cleared only by SearchPresenter.enterSearchMode, so back
        // closes the screen until the input panel has been reopened over the results.
        if (presenter.finishOnBack) {
            presenter.activity.finish();
            return;
        }
        // Value 0 returns to the goods results and 1 to the shop results.
        switch (presenter.searchType) {
            case 0:
                presenter.showGoodsResults();
                break;
            case 1:
                presenter.showShopResults();
                break;
            default:
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                break;
        }
    }
}
