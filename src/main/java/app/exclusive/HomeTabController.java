/*
 * Holds the state shared by a tab strip, a ViewPager of HomeMoreFragment pages and the category
 * popup. FenceActionHandler, TabSelectionListener and RecyclerAttachListener all read and write
 * its public fields. bindRows turns a Rows object's category list into one page and one styled tab
 * per entry, reusing the adapter and the tabs where it can. Before any pages are built it needs
 * containerView, tabLayout, viewPager, fragments and currentFragment to be set. replaceContainer
 * uses reflection to make currentFragment's child FragmentManager resolve container ids inside
 * containerView. A lifecycle callback repeats that swap each time currentFragment is attached
 * again.
 */
package app.exclusive;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.ui.widget.recyclerview.NestedParentRecyclerView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.fragment.HomeMoreFragment;
import com.selbelia.comp.shopping.home.widget.HomePageMoreView;


import app.home.adapter.HomeMorePagerAdapter;
import app.home.widget.FilterPopup;
import app.shop.analytics.UserTracker;

import com.blankj.utilcode.util.ColorUtils;

import java.lang.reflect.Field;
import java.util.List;

public class HomeTabController {
    public static final String MORE_VIEW_CLASS_NAME = HomePageMoreView.class.getName();
    public Context context;
    public NestedParentRecyclerView recyclerView;
    public View containerView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Fragment currentFragment;
    public List<Fragment> fragments;
    /**
     * Last object passed to bindRows, compared by identity to skip repeated binds.
     */
    public Object rowsData;
    public HomeMorePagerAdapter pagerAdapter;
    public List<CmsContlistReDomainList> cmsList;
    /**
     * Child manager that last got the container swap, used to detect when currentFragment has a
     * new one.
     */
    public FragmentManager childFragmentManager;
    public FilterPopup popupHelper;
    /**
     * Written by TabSelectionListener and read by the popup to mark the selected chip.
     */
    public int selectedIndex = 0;

    /**
     * When true, tab selection does not scroll the enclosing recycler view.
     */
    public boolean suppressScroll = false;

    public HomeTabController(Context context) {
        this.context = context;
    }

    /**
     * Returns null until bindRows has created an adapter.
     */
    public Fragment getCurrentFragment() {
        return pagerAdapter == null ? null : pagerAdapter.currentFragment;
    }

    public void bindRows(Object rows) {
        if (rows == null) {
            // A null rows object changes no state.
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }

        // Only the same reference is skipped, so a changed list inside the same object is not
        // rebound.
        if (rowsData == rows) {
            return;
        }

        rowsData = rows;
        // rows must be a Rows instance, or this cast throws ClassCastException.
        Rows rowsBean = (Rows) rows;
        List<CmsContlistReDomainList> cmsList = rowsBean.getCmsContlistReDomainList();

        if (cmsList == null || cmsList.size() == 0) {
            containerView.setVisibility(View.GONE);
            return;
        }

        containerView.setVisibility(View.VISIBLE);

        // rowsData is already stored at this point, so calling again with the same object returns
        // early even after currentFragment is set.
        if (currentFragment == null) {
            return;
        }

        this.cmsList = cmsList;
        fragments.clear();

        for (CmsContlistReDomainList item : cmsList) {
            fragments.add(new HomeMoreFragment(item));
        }

        // Unregistering first keeps the callback from being registered twice, and false limits it
        // to the parent manager's direct children.
        currentFragment.getParentFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallback);
        currentFragment.getParentFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallback, false);

        boolean replaced = false;
        // A different child manager gets the container swap and a fresh adapter, because the old
        // adapter was built on the previous manager.
        if (childFragmentManager != currentFragment.getChildFragmentManager()) {
            childFragmentManager = currentFragment.getChildFragmentManager();
            replaceContainer(childFragmentManager, currentFragment);
            replaced = true;
        }

        if (pagerAdapter == null || replaced) {
            pagerAdapter = new HomeMorePagerAdapter(childFragmentManager, 0, context, fragments);
        } else {
            pagerAdapter.clearFragments();
            pagerAdapter.addFragments(fragments);
        }

        // A limit equal to the page count keeps every page alive off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // Tabs are matched by index and created when missing. Tabs past cmsList.size() are left as
        // they are.
        for (int i = 0; i < this.cmsList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab, i);
            }

            View customView = tab.getCustomView();

            if (customView == null) {
                customView = LayoutInflater.from(currentFragment.getActivity()).inflate(R.layout.item_tab_view, tabLayout, false);
                tab.setCustomView(customView);
            }

            TextView textView = customView.findViewById(R.id.tv_tab_strip);
            View selectedIndicator = customView.findViewById(R.id.v_selected_tabitem);
            textView.setText(this.cmsList.get(i).getContlistName());

            Typeface typeface;
            // These are the same colours and weights that TabSelectionListener applies on select
            // and unselect.
            if (i == tabLayout.getSelectedTabPosition()) {
                selectedIndicator.setVisibility(View.VISIBLE);
                textView.setTextColor(ColorUtils.string2Int("#111111"));
                typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            } else {
                selectedIndicator.setVisibility(View.GONE);
                textView.setTextColor(ColorUtils.string2Int("#999999"));
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            }

            textView.setTypeface(typeface);
        }
    }

    // Re-applies the container swap when the current fragment gets attached again
    public FragmentManager.FragmentLifecycleCallbacks fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentAttached(@NonNull FragmentManager manager, @NonNull Fragment fragment, @NonNull Context attachedContext) {
            // Only the tracked current fragment triggers the swap.
            if (fragment == currentFragment) {
                replaceContainer(currentFragment.getChildFragmentManager(), currentFragment);
            }
        }
    };

    // Makes the child FragmentManager look up fragment containers inside containerView
    public void replaceContainer(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager != null && fragment != null) {
            try {
                // Any failure, such as the field not being found, is printed and swallowed, and
                // the manager keeps its own container.
                Class m = Class.forName("androidx.fragment.app.FragmentManager");
                Field containerField = m.getDeclaredField("mContainer");
                containerField.setAccessible(true);
                containerField.set(fragmentManager, new ViewFragmentContainer(this, this.containerView));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
