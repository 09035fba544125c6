/*
 * RecyclerView adapter in which each item gets a view type from adjustItemViewType. Each view type
 * maps to an IViewTemplate class that the subclass registers from the constructor.
 * onCreateViewHolder builds the template, gives it the fragment and bridge, inflates it and wraps
 * the result in a RecyclerViewHolderWrapper. onBindViewHolder hands the item to the template's
 * fillData, with a payload variant for partial updates. Items live in mDataSource, and its
 * mutators never call notify, so callers must. Throwables from template work are caught and
 * printed, so one item's failure doesn't propagate out of the adapter.
 */
package com.selbelia.comp.module.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;
import app.route.ToastUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseMutilateTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A TreeMap keyed by view type. Registering the same type twice keeps only the last class.
     */
    public Map<Integer, Class<? extends IViewTemplate>> mViewTemplate = new TreeMap<>();

    public List<Object> mDataSource = new ArrayList<>();

    public Context mContext;

    /**
     * Each full bind puts 0 under the bound position, so entries follow adapter positions, not
     * items.
     */
    public HashMap<Integer,Long> mFlagMap;

    public Fragment mFragment;

    public BaseMutilateTypeAdapter(Context context) {
        this.mContext = context;
        // Called from this constructor before subclass field initializers run and before mFlagMap
        // exists. Implementations should only fill the given map.
        registerViewTemplate(mViewTemplate);
        mFlagMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null for out-of-range positions, so adjustItemViewType must accept a
        // null item.
        return adjustItemViewType(getItem(position), position);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The bridge and mFragment reach templates only in onCreateViewHolder. Set them before holders
     * are created, because existing holders keep what they were given.
     */
    public ITemplateBridge mUiBridge;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof RecyclerViewHolderWrapper)) {
            return;
        }
        RecyclerViewHolderWrapper viewHolder = (RecyclerViewHolderWrapper) holder;
        mFlagMap.put(position,0l);
        // The tag holds the bound position, for example 3. It goes stale if items move without a
        // rebind.
        viewHolder.getItemView().setTag(position);
        try {
            Object model = getItem(position);

            IViewTemplate templet = viewHolder.getTemplet();
            if (templet == null) return;

            //set common ui
            templet.holdCurrentParams(viewHolder.getViewType(), position, model);

            templet.fillData(model, position);
            if (viewHolder.getItemView() == null) {
                return;
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (mContext != null) {
                mContext.getApplicationContext();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (holder == null || !(holder instanceof RecyclerViewHolderWrapper)) {
            return;
        }
        // Empty payloads fall back to a full bind. Otherwise only fillData with payloads runs,
        // without holdCurrentParams or updating the tag and mFlagMap.
        if (AppUtils2.isEmpty(payloads)) {
            onBindViewHolder(holder,position);
        }else {
            RecyclerViewHolderWrapper viewHolder = (RecyclerViewHolderWrapper) holder;
            try {
                Object model = getItem(position);

                IViewTemplate templet = viewHolder.getTemplet();
                if (templet == null) return;

                viewHolder.getViewType();

                templet.fillData(model, position,payloads);

            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends IViewTemplate> templetClazz = findTempletByViewType(viewType);

        if (templetClazz == null) {
            // An unregistered type shows a toast and gets a blank View holder with no template,
            // which onBindViewHolder then skips.
            ToastUtils2.show("onCreateViewHolder-->can not find IViewTemplet for viewType="
                    + viewType + " in mViewTemplet");
            RecyclerViewHolderWrapper emptyHolder = new RecyclerViewHolderWrapper(mContext, new View(mContext));
            emptyHolder.setViewType(viewType);
            return emptyHolder;
        }

        // If inflate or initView throws below, the template is still attached to the holder but
        // shown through a blank View.
        IViewTemplate templet = AbsViewTemplate.createViewTemplate(templetClazz, mContext);
        View itemView = null;
        try {
            templet.holdFragment(mFragment);

            templet.setUIBridge(mUiBridge);

            templet.inflate(viewType, 0, parent);

            templet.initView();

            itemView = templet.getItemLayoutView();

        } catch (Throwable throwable) {
            throwable.printStackTrace();

        }
        if (itemView == null) {
            itemView = new View(mContext);
        }

        RecyclerViewHolderWrapper viewHolder = new RecyclerViewHolderWrapper(mContext, itemView);
        viewHolder.setViewType(viewType);
        viewHolder.setTemplet(templet);

        return viewHolder;
    }

    public List<Object> gainDataSource() {

        return mDataSource;
    }


    public abstract int adjustItemViewType(Object item, int index);

    /**
     * 注册模板
     */
    public abstract void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> templetMap);


    /**
     * 设置新的数据源
     */
    public void newAnList() {
        // Replaces the list object, so lists obtained earlier from gainDataSource no longer
        // reflect the adapter.
        mDataSource = new ArrayList<>();
    }


    public boolean addItem(Object model) {
        return mDataSource.add(model);
    }


    public void addItem(int position, Object model) {
        // ArrayList throws IndexOutOfBoundsException if position is negative or greater than the
        // size.
        mDataSource.add(position, model);
    }


    public boolean addItem(Collection<? extends Object> models) {
        return mDataSource.addAll(models);
    }


    public boolean removeItem(Object model) {
        // Removes the first element equal to model. An int argument selects the index overload
        // instead.
        return mDataSource.remove(model);
    }

    public Object removeItem(int index) {
        // Throws on an out-of-range index, unlike getItem, which returns null.
        return mDataSource.remove(index);
    }


    public boolean removeAll(Collection<? extends Object> models) {
        return mDataSource.removeAll(models);
    }


    public void clear() {
        mDataSource.clear();
    }


    public Class<? extends IViewTemplate> findTempletByViewType(int viewType) {
        return mViewTemplate.get(viewType);
    }


    public Object getItem(int position) {
        // With three items, positions 0 to 2 return items while -1 or 3 return null.
        if (position < 0 || position >= mDataSource.size()) {
            return null;
        }
        return mDataSource.get(position);
    }

    public void registerTemplateBridge(ITemplateBridge bridge) {
        this.mUiBridge = bridge;
    }

    public void holdFragment(Fragment fragment){
        this.mFragment = fragment;
    }

    public Object getTemplateBridge() {
        return mUiBridge;
    }

    public <B extends ITemplateBridge> B getTemplateBridge(Class<B> uiBridgeClazz) {
        // Unchecked cast: the class argument only fixes B. A wrong type fails with
        // ClassCastException where the caller uses the result.
        return (B) mUiBridge;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach and detach are forwarded to the abstract hooks after the RecyclerView default
        // runs.
        viewAttachedToWindow(holder);
    }

    public abstract void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder);

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        viewDetachedFromWindow(holder);

    }

    public abstract void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder);

}
