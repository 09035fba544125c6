package app.ui.tab;

import android.view.View;

import com.selbelia.comp.module.ui.widget.tabbar.TabBarView;

/**
 * Tab Click Listener
 * <p>
 */
public class TabClickListener implements View.OnClickListener {
    public final TabBarView tabBar;

    public TabClickListener(TabBarView tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View view) {
        // indexOf gives -1 if the view is not in tabViews.
        final int index =tabBar.tabViews.indexOf(view);
        // The listener runs before selectedIndex changes, so it can still read the previous
        // selection.
        if (tabBar.tabSelectedListener != null) {
            tabBar.tabSelectedListener.onTabClick(view, index, true);
        }
        tabBar.selectedIndex = index;
        // Redraws only after the new index is stored.
        tabBar.updateTabs();
    }
}
