/*
 * Styles the detail page tabs: the selected tab's custom TextView gets 17sp dark text, and
 * unselected tabs get 14sp gray text. Reselecting a tab changes nothing. Colors are resolved
 * through the activity.
 */
package detail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.MainEngineDetailActivity;

/**
 * 设备详情顶部tab切换监听.
 */

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainEngineDetailActivity activity;

    public TabSelectListener(MainEngineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // A tab whose custom view is not a TextView keeps its current look.
        if (customView instanceof TextView) {
            TextView view = (TextView) customView;
            view.setTextSize(17f);
            view.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.color_111111)
            );
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            TextView view = (TextView) customView;
            view.setTextSize(14f);
            view.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.color_999999)
            );
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
