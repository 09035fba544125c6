/*
 * ViewPager2 adapter that serves fragments from a list supplied by the caller; the item count and
 * createFragment read that list directly.
 */
package app.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeFragmentStateAdapter extends FragmentStateAdapter{
    public List<Fragment> fragments;
    public Fragment currentFragment;
    public HomeFragmentStateAdapter(@NonNull Fragment fragment, Context context, List list) {
        super(fragment);
        // The caller's list is stored by reference, not copied, so later changes the caller makes
        // are visible here.
        this.fragments=list;
    }
    public boolean addItem(Collection<Fragment> items) {
        if (items != null) {
            // Returns whether the list changed; a null collection returns false.
            return fragments.addAll(items);
        }
        return false;
    }
    public void clear() {
        // Swaps in a new empty list instead of emptying the old one, so the caller's list keeps
        // its contents.
        fragments=new ArrayList<>();
    }
    public void onSetup() {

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

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
