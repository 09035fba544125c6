/*
 * Gives activities a fixed setup path. onCreate stores references to itself and the saved state
 * and sets the status bar mode. Then, unless shouldSkipInit returns true, it inflates getLayoutId
 * and runs initView, initData and initListener in that order. Each activity owns one
 * AnalyticsTracker, and launch, resume, pause, window focus and destroy are reported to it. If
 * inflation or setContentView throws, the activity finishes and no init hook runs.
 */
package com.selbelia.comp.module.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils2;
import app.shop.analytics.AnalyticsTracker;

import java.util.ArrayList;

/**
 * @Description: 自定义Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;

    public Bundle savedInstanceState;

    public View contentView;

    public AnalyticsTracker lifecycleHelper = new AnalyticsTracker();

    public BaseActivity() {
        new ArrayList<>();
    }

    public Activity getActivity() {
        return activity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.trackDestroy(this);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and activity are only assigned here, so getContext and getActivity return null
        // until onCreate has run.
        this.context = this;
        this.activity = this;
        this.savedInstanceState = savedInstanceState;
        AppUtils2.setStatusBarMode(this, 2);
        // When a subclass returns true, contentView stays null and trackLaunch is not called, so
        // the subclass must set its own content.
        if (shouldSkipInit()) return;
        setUpContentView();
    }

    /**
     * 是否跳过 init
     *
     */
    public boolean shouldSkipInit() {
        return false;
    }


    /**
     * 用于扩展 View内容
     */
    public void setUpContentView() {
        // Launch is reported before inflating, so it is recorded even when inflation fails and the
        // activity finishes.
        lifecycleHelper.trackLaunch(this);
        try {
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            setContentView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Views are resolved before data loads and listeners attach, so initData can use views
        // found in initView.
        initView();
        initData();
        initListener();
    }

    /**
     * 获得跟布局View-推荐使用
     */
    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * 获得布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 监听
     */
    public abstract void initListener();

    /**
     * 页面初始化数据
     */
    public abstract void initData();




    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.trackResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.trackPause(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        lifecycleHelper.trackWindowFocus(this, hasFocus);
    }



}
