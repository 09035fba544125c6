package com.selbelia.comp.module.ui.widget.tabbar.interfaces;

import android.view.View;

/**
 * Tab change listener of TabBarView: gets the tab view, its index and whether it came from a click.
 */
public interface OnTabChangeListener {
    boolean onTabClick(View v, int index, boolean init);
}
