/*
 * Wraps the data rows with header views before them and footer views after them: positions run
 * through the headers, then the data, then the footers. getItemViewType encodes a header or footer
 * index as an offset from HEADER_TYPE or FOOTER_TYPE, and onCreateViewHolder decodes it back to
 * the stored view. The bind methods shift positions by the header count and skip rows that are not
 * data. All other view types go to the base class.
 */
package com.selbelia.comp.module.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseMutilateTypeAdapter with header and footer views around the data items. Header rows get
 * view types from HEADER_TYPE and footer rows from FOOTER_TYPE, so templates must not use those.
 */
public abstract class MutilateTypeAdapter extends BaseMutilateTypeAdapter {

    /**
     * With 2 headers, 3 data items and 1 footer, positions 0 and 1 give types 10000 and 10001,
     * positions 2 to 4 give data types, and position 5 gives 20000; a 10000th header would collide
     * with the footer types.
     */
    public static final int HEADER_TYPE = 10000;
    public static final int FOOTER_TYPE = 20000;

    public List<View> mHeaderViews = new ArrayList<>();
    public List<View> mFooterViews = new ArrayList<>();

    public MutilateTypeAdapter(Context context) {
        super(context);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }

    /**
     * The number of data items, without headers and footers.
     */
    public int getCount() {
        return gainDataSource().size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_TYPE + position;
        }
        int index = position - getHeaderCount();
        if (index >= getCount()) {
            // index - getCount() is the footer's place in mFooterViews.
            return FOOTER_TYPE + index - getCount();
        }
        // Data rows are looked up by their index without the headers, so adjustItemViewType and
        // getItem see data positions.
        return adjustItemViewType(getItem(index), index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Footers are checked first because every footer type is also at least HEADER_TYPE; the
        // header branch additionally requires a type below FOOTER_TYPE.
        if (viewType >= FOOTER_TYPE && viewType - FOOTER_TYPE < getFooterCount()) {
            view = mFooterViews.get(viewType - FOOTER_TYPE);
        } else if (viewType >= HEADER_TYPE && viewType < FOOTER_TYPE && viewType - HEADER_TYPE < getHeaderCount()) {
            view = mHeaderViews.get(viewType - HEADER_TYPE);
        }
        if (view == null) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // A view can have only one parent, so a header or footer still attached from an earlier
        // holder is detached before RecyclerView adds it again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        RecyclerViewHolderWrapper holder = new RecyclerViewHolderWrapper(mContext, view);
        holder.setViewType(viewType);
        holder.setTemplet(new HeaderFooterViewTemplate(mContext, view));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - getHeaderCount();
        // Header and footer rows have nothing to bind; a data row binds by data index, so position
        // 3 with 2 headers binds item 1.
        if (index < 0 || index >= getCount()) {
            return;
        }
        super.onBindViewHolder(holder, index);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int index = position - getHeaderCount();
        if (index < 0 || index >= getCount()) {
            return;
        }
        super.onBindViewHolder(holder, index, payloads);
    }

    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
