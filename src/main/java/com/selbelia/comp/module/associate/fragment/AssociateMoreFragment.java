/*
 * Shows one accessory-class page inside FragmentTemplateDelegate's pager. onCreate reads the class
 * code and sku number from the arguments, onCreateView builds a DeviceListPresenter over the
 * inflated layout, and each onStart asks the presenter's loader to query devices for that class.
 * onDestroy hides the presenter's loading view.
 */
package com.selbelia.comp.module.associate.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbelia.comp.module.associate.R;

import app.shop.analytics.UserTracker;
import app.associate.presenter.DeviceListCallback;
import app.associate.presenter.DeviceListPresenter;

/**
 * 配件分类更多Fragment
 */
public class AssociateMoreFragment extends Fragment {
    public static final String className = AssociateMoreFragment.class.getName();
    public String classTreeCode;
    public String skuNo;
    public DeviceListPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // These keys match the ones FragmentTemplateDelegate writes; without arguments, both
        // fields become empty strings, while a bundle that lacks a key gives null.
        this.classTreeCode = bundle != null ? bundle.getString("classTeeCode") : "";
        this.skuNo = bundle!=null ? bundle.getString("skuNo") : "";
        new StringBuilder("classTeeCode=").append(this.classTreeCode).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.associate_itemgroupmoreyout, (ViewGroup) null);
        // Created here, after onCreate has filled classTreeCode and skuNo, which the presenter
        // receives.
        this.presenter = new DeviceListPresenter(this.getContext(), this, this.classTreeCode, this.skuNo);
        this.presenter.initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the page queries again, using the class id and
        // source held by the presenter; it is skipped if no presenter was created.
        if (presenter != null) {
            presenter.loader.queryDevice(presenter.context, presenter.classId, presenter.source,
                    new DeviceListCallback(presenter, 3, false));
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        new StringBuilder("isAdded==").append(this.isAdded()).append(" menuVisible = ").append(menuVisible).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.hideLoading();
        }
    }
}
