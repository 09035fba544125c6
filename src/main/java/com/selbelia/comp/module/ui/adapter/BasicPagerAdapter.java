/*
 * Pager adapter over two public lists that callers fill: views supplies the pages and tabs
 * supplies their titles at the same index. Each page object is the view itself, which is added to
 * and removed from the container as the pager requests.
 */
package com.selbelia.comp.module.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selbelia.comp.module.ui.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

public class BasicPagerAdapter extends PagerAdapter {
    public List<View> views;
    public List<TabBean> tabs;

    public BasicPagerAdapter() {
        this.views = new ArrayList<>();
        this.tabs = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The page count follows views alone, so tabs must hold an entry for every view or
        // getPageTitle fails on get.
        return views.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Index 0 places the page first among the container's children; returning the same view
        // satisfies the identity test in isViewFromObject.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        TabBean tab = tabs.get(position);
        // A null entry yields the literal text null as its title.
        if (tab == null) {
            return "null";
        }
        return tab.label;
    }

}
