/*
 * Restyles a TabLayout tab's custom view when the selection changes. The selected tab gets a bold
 * title and a red subtitle, and the deselected one gets a regular title and a grey subtitle. The
 * HomePageExclusiveView given to the constructor is not kept.
 */
package app.home.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.widget.HomePageExclusiveView;

/**
 * Tab样式监听器
 *
 * 监听Tab切换，动态修改Tab自定义视图的样式：
 * - 选中Tab：主标题粗体，副标题颜色 #FF0E0D
 * - 未选中Tab：主标题常规，副标题颜色 #A3A5A9
 *
 */
public class TabStyleListener implements TabLayout.OnTabSelectedListener {

    public TabStyleListener(HomePageExclusiveView view) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // Tabs without a custom view are left as they are; a custom view must contain both
        // tv_tab_strip and tv_tab_strip_sub, since both lookups are used unchecked.
        if (customView == null) return;

        // 选中态样式
        TextView tvTabStrip = customView.findViewById(R.id.tv_tab_strip);
        tvTabStrip.setTypeface(Typeface.DEFAULT_BOLD);  // 粗体

        TextView tvSub = customView.findViewById(R.id.tv_tab_strip_sub);
        tvSub.setTextColor(Color.parseColor("#FF0E0D"));  // 颜色 #FF0E0D
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) return;

        // 未选中态样式
        TextView tvTabStrip = customView.findViewById(R.id.tv_tab_strip);
        tvTabStrip.setTypeface(Typeface.DEFAULT);  // 常规

        TextView tvSub = customView.findViewById(R.id.tv_tab_strip_sub);
        tvSub.setTextColor(Color.parseColor("#A3A5A9"));
    }

    /**
     * Reselecting keeps the style that is already applied.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
