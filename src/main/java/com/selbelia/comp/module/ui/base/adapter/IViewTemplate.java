package com.selbelia.comp.module.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * One row type of a BaseMutilateTypeAdapter: builds its view and fills it with a row's data.
 */
public interface IViewTemplate {

    void holdFragment(Fragment fragment);

    void setUIBridge(ITemplateBridge bridge);

    /** Builds the row view for the view type. */
    void inflate(int viewType, int position, ViewGroup parent);

    /** Looks up the row's child views. */
    void initView();

    View getItemLayoutView();

    void holdCurrentParams(int viewType, int position, Object rowData);

    void fillData(Object rowData, int position);

    /** A partial refresh with the payloads of notifyItemChanged. */
    void fillData(Object rowData, int position, List<Object> payloads);
}
