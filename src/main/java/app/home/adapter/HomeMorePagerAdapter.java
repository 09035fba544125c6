/*
 * FragmentStatePagerAdapter over a mutable fragment list. Page titles come from
 * HomeMoreFragment.getContlistName, and any other fragment gets an empty title. setPrimaryItem
 * records the page the pager is showing, and getCurrentFragment returns it. currentFragment stays
 * null until the pager first calls setPrimaryItem.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbelia.comp.shopping.home.fragment.HomeMoreFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 首页商品适配器
 */
public class HomeMorePagerAdapter extends FragmentStatePagerAdapter {


    public List<Fragment> fragments;
    public Fragment currentFragment;

    public HomeMorePagerAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<Fragment> fragments) {
        super(fm, behavior);
        // The list is stored by reference, so additions through addFragments also change the
        // caller's list.
        this.fragments=fragments;
    }


    public void clearFragments() {
        // Assigns a new empty list; the old list and the caller's reference keep their contents.
        fragments=new ArrayList<>();
    }

    public boolean addFragments(Collection<Fragment> items) {
        if (items != null) {
            // A null collection adds nothing and returns false.
            return fragments.addAll(items);
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof HomeMoreFragment) {
            return ((HomeMoreFragment) fragment).getContlistName();
        }
        // Pages that are not HomeMoreFragment get an empty title.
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
        // Compares by identity. The cast holds because the superclass hands back the Fragment that
        // getItem produced.
        if (object != currentFragment) {
            currentFragment = (Fragment) object;
        }
    }

    public void onPageChanged() {

    }


    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
