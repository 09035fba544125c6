/*
 * Fragment for the mine page. initView creates a MineHomeView bound to this fragment and calls its
 * onHide. onResume and attach refresh the presenter's login state, and attach also reports a
 * page-view event. onDestroy releases the presenter and clears it. Each use checks for null, so
 * calls outside that window do nothing.
 */
package com.selbelia.comp.shopping.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.base.BaseMainFragment;
import com.selbelia.comp.shopping.module.fragmentMine.R;

import app.text.TextHelper;
import app.shop.api.ApiActionCallback;
import app.shop.analytics.BeaconEventReporter;
import app.device.ui.MineHomeView;

import java.util.HashMap;

public class MineFragment extends BaseMainFragment {

    /**
     * Set in initView and nulled in onDestroy, so it is null outside that span.
     */
    public MineHomeView presenter;


    @Override
    public void attach(ApiActionCallback callback) {
        // only react when this fragment is the one addressed
        if (this == callback) {
            if (presenter != null) {
                presenter.refreshLoginState();
                // The page-view event is sent only on this path and never from onResume.
                trackPageView();
            }
        }
    }


    @Override
    public void initView() {
        presenter = new MineHomeView(this);
        presenter.onHide();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void trackPageView() {
        // Builds a one-entry raw map keyed current_page_name and passes it as the event
        // parameters.
        HashMap params = TextHelper.hashMapOf("current_page_name", "我的");
        BeaconEventReporter.reportEvent(hostActivity, "MeDetails", params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.minefragmentlayout, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
            // Clearing the field makes later onResume or attach calls skip the released presenter.
            presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isVisible check keeps a hidden fragment from refreshing when it resumes.
        if (isVisible() && presenter != null) {
            presenter.refreshLoginState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
