/*
 * Hosts two pages of goods for one device in a ViewPager2 under a TabLayout, one ordered by "num"
 * and one by "amount", plus a button that toggles between one and two columns. bindViews finds the
 * views and installs the tab and toggle listeners. setupPages then builds the pages, the adapter
 * and the TabLayoutMediator. A later call with another device code replaces the pages and the
 * mediator. The column count reaches the pages through listeners, which setupPages refills, and
 * new pages are also created with the current count.
 */
package app.exclusive;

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

import app.home.adapter.HomeFragmentStateAdapter;
import app.home.widget.callback.IndexSelectListener;
import app.shop.analytics.UserTracker;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.ui.widget.recyclerview.NestedParentRecyclerView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.fragment.ExclusiveMoreFragment;
import com.selbelia.comp.shopping.home.widget.ExclusivePageMoreView;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveTabManager {

    public Context context;
    public Fragment parentFragment;

    public HomeFragmentStateAdapter adapter;
    public List<Fragment> fragments;

    public static final String VIEW_CLASS_NAME = ExclusivePageMoreView.class.getName();
    /**
     * Outer scrolling list. When it is set, each tab selection scrolls it unless
     * keepScrollPosition is true.
     */
    public NestedParentRecyclerView parentRecycler;

    public boolean keepScrollPosition = false;

    /**
     * Titles by position. Index 0 is the num-ordered page and 1 the amount-ordered page, and the
     * mediator reads titles by the same index.
     */
    public String[] tabTitles = new String[]{"数量", "金额"};

    public TabLayout tabLayout;
    public FrameLayout changeLayout;
    public ImageView iconView;
    /**
     * Either 1 or 2, toggled by the layout button. New pages start with the current value.
     */
    public int columnCount = 1;
    public ViewPager2 viewPager;
    public int selectedTab;
    public ArrayList<IndexSelectListener> listeners = new ArrayList<>();
    /**
     * Kept so that a later setupPages can detach it before linking a new one.
     */
    private TabLayoutMediator mediator;

    /**
     * Null until setupPages has created the adapter.
     */
    public Fragment getCurrentFragment() {
        return adapter == null ? null : (Fragment) ((HomeFragmentStateAdapter) adapter).currentFragment;
    }

    public void bindViews(View view) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        LayoutInflater from = LayoutInflater.from(context);
        changeLayout = view.findViewById(R.id.ll_exclusive_change);
        iconView = view.findViewById(R.id.iv_exclusive_icon);
        tabLayout = view.findViewById(R.id.tablayout);

        viewPager = view.findViewById(R.id.viewPagerMore);

        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);

        fragments = new ArrayList<>();

        tabLayout.addOnTabSelectedListener(new com.google.android.material.tabs.TabLayout.OnTabSelectedListener() {
            public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
                tabLayout.setSelectedTabIndicatorColor(Color.RED);
                updateTabStyle(tab);
                if (adapter != null) {
                    int position = tab.getPosition();
                    adapter.onSetup();
                }
                // The outer list moves on every tab change unless keepScrollPosition is set, so a
                // caller can switch tabs without moving it.
                if (!keepScrollPosition && parentRecycler != null) {
                    parentRecycler.scrollToTopBottom(false, true);
                }
                selectedTab = tab.getPosition();
            }

            public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
                // The tab losing selection gets the same style as the selected tab, so the tabs
                // differ only by the indicator.
                updateTabFor(ExclusiveTabManager.this, tab);
            }

            public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }
        });

        changeLayout.setOnClickListener(new FrameLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 becomes 2 and 2 becomes 1, and the icon changes along with the count.
                columnCount = (columnCount == 1) ? 2 : 1;
                iconView.setImageResource(columnCount == 1 ? R.mipmap.ic_list_double : R.mipmap.ic_list_single);

                // Every page added by the latest setupPages receives the new count.
                for (IndexSelectListener listener : listeners) {
                    listener.onIndexSelected(columnCount);
                }

            }
        });
    }

    /**
     * Inflates custom_tab_view on first use, then sets a fixed text colour and the default
     * typeface on its text1 view.
     */
    public final void updateTabStyle(TabLayout.Tab tab) {
        TabLayout.Tab tab1 = tab;
        if (tab1.getCustomView() == null) {
            tab1.setCustomView(R.layout.custom_tab_view);
        }
        TextView tabTextView = tab1.getCustomView().findViewById(android.R.id.text1);
        tabTextView.setTextColor(context.getResources().getColor(R.color.color_111111, null));
        tabTextView.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Builds both pages for deviceCode with the current columnCount. bindViews must run first, and
     * nothing happens until parentFragment is set.
     */
    public void setupPages(String deviceCode) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if(parentFragment == null) {
            return;
        }

        // The old pages are removed first, so fragments holds only the two new pages.
        fragments.clear();
        ExclusiveMoreFragment fg1 = new ExclusiveMoreFragment(tabTitles[0], deviceCode, "num", this.columnCount);
        ExclusiveMoreFragment fg2 = new ExclusiveMoreFragment(tabTitles[1], deviceCode, "amount", this.columnCount);
        // Listeners from the previous call are dropped, so only the two new pages receive changes.
        listeners.clear();
        listeners.add(fg1);
        listeners.add(fg2);
        fragments.add(fg1);
        fragments.add(fg2);

        // The adapter is created once with the fragment list. Later calls clear it and add the new
        // pages.
        if(adapter == null){
            adapter = new HomeFragmentStateAdapter(this.parentFragment,context, fragments);
        } else {
            adapter.clear();
            adapter.addItem(fragments);
        }

        viewPager.setAdapter(adapter);

        // The previous mediator is detached before a new one is attached, so only one mediator
        // fills the tabs.
        if (mediator != null) {
            mediator.detach();
        }
        // With autoRefresh set to true, the tabs are repopulated when the adapter reports changes.
        // The callback gives each tab the custom view and its title from tabTitles by position.
        mediator = new
                TabLayoutMediator(tabLayout, viewPager, true
                , (tab, position) -> {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.custom_tab_view);
                    }
                    TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                    tabTextView.setTextColor(context.getResources().getColor(R.color.color_111111, null));
                    tab.setText(tabTitles[position]);
                    tab.setContentDescription(tabTitles[position]);
                });
        mediator.attach();
        adapter.notifyDataSetChanged();

        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    public static void updateTabFor(ExclusiveTabManager mTabManager, TabLayout.Tab tab) {
        mTabManager.updateTabStyle(tab);
    }

    /**
     * Stores only the context. parentFragment must be assigned and bindViews must have run before
     * setupPages does anything.
     */
    public ExclusiveTabManager(Context context) {
        this.context = context;
    }
}
