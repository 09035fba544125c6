/*
 * Shows one lazily loaded tab of exclusive products, configured by the device code, order field
 * and layout type given to the constructor. initData builds an ExclusiveListController from those
 * values and binds it to the inflated view. The first time the tab becomes visible, the controller
 * loads the list. Index selections switch the controller's layout. As a ChildRecyclerProvider, the
 * fragment exposes the controller's RecyclerView, or null before initData has run.
 */
package com.selbelia.comp.shopping.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.BaseLazyLoadFragment;
import com.selbelia.comp.shopping.home.R;

import app.shop.scroll.ChildRecyclerProvider;
import app.shop.analytics.UserTracker;
import app.exclusive.ExclusiveListController;
import app.home.widget.callback.IndexSelectListener;

public class ExclusiveMoreFragment extends BaseLazyLoadFragment
        implements ChildRecyclerProvider, IndexSelectListener {
    public static final String TAG = ExclusiveMoreFragment.class.getName();

    public String deviceCode;

    public String orderField;

    public ExclusiveListController presenter;

    public int layoutType = 0;

    /**
     * The values are stored as-is and read only when initData builds the controller. Changing the
     * fields afterwards does not affect an existing controller.
     */
    public ExclusiveMoreFragment(String tabTitle, String deviceCode, String orderField, int layoutType) {

        this.deviceCode = deviceCode;
        this.orderField = orderField;
        this.layoutType = layoutType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null until initData has created the controller, so callers must handle a missing
        // list.
        if (null != presenter) {
            return presenter.recyclerView;
        }

        return null;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Runs each time the menu visibility changes, possibly before the fragment is added. It
        // builds a status string that includes isAdded and then makes a tracking call.
        new StringBuilder()
                .append("isAdded==")
                        .append(this.isAdded())
                        .append(" menuVisible = ")
                        .append(menuVisible)
                .toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.exclusive_itemgroupmoreyout, null);
    }

    @Override
    public void initView() {}

    @Override
    public void initListener() {}

    @Override
    public void initData() {
        // bindViews reads getView, so this must run after onCreateView has inflated the layout.
        presenter =
                new ExclusiveListController(
                        hostActivity, this, this.orderField, this.deviceCode, this.layoutType);
        presenter.bindViews(getView());
    }

    @Override
    public void onUserVisible() {}

    @Override
    public void onUserInvisible() {}

    @Override
    public void onFirstVisible() {

        if (null != presenter) {
            // Loads only on the first visibility, not on every show, so revisiting the tab keeps
            // its current list. The arguments 3 and false are passed through unchanged.
            presenter.loadPage(3, false);
        }
    }

    @Override
    public void onFragmentResume() {}

    @Override
    public void onFragmentPause() {}

    @Override
    public void onIndexSelected(int position) {

        if (null != presenter) {
            // The selected index is forwarded to changeLayout. Before initData has run, it is
            // ignored.
            presenter.changeLayout(position);
        }
    }
}
