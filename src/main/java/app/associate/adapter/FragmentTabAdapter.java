/*
 * Backs a ViewPager2 with a caller-supplied list of fragments: createFragment returns the stored
 * instance at a position, and getItemCount follows the list size. Neither addItem nor clear
 * notifies the adapter, so callers must do that themselves.
 */
package app.associate.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FragmentTabAdapter extends FragmentStateAdapter {
  public List<Fragment> fragments;

  public FragmentTabAdapter(@NonNull Fragment fragment, Context context, List fragments) {
    super(fragment);
    this.fragments = fragments;
  }

  public boolean addItem(Collection<Fragment> items) {
    if (items != null) {
      // Appends into the caller's own list object.
      return fragments.addAll(items);
    }

    return false;
  }

  public void clear() {
    // Replaces the field instead of clearing it, so the list the caller passed in keeps its
    // fragments.
    fragments = new ArrayList<>();
  }

  @NonNull @Override public Fragment createFragment(int position) {
    return fragments.get(position);
  }

  @Override public int getItemCount() {
    return fragments.size();
  }
}
