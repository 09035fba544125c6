/*
 * Inflates getLayoutId when it is positive, otherwise uses the Fragment default view. In
 * onViewCreated it can set the host's status bar mode, caches the host activity and root view,
 * then runs initData, initView and initListener. onCreate, onViewCreated, onResume, onPause,
 * multi-window changes and visibility hint changes each report to the shared UserTracker instance
 * through onPageStateChanged.
 */
package com.selbelia.comp.module.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.AppUtils2;
import app.shop.analytics.UserTracker;

public abstract class BaseFragment extends Fragment {
    public Activity hostActivity;
    public View rootView;

    /**
     * 获得布局ID
     */
    public int getLayoutId() {
        // The default of -1 fails the positive check in onCreateView, so a fragment that doesn't
        // override this gets the Fragment default view.
        return -1;
    }

    public final String getUniqueTag() {
        // Joins the fully qualified class name and this instance's hashCode, for example
        // "...HomeFragment_123456", so two instances of one class differ unless their hash codes
        // match.
        return this.getClass().getName() + "_" + this.hashCode();
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 监听
     */
    public void initListener() {
    }

    /**
     * 页面初始化数据
     */
    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        getUniqueTag();
        UserTracker.UserTrackerHolder.INSTANCE.onPageStateChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        getUniqueTag();
        UserTracker.UserTrackerHolder.INSTANCE.onPageStateChanged();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        getUniqueTag();
        UserTracker.UserTrackerHolder.INSTANCE.onPageStateChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isAdded();
        getUniqueTag();
        UserTracker.UserTrackerHolder.INSTANCE.onPageStateChanged();
    }



    /**
     * 是否设置状态栏模式
     */
    public boolean shouldSetStatusBar() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId is called twice, so it must return the same value each time. Both 0 and -1
        // take the default path.
        return getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container,false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (shouldSetStatusBar()) {
            AppUtils2.setStatusBarMode(getActivity(), 2);
        }
        super.onViewCreated(view, savedInstanceState);
        // hostActivity and rootView are set before the hooks run, so each hook can use them.
        hostActivity = getActivity();
        rootView = view;
        // Data is initialised before views here, the reverse of the activity bases, so initData
        // must not rely on views resolved in initView.
        initData();
        initView();
        initListener();
        getUniqueTag();
        UserTracker.UserTrackerHolder.INSTANCE.onPageStateChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUniqueTag();
        UserTracker.UserTrackerHolder.INSTANCE.onPageStateChanged();

    }
}
