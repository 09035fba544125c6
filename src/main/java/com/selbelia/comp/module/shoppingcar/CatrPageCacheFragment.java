/*
 * Holds one CartFragment as the single page of a ViewPager. The page is built in initData with a
 * HomeMorePagerAdapter on the child fragment manager. The cart gets no fromDetail argument, so its
 * back button stays hidden and it reloads on resume only while visible.
 */
package com.selbelia.comp.module.shoppingcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbelia.comp.module.ui.base.BaseFragment;

import app.home.adapter.HomeMorePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CatrPageCacheFragment extends BaseFragment {

    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Created with the holder, so every pager adapter built later shows this same instance.
     */
    public CartFragment cartFragment = new CartFragment();

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        viewPager = getView().findViewById(R.id.viewPager);
        // Adds the cart only once, so a repeated initData does not put it in the page list twice.
        if (fragments.size() == 0) {
            fragments.add(cartFragment);
        }
        HomeMorePagerAdapter pagerAdapter = new HomeMorePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, getContext(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.catrpagecache, null);
    }

}
