/*
 * Generic RecyclerView adapter base that inflates one layout per row and wraps it in a plain
 * MyViewHolder. It passes each item, its position and its view type to the subclass's bindItem.
 * Subclasses may return another layout from getViewTypeFor. A null items list shows zero rows.
 */
package com.selbelia.comp.module.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    public List<T> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Only the second constructor sets this; with the first it stays null.
     */
    public CallBack callBack;
    public int layoutId;

    public BaseAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    public BaseAdapter(Context context, List<T> items, int layoutId, CallBack callBack) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
        this.callBack = callBack;
    }

    /**
     * Reads items at position, so items must be non-null whenever getItemCount reported rows.
     */
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        bindItem(holder.itemView, items.get(position), position, getItemViewType(position));

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder here, so the cast to MyViewHolder holds.
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public abstract void bindItem(View itemView, T item, int position, int type);

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int res = getViewTypeFor(parent, viewType);
        // Any result of 0 or below falls back to layoutId; for example, the default 0 from
        // getViewTypeFor always inflates layoutId.
        View itemView = inflater.inflate(res > 0 ? res : layoutId, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Returns a layout resource id for the given viewType; 0 keeps the default layout.
     */
    public int getViewTypeFor(ViewGroup parent, int viewType) {
        // 继承类可 override此方法，返回另外的 layoutResId
        return 0;
    }

}
