package com.selbelia.comp.module.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Base of the row templates: inflates bindLayout() (or takes bindView() when there is no layout),
 * keeps the page's fragment and bridge and the row being shown.
 */
public abstract class AbsViewTemplate implements IViewTemplate {

    public Context mContext;
    public View mLayoutView;
    public Fragment mFragment;
    public ITemplateBridge mUiBridge;
    public int mViewType;
    public int mPosition;
    /** The row being shown. */
    public Object rowData;
    /** The list the row view is laid out in. */
    public ViewGroup parent;
    public int mScreenWidth;

    public AbsViewTemplate(Context context) {
        this.mContext = context;
        this.mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A template of the given class, built with its (Context) constructor. */
    public static IViewTemplate createViewTemplate(Class<? extends IViewTemplate> clazz, Context context) {
        try {
            Constructor<? extends IViewTemplate> constructor = clazz.getConstructor(Context.class);
            return constructor.newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create template " + clazz.getName(), e);
        }
    }

    /** The row's layout resource, or a value of 0 or less to use bindView(). */
    public abstract int bindLayout();

    /** The row view when bindLayout() names no layout. */
    public View bindView() {
        return null;
    }

    @Override
    public void inflate(int viewType, int position, ViewGroup parent) {
        this.mViewType = viewType;
        this.mPosition = position;
        this.parent = parent;
        int layout = bindLayout();
        if (layout > 0) {
            mLayoutView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        } else {
            mLayoutView = bindView();
        }
    }

    @Override
    public View getItemLayoutView() {
        return mLayoutView;
    }

    public <T extends View> T findViewById(int id) {
        return mLayoutView.findViewById(id);
    }

    @Override
    public void holdFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void setUIBridge(ITemplateBridge bridge) {
        this.mUiBridge = bridge;
    }

    @Override
    public void holdCurrentParams(int viewType, int position, Object rowData) {
        this.mViewType = viewType;
        this.mPosition = position;
        this.rowData = rowData;
    }

    @Override
    public void fillData(Object rowData, int position, List<Object> payloads) {
        this.mPosition = position;
        this.rowData = rowData;
    }
}
