package app.ui.tab.marker;

import android.view.View;

/**
 * Tab change listener of TabBarView: gets the tab view, its index and whether it came from a click.
 */
public interface TabMarker {
    boolean onTabClick(View v, int index, boolean init);
}
