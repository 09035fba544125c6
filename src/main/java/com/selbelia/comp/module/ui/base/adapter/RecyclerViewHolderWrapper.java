/*
 * Pairs a RecyclerView row view with its Context, an IViewTemplate and an int view type, all
 * public fields behind plain accessors.
 */
package com.selbelia.comp.module.ui.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolderWrapper extends RecyclerView.ViewHolder {
	public Context mContext;
	/**
	 * Hides the superclass itemView field. The constructor points both at the same view, and
	 * getItemView returns this copy.
	 */
	public View itemView;
    public IViewTemplate mTemplate;
    public int viewType = 0;

	public RecyclerViewHolderWrapper(Context context, View itemView) {
		super(itemView);
		mContext = context;
		this.itemView = itemView;
	}

	public View getItemView() {
		return itemView;
	}

    public IViewTemplate getTemplet(){
        return mTemplate;
    }

    public void setTemplet(IViewTemplate template){
        mTemplate = template;
    }

    public int getViewType(){
        return viewType;
    }

    public void setViewType(int viewType){
        this.viewType = viewType;
    }
}
