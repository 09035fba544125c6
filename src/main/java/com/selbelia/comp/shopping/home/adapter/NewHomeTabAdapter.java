/*
 * ViewPager adapter over a caller-supplied Fragment list that takes the page count, pages and tab
 * titles from that list. It also records which page the pager last made primary, and
 * getPrimaryFragment exposes that record.
 */
package com.selbelia.comp.shopping.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selbelia.comp.shopping.home.fragment.HomeMoreFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewHomeTabAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public Fragment primaryFragment;

    public NewHomeTabAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<Fragment> fragments) {
        super(fm, behavior);
        // The list is stored by reference, so edits to it change what getItem and getCount return.
        this.fragments = fragments;
    }

    public boolean addFragments(Collection<Fragment> fragments) {
        if (fragments != null) {
            // Returns the result of addAll, or false for null input.
            return this.fragments.addAll(fragments);
        } else {
            return false;
        }
    }

    public void clearFragments() {
        // Replaces the reference with a new empty list; the previous list object is left as it
        // was.
        fragments = new ArrayList<>();
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }


    public void reset() {

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only HomeMoreFragment pages have a title, taken from getContlistName. Every other page
        // gets an empty string.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof HomeMoreFragment) {
            return ((HomeMoreFragment) fragment).getContlistName();
        }
        return "";
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with the object from instantiateItem, which for this base adapter
        // is the page Fragment. The field changes only when a different instance becomes primary.
        if (object != primaryFragment) {
            this.primaryFragment = (Fragment) object;
        }
    }
}
