/*
 * ViewPager2 adapter whose page count and pages come straight from a caller-supplied list of
 * Fragment instances, returned by position without creating new ones.
 */
package com.selbelia.comp.shopping.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewExclusiveTabAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    public Fragment currentFragment;

    public NewExclusiveTabAdapter(@NonNull Fragment fragment, Context context, List<Fragment> fragments) {
        super(fragment);
        // The list is stored by reference, so later changes to it, by the caller or by addItem,
        // change the pages.
        this.fragments = fragments;
    }

    public boolean addItem(Collection<Fragment> fragments) {
        if (fragments != null) {
            // Appends to the current list, which must support addAll. A null argument returns
            // false and changes nothing.
            return this.fragments.addAll(fragments);
        } else {
            return false;
        }
    }

    public void clear() {
        // Swaps in a new empty list instead of emptying the old one, so the page count becomes 0.
        fragments = new ArrayList<>();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    public void reset() {

    }
}
