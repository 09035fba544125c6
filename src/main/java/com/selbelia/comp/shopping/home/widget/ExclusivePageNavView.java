/*
 * Shows a TabLayout strip of titles with subtitles and reports which title the user picked.
 * setDataSource rebuilds the tabs from parallel name and code lists and tags each tab with its
 * index in the name list. onTabSelected and onTabUnselected restyle the tab text as bold and dark
 * or regular and grey. A selection is forwarded to navListener as that index. A null name list
 * hides the view instead. The titles field holds the list last shown and bounds which indexes are
 * forwarded.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;

import app.exclusive.ExclusivePresenter;
import app.home.widget.callback.ActionCallback;
import app.shop.analytics.UserTracker;

import java.util.ArrayList;

public class ExclusivePageNavView extends BaseFrameLayout implements TabLayout.OnTabSelectedListener {
    public static final String className = ExclusivePageNavView.class.getName();
    public ActionCallback navListener;
    public TabLayout tabLayout;
    public ArrayList<String> titles;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs made in setDataSource already have a custom view. This fallback inflates one by
        // layout id so the lookup below finds tv_tab_strip.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_exclusive_page_nav);
        }
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.tv_tab_strip);
        textView.setTextColor(getResources().getColor(R.color.color_15161E, null));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The tag holds the index in names, not the tab position, because empty titles get no tab.
        // With names [A, "", C], C sits at position 1 but carries tag 2, so navigateTo(2) is
        // called.
        int i = tab.getTag() instanceof Integer ? (Integer) tab.getTag() : tab.getPosition();
        ArrayList<String> arrayList = this.titles;
        // The index must fall inside the current titles, and navListener must be an
        // ExclusivePresenter, because it is cast before navigateTo.
        if (arrayList != null && i < arrayList.size()) {
            if (this.navListener != null) {
                ((ExclusivePresenter) this.navListener).navigateTo(i);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_exclusive_page_nav);
        }
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.tv_tab_strip);
        textView.setTextColor(getResources().getColor(R.color.color_81848C, null));
        textView.setTypeface(Typeface.DEFAULT);
    }

    public ExclusivePageNavView(@NonNull Context context) {
        super(context);
    }

    public ExclusivePageNavView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExclusivePageNavView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attributeSet) {
        FrameLayout.inflate(context, R.layout.exclusive_page_icon, this);
        this.tabLayout = findViewById(R.id.tablayout);
        // Registering this view means every select and unselect, including one triggered by
        // addTab, restyles the tab and may notify navListener.
        this.tabLayout.addOnTabSelectedListener(this);
    }

    public void setExclusiveNavListener(ActionCallback actionCallback) {
        this.navListener = actionCallback;
    }

    public void setDataSource(ArrayList<String> names, ArrayList<String> codes) {
        // A null title list collapses the view to 0 height and GONE.
        if (names == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            getLayoutParams().height = 0;
            setVisibility(View.GONE);
        } else if (this.titles != names) {
            // WRAP_CONTENT and VISIBLE undo the collapsed state.
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            setVisibility(View.VISIBLE);
            // Stored before the tabs are built. The check above compares references, so passing
            // the same list object again skips the rebuild, even if its contents changed.
            this.titles = names;
            this.mDateList.clear();
            this.mDateList.addAll(names);
            // codes must not be null here, because its size is read.
            String message = "fillTabs " + names.size() + ",codeSize=" + codes.size();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // Old tabs are dropped before the loop, so the strip only holds tabs from the latest
            // names.
            this.tabLayout.removeAllTabs();
            int size = names.size();
            for (int i = 0; i < size; i++) {
                String title = names.get(i);
                if (!TextUtils.isEmpty(title)) {
                    // codes may be shorter than names; a missing entry gives an empty subtitle
                    // instead of an index error.
                    String subtitle = i < codes.size() ? codes.get(i) : "";
                    TabLayout tabLayout2 = this.tabLayout;
                    TabLayout.Tab newTab = tabLayout2.newTab();
                    View inflate = FrameLayout.inflate(getContext(), R.layout.item_exclusive_page_nav, null);
                    newTab.setCustomView(inflate);
                    newTab.setTag(i);
                    ((TextView) inflate.findViewById(R.id.tv_tab_strip)).setText(title);
                    ((TextView) inflate.findViewById(R.id.tv_tab_strip_sub)).setText(subtitle);
                    // TabLayout selects the first tab it receives, so the first addTab fires
                    // onTabSelected and forwards that tab's index to navListener.
                    tabLayout2.addTab(newTab);
                }
            }
        }
    }
}
