/*
 * Hosts a ViewPager whose pages come from the fragments list. initData puts the single
 * HomeFragment into the list when the list is empty, then attaches a HomeMorePagerAdapter that
 * manages the pages through the child fragment manager.
 */
package com.selbelia.comp.shopping.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selbelia.comp.module.ui.base.BaseFragment;
import com.selbelia.comp.shopping.home.R;

import app.home.adapter.HomeMorePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends BaseFragment {

    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    public HomeFragment homeFragment = new HomeFragment();

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        viewPager = getView().findViewById(R.id.viewpager);
        // The size check stops a repeated initData from adding homeFragment to the list a second
        // time.
        if (fragments.size() == 0) {
            fragments.add(homeFragment);
        }
        viewPager.setAdapter(new HomeMorePagerAdapter(getChildFragmentManager(), 0, getContext(), fragments));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the inflated view's own layout attributes are not resolved against a
        // parent.
        return inflater.inflate(R.layout.homepagefragment, null);
    }
}
