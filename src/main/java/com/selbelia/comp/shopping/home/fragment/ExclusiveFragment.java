/*
 * Hosts an exclusive-products screen inside the main container. initData creates an
 * ExclusivePresenter bound to this fragment, finds the nav and more views, and registers the
 * presenter as the nav view's listener. initView asks the presenter to load its arguments, but
 * only if the presenter already exists. setNavData and setMoreData then push data into those
 * views, so both need initData to have run first. Refresh, resume and initView do their presenter
 * work only while a presenter exists, and onDestroy drops it so later callbacks skip that work.
 */
package com.selbelia.comp.shopping.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.base.BaseMainFragment;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.widget.ExclusivePageMoreView;
import com.selbelia.comp.shopping.home.widget.ExclusivePageNavView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.shop.api.ApiActionCallback;
import app.shop.analytics.UserTracker;
import app.exclusive.ExclusivePresenter;
import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;

import app.util.CollectionUtils;

import java.util.ArrayList;

public class ExclusiveFragment extends BaseMainFragment
        implements OnClickPositionListener, OnRefreshListener {
    public FrameLayout backLayout;
    /**
     * Nullable because it is set only in initData and cleared in onDestroy. Each read outside
     * initData checks it for null first.
     */
    @Nullable
    public ExclusivePresenter presenter;
    public RelativeLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public ExclusivePageNavView navView;
    public ExclusivePageMoreView moreView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshFinisher) {
        if (null != presenter) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }

        // The refresh is finished right away, whether or not a presenter exists, so the
        // pull-to-refresh indicator is always closed. No data is reloaded here.
        refreshFinisher.finishRefresh();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_main_exclusive, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early when the fragment is hidden or has no presenter, so the tracking call is
        // made only for a visible, live page.
        if (!isVisible() || null == presenter) {
            return;
        }
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    @Override
    public void initView() {

        if (null != presenter) {
            presenter.loadArguments();
        }
    }

    @Override
    public void initListener() {

        if (null != this.emptyLayout) {
            // Tapping the empty placeholder hides it and re-runs onResume as a retry.
            this.emptyLayout.setOnClickListener(
                    view -> {
                        emptyLayout.setVisibility(View.GONE);
                        onResume();
                    });
        }

        if (this.backLayout != null) {
            this.backLayout.setOnClickListener(
                    v -> {
                        // getActivity can return null once the fragment is detached, so a back tap
                        // closes the host activity only while one is attached.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    });
        }
    }

    @Override
    public void initData() {
        // The presenter must be created before it is handed to the nav view as its listener;
        // reversing the order would pass null.
        presenter = new ExclusivePresenter(this);
        navView = getView().findViewById(R.id.exclusive_page_nav_view);
        moreView = getView().findViewById(R.id.exclusive_pagemore_view);
        navView.setExclusiveNavListener(presenter);
        moreView.holdFragment(this);
        backLayout = getView().findViewById(R.id.back);
        emptyLayout = getView().findViewById(R.id.isempty);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // The cast assumes the status_bar placeholder sits in a RelativeLayout. Its height is set
        // to the system status bar height.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) getView().findViewById(R.id.status_bar).getLayoutParams();
        params.height = CollectionUtils.getStatusBarHeight();
    }

    @Override
    public void onClickPosition(int position) {
        ClickPositionDispatcher.dispatch(this, position);
    }

    /**
     * The two lists are passed straight to the nav view. Calling this before initData would hit a
     * null navView.
     */
    public void setNavData(ArrayList<String> names, ArrayList<String> codes) {
        navView.setDataSource(names, codes);
    }

    public void setMoreData(String deviceCode) {
        moreView.setDataSource(deviceCode);
    }

    @Override
    public void attach(ApiActionCallback callback) {}
}
