/*
 * Builds a two-page tab pager over a ViewPager2 and a TabLayout, with one page titled by each
 * entry of titles, and a toggle that switches the list layout mode between 1 and 2. initView must
 * run first, because it binds the views and creates the fragments list. setDataSource then builds
 * the two ExclusiveMoreFragment pages for a goods number string, registers them as layout-mode
 * listeners, and attaches a new TabLayoutMediator. setDataSource returns at once until
 * currentFragment is set, because the adapter is built on that fragment.
 */
package com.selbelia.comp.shopping.home.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.home.widget.callback.IndexSelectListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.widget.recyclerview.NestedParentRecyclerView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.adapter.NewExclusiveTabAdapter;
import com.selbelia.comp.shopping.home.fragment.ExclusiveMoreFragment;
import com.selbelia.comp.shopping.home.widget.ExclusivePageMoreView;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveFragmentTemplateDelegate {
    /**
     * Tag for this class's debug log lines.
     */
    public static final String pageMoreViewName = ExclusivePageMoreView.class.getName();
    public Context context;
    /**
     * While this is true, selecting a tab does not call the parent list's scroll.
     */
    public boolean scrollLocked = false;
    public String[] titles = {"数量", "金额"};
    public List<Fragment> fragments;
    public NewExclusiveTabAdapter adapter;
    public Fragment currentFragment;
    public int selectedIndex;
    public FrameLayout changeLayoutView;
    public ImageView iconView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public NestedParentRecyclerView parentRecyclerView;
    /**
     * Holds 1 or 2. The change button flips it, and each newly built page starts in the current
     * mode.
     */
    public int layoutMode = 1;
    /**
     * Gets each new layout mode. setDataSource swaps the old page entries for the new ones and
     * keeps any other listeners.
     */
    public ArrayList<IndexSelectListener> changeListeners = new ArrayList<>();
    private TabLayoutMediator tabLayoutMediator;

    public ExclusiveFragmentTemplateDelegate(Context context) {
        this.context = context;
    }

    public void initView(View view) {
        PayService.logDebug(pageMoreViewName, "initView");
        LayoutInflater.from(context);

        changeLayoutView = view.findViewById(R.id.ll_exclusive_change);
        iconView = view.findViewById(R.id.iv_exclusive_icon);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewPagerMore);
        // Two pages on each side stay alive, so both pages stay created.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayout.setSelectedTabIndicatorColor(Color.RED); // 设置为红色

                // The selected tab gets the same plain text style as the unselected tabs. Only the
                // red indicator marks the selected tab.
                applyUnselectedStyle(tab);
                if (adapter != null) {
                    int position = tab.getPosition();
                    // The adapter is reset on every tab selection, once it exists.
                    adapter.reset();
                }
                if (!scrollLocked && parentRecyclerView != null) {
                    parentRecyclerView.scrollToTopBottom(false, true);
                }
                // Records the newest selected index after the reset and the scroll.
                selectedIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyUnselectedStyle(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        changeLayoutView.setOnClickListener(v -> {
            // Toggles between the modes: 1 becomes 2, and 2 or any other value becomes 1. Mode 1
            // shows the single-list icon, and mode 2 shows the double-list icon.
            layoutMode = layoutMode == 1 ? 2 : 1;
            iconView.setImageResource(layoutMode == 1 ? R.mipmap.ic_list_single : R.mipmap.ic_list_double);
            for (IndexSelectListener listener : changeListeners) {
                listener.onIndexSelected(layoutMode);
            }
        });
    }

    public void setDataSource(String goodsNos) {
        PayService.logDebug(pageMoreViewName, "setDataSource start");
        if (currentFragment == null) {
            return;
        }

        // The previous pages are taken out of the listener list before they are dropped, so they
        // get no further layout changes.
        changeListeners.removeAll(fragments);
        fragments.clear();
        // 0=数量 1=金额
        ExclusiveMoreFragment fragment1 = new ExclusiveMoreFragment(titles[0], goodsNos, "num", layoutMode);
        ExclusiveMoreFragment fragment2 = new ExclusiveMoreFragment(titles[1], goodsNos, "amount", layoutMode);
        changeListeners.add(fragment1);
        changeListeners.add(fragment2);
        fragments.add(fragment1);
        fragments.add(fragment2);

        // The first call builds the adapter hosted by currentFragment. Later calls reuse that
        // adapter and replace its items with the new pages.
        if (adapter == null) {
            adapter = new NewExclusiveTabAdapter(currentFragment, context, fragments);
        } else {
            adapter.clear();
            adapter.addItem(fragments);
        }

        // The adapter is set again on every call, so the pager binds to the new pages.
        viewPager.setAdapter(adapter);
        // The old mediator is detached first, so only one mediator drives the tabs at a time.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // Runs once for each page position. titles[position] works because there are exactly two
        // pages, which match the two titles.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.custom_tab_view);
            }
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTextColor(context.getResources().getColor(R.color.color_111111, null));
            tab.setText(titles[position]);
            tab.setContentDescription(titles[position]);

        });
        // Attaching creates one tab for each adapter item and runs the callback above for each
        // tab.
        tabLayoutMediator.attach();
        adapter.notifyDataSetChanged();

        PayService.logDebug(pageMoreViewName, "setDataSource end");
    }

    public Fragment getCurrentFragment() {
        // Returns null until setDataSource has created the adapter.
        return adapter == null ? null : adapter.currentFragment;
    }

    /**
     * Inflates the custom tab view only when the tab has none. It then sets the tab text to the
     * plain color with the default typeface.
     */
    public final void applyUnselectedStyle(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.custom_tab_view);
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextColor(context.getResources().getColor(R.color.color_111111, null));
        textView.setTypeface(Typeface.DEFAULT);
    }
}
