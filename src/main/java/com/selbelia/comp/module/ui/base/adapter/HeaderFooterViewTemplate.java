/*
 * Template that wraps a ready-made view instead of inflating. bindView returns the constructor's
 * view and bindLayout returns -1. fillData and initView do nothing.
 */
package com.selbelia.comp.module.ui.base.adapter;

import android.content.Context;
import android.view.View;

public class HeaderFooterViewTemplate extends AbsViewTemplate {


    public HeaderFooterViewTemplate(Context context, View layoutView) {
        super(context);
        this.mLayoutView = layoutView;
    }

    @Override
    public void fillData(Object model, int position) {

    }

    @Override
    public int bindLayout() {
        return -1;
    }

    @Override
    public View bindView() {
        return mLayoutView;
    }

    @Override
    public void initView() {

    }

}
