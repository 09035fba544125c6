/*
 * Tab listener that restyles a tab's custom TextView. A selected or reselected tab becomes
 * fake-bold at 22sp with full opacity. An unselected tab goes back to normal weight at 18sp and
 * 0.7 alpha. Tabs whose custom view is not a TextView are left alone.
 */
package norlaro.main.adapters;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.shopping.norlaro.main.MainEngineFragment;

public class TabStyleListener implements TabLayout.OnTabSelectedListener {

    public TabStyleListener(MainEngineFragment fragment) {

    }

    public final void styleSelectedTab(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // setFakeBoldText changes only the paint, so the typeface itself stays the same.
            textView.getPaint().setFakeBoldText(true);
            textView.setTextSize(22f);
            textView.setAlpha(1f);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        styleSelectedTab(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.getPaint().setFakeBoldText(false);
            textView.setTextSize(18f);
            textView.setAlpha(0.7f);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        styleSelectedTab(tab);
    }
}
