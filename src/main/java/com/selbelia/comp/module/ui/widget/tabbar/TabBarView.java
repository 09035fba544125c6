/*
 * Builds its tabs in setTab, which stamps each item with its index and gives it a vertical
 * icon-over-text view sharing the bar's width equally. The views and the items are kept in two
 * lists in the same order. updateTabs walks both lists together, painting the tab at selectedIndex
 * with the selected icon and colour and every other tab with the normal ones. setTab and
 * setNormalFocusIndex both end by calling it.
 */
package com.selbelia.comp.module.ui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.tab.TabClickListener;
import app.ui.tab.TabItem;
import app.ui.tab.TabLongClickListener;
import com.selbelia.comp.module.ui.widget.tabbar.interfaces.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: one icon-and-text view per TabItem, side by side with equal width. The view at
 * selectedIndex shows the item's selected icon.
 */
public class TabBarView extends LinearLayout {

    public final List<View> tabViews = new ArrayList<>();
    public List<TabItem> tabItems = new ArrayList<>();
    public OnTabChangeListener tabSelectedListener;
    /**
     * Stored by the overridden setOnLongClickListener instead of being attached to the bar itself.
     */
    public View.OnLongClickListener tabLongClickListener;
    /**
     * Index of the highlighted tab; setTab resets it to 0 when it falls outside the new list.
     */
    public int selectedIndex = 0;

    public TabBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds the tab views from the items.
     */
    public TabBarView setTab(List<TabItem> items) {
        removeAllViews();
        tabViews.clear();
        // The items are copied into a new list, but the index written below changes the caller's
        // TabItem objects themselves.
        tabItems = new ArrayList<>(items);
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            item.index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // 24dp converted to pixels for the screen and truncated; at density 2.0 that is 48
            // pixels.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(icon, new LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setText(item.key);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setGravity(Gravity.CENTER);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new TabClickListener(this));
            tab.setOnLongClickListener(new TabLongClickListener(this));
            // Width 0 with weight 1 gives every tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        // With an empty list selectedIndex also becomes 0, and updateTabs then has nothing to
        // paint.
        if (selectedIndex >= tabViews.size()) {
            selectedIndex = 0;
        }
        updateTabs();
        return this;
    }

    /**
     * Moves the focus without telling the listener.
     */
    public TabBarView setNormalFocusIndex(int index) {
        // No range check is made here: an index outside the tabs leaves no tab shown as selected.
        selectedIndex = index;
        updateTabs();
        return this;
    }

    public int getFocusIndex() {
        return selectedIndex;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * Long presses on the tabs go to this listener, with the tab index as the view's tag.
     */
    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener listener) {
        this.tabLongClickListener = listener;
    }

    public void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            // The casts and child positions (icon at 0, text at 1) rely on the views built in
            // setTab, and tabItems must hold an item at each view's index.
            LinearLayout tab = (LinearLayout) tabViews.get(i);
            TabItem item = tabItems.get(i);
            boolean selected = i == selectedIndex;
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageBitmap(selected ? item.selectedIcon : item.icon);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? Color.parseColor("#C6000B") : Color.parseColor("#666666"));
        }
    }
}
