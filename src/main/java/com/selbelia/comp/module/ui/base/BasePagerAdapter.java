/*
 * Pager adapter over a fixed list of views, where each page is the view itself and its title comes
 * from the view's tag. The list is stored as given, not copied, so later changes to it affect the
 * pager.
 */
package com.selbelia.comp.module.ui.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {
    public List<View> views;


    public BasePagerAdapter(List<View> views, ViewPager viewPager) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public @Nullable
    CharSequence getPageTitle(int position) {

        String content = "";
      try {
          // A view with no tag makes getTag return null; the resulting exception is caught and the
          // title stays empty. For example, a tag of "Home" gives the title Home.
          String label = views.get(position).getTag().toString();
          if (!TextUtils.isEmpty(label)) {
              content = label;
          }
      }catch (Exception e){
          e.printStackTrace();
      }
        return content;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returning the same view satisfies the identity check in isViewFromObject.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));

    }
}
