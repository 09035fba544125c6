/*
 * Same setup path as BaseActivity, without analytics and without keeping the saved state. onCreate
 * sets self references and the status bar mode, then calls initParams. Unless shouldSkipInit
 * returns true, it inflates getLayoutId and runs initView, initData and initListener. A failed
 * inflation finishes the activity.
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

import java.util.ArrayList;

/**
 * @Description: 自定义Activity基类
 */

public abstract class MainBaseActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;

    public View contentView;

    public MainBaseActivity() {
        new ArrayList<>();
    }

    public Activity getActivity() {
        return activity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;
        AppUtils2.setStatusBarMode(this, 2);
        // initParams runs before the skip check and before getLayoutId. It therefore runs even
        // when init is skipped, and values it reads are ready for the layout and the init hooks.
        initParams();
        if (shouldSkipInit()) return;
        setUpContentView();
    }

    /**
     * 读取启动参数
     */
    public void initParams() {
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
        try {
            // With a null parent, the layout's root params are not resolved against a container.
            // An invalid layout id throws and ends in finish().
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            setContentView(contentView);
        } catch (Exception e) {
            e.printStackTrace();

            finish();
            return;
        }
        initView();
        initData();
        initListener();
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }



}
