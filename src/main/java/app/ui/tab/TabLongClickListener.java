/*
 * Forwards long clicks on tab views to the tab bar's own long-click listener, tagging each view
 * with its tab position first.
 */
package app.ui.tab;

import android.view.View;

import com.selbelia.comp.module.ui.widget.tabbar.TabBarView;

/**
 * Tab LongClick Listener
 *
 * 长点击监听
 */
public class TabLongClickListener implements View.OnLongClickListener {
    public final TabBarView tabBar;

    public TabLongClickListener(TabBarView tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public boolean onLongClick(View view) {
        // long click disable
        if (tabBar.tabLongClickListener == null) {
            // No listener is registered, so returning false leaves the long click unconsumed.
            return false;
        }
        final int index = tabBar.tabViews.indexOf(view);
        // The index goes into the view's tag for the receiving listener; indexOf gives -1 for a
        // view not in tabViews.
        view.setTag(index);
        return tabBar.tabLongClickListener.onLongClick(view);
    }
}
