/*
 * Styles tab custom views by state: the selected tab is bold dark text with its indicator shown,
 * and unselected tabs are normal grey text with the indicator hidden. On selection it also tells
 * the pager adapter the page changed and scrolls the enclosing recycler unless suppressScroll is
 * set. It then records the tab's position in controller.selectedIndex, which the category popup
 * reads.
 */
package app.exclusive;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.shopping.home.R;

import com.blankj.utilcode.util.ColorUtils;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HomeTabController controller;

    public TabSelectionListener(HomeTabController controller) {
        this.controller = controller;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // Tabs without a custom view are ignored entirely, including the selectedIndex update.
        if (customView != null) {
            TextView textView = customView.findViewById(R.id.tv_tab_strip);
            customView.findViewById(R.id.v_selected_tabitem).setVisibility(View.VISIBLE);
            textView.setTextColor(ColorUtils.string2Int("#111111"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (this.controller.pagerAdapter != null) {
                int position = tab.getPosition();
                this.controller.pagerAdapter.onPageChanged();
            }

            // Skipped when suppressScroll is set or before RecyclerAttachListener has found a
            // recycler.
            if (!this.controller.suppressScroll && this.controller.recyclerView != null) {
                this.controller.recyclerView.scrollToTopBottom(false, true);
            }

            this.controller.selectedIndex = tab.getPosition();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = customView.findViewById(R.id.tv_tab_strip);
            customView.findViewById(R.id.v_selected_tabitem).setVisibility(View.GONE);
            textView.setTextColor(ColorUtils.string2Int("#999999"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
