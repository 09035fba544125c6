/*
 * Fills a category tab strip and a ViewPager from a Rows object. Each category gets one
 * HomeMoreFragment, the pages go into a NewHomeTabAdapter on the host fragment's child
 * FragmentManager, and each tab gets a custom view whose selected state shows a marker and bold
 * dark text. The child pages live inside contentView rather than the host's own view, so
 * replaceContainer uses reflection to point the manager's view lookups at contentView. A lifecycle
 * callback on the parent manager repeats this when the host fragment attaches again. The caller
 * must assign fragment, contentView, tabLayout, viewPager and fragments before setData, which
 * skips data it has already been given by reference.
 */
package com.selbelia.comp.shopping.home.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainer;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.widget.recyclerview.NestedParentRecyclerView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.adapter.NewHomeTabAdapter;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.fragment.HomeMoreFragment;
import com.selbelia.comp.shopping.home.widget.ButtonPopView;
import com.selbelia.comp.shopping.home.widget.HomePageMoreView;

import java.lang.reflect.Field;
import java.util.List;

public class FragmentTemplateDelegate {
    public static final String homePageMoreViewName = HomePageMoreView.class.getName();
    public Context context;
    public Fragment fragment;
    /**
     * The manager the current adapter was built on. A change to it forces a new adapter.
     */
    public FragmentManager childFragmentManager;
    public View contentView;
    public TabLayout tabLayout;
    public NestedParentRecyclerView recyclerView;
    public int selectedIndex = 0;
    public List<Fragment> fragments;
    public List<CmsContlistReDomainList> categories;
    public boolean dataBound = false;
    public ViewPager viewPager;
    public NewHomeTabAdapter adapter;
    public ButtonPopView popView;
    public Object currentData;
    /**
     * When the host fragment attaches again, its child manager is pointed back at contentView.
     */
    public FragmentManager.FragmentLifecycleCallbacks attachListener = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentAttached(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment1, @NonNull Context attachedContext) {
            if (fragment1 == fragment) {
                replaceContainer(fragment.getChildFragmentManager(), fragment);
            }
        }
    };

    public FragmentTemplateDelegate(Context context) {
        this.context = context;
    }

    public void setData(Object data) {
        if (data == null) {
            PayService.logError(homePageMoreViewName, "分组商品未初始化");
            return;
        }
        // Only the same object is skipped. A new object with equal content is rebuilt.
        if (currentData == data) {
            return;
        }
        currentData = data;

        // data must be a Rows, or the cast throws.
        List<CmsContlistReDomainList> cats = ((Rows) data).getCmsContlistReDomainList();
        // With no categories, the whole section is hidden and the earlier tabs and pages stay as
        // they were.
        if (cats == null || cats.size() == 0) {
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);

        if (fragment == null) {
            return;
        }

        categories = cats;
        fragments.clear();
        for (CmsContlistReDomainList category : categories) {
            String categoryJson = JSON.toJSONString(category);
            PayService.logInfo(homePageMoreViewName, categoryJson);
            fragments.add(new HomeMoreFragment(category));
        }

        // 移除以前的 listener
        fragment.getParentFragmentManager().unregisterFragmentLifecycleCallbacks(attachListener);
        fragment.getParentFragmentManager().registerFragmentLifecycleCallbacks(attachListener, false);

        boolean recreate = false;
        // A different child manager makes the code repoint its container and build a new adapter,
        // because the old adapter belongs to the old manager.
        if (childFragmentManager != fragment.getChildFragmentManager()) {
            recreate = true;
            childFragmentManager = fragment.getChildFragmentManager();
            replaceContainer(childFragmentManager, fragment);
        }

        if (adapter != null && !recreate) {
            adapter.clearFragments();
            adapter.addFragments(fragments);
        } else {
            adapter = new NewHomeTabAdapter(childFragmentManager, 0, context, fragments);
        }
        // The limit equals the page count, so every category page stays alive. Example: 4
        // categories give a limit of 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Tabs are reused by index and added when missing. Tabs left from an earlier, longer list
        // are removed after the loop.
        for (int i = 0; i < categories.size(); i++) {
            // TabLayout 内容变更
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                tabAt = tabLayout.newTab();
                tabLayout.addTab(tabAt, i);
            }
            View customView = tabAt.getCustomView();
            if (customView == null) {
                customView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_tab_view, tabLayout, false);
                tabAt.setCustomView(customView);
            }

            TextView tvTitle = customView.findViewById(R.id.tv_tab_strip);
            View vSelected = customView.findViewById(R.id.v_selected_tabitem);

            tvTitle.setText(categories.get(i).getContlistName());
            if (i == tabLayout.getSelectedTabPosition()) {
                vSelected.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(ColorUtils.string2Int("#111111"));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                vSelected.setVisibility(View.GONE);
                tvTitle.setTextColor(ColorUtils.string2Int("#999999"));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // Example: with 5 tabs left and 3 categories, the tabs at index 4 and then index 3 are
        // removed.
        while (tabLayout.getTabCount() > categories.size()) {
            tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        }
    }

    // 通过反射替换 FragmentManager 的 mContainer
    public void replaceContainer(FragmentManager fm, Fragment fragment) {
        if (fm == null || fragment == null) {
            return;
        }
        try {
            String name = "androidx.fragment.app.FragmentManager";
            Class supportManager = Class.forName(name);
            // mContainer is a private field of the androidx FragmentManager. If the lookup or the
            // set throws, the error is printed and the manager keeps its own container.
            Field fieldContainer = supportManager.getDeclaredField("mContainer");
            fieldContainer.setAccessible(true);
            // contentView is captured when this runs, so a later reassignment of contentView is
            // not seen until the next call.
            final View container = contentView;
            fieldContainer.set(fm, new FragmentContainer() {
                @Override
                public View onFindViewById(int id) {
                    // Lookups search only contentView's subtree. onHasView reports false when
                    // contentView was null at capture.
                    return container == null ? null : container.findViewById(id);
                }

                @Override
                public boolean onHasView() {
                    return container != null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Fragment getCurrentFragment() {
        // Returns null until setData has built an adapter.
        return adapter == null ? null : adapter.primaryFragment;
    }
}
