/*
 * Adapter for the column of first-level category titles. Selection lives in each CategoryGoods'
 * isSelect flag, which binding turns into a visible leftBg and a selected topPanel. Taps are only
 * forwarded with their position to itemClickListener; whoever handles them must update isSelect
 * and notify the adapter for the highlight to move.
 */
package com.selbelia.comp.module.product.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.product.R;
import com.selbelia.comp.module.product.bean.CategoryGoods;

import java.util.List;

public class RecyclerItemTtitle extends RecyclerView.Adapter {

    public List<CategoryGoods> goodsList;
    public Context context;

    public RecyclerItemTtitle(Context context, List<CategoryGoods> list) {

        this.goodsList = list;
        this.context = context;


    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // No null check here, so goodsList must be non-null before the adapter is attached.
        return goodsList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.title.setText(goodsList.get(position).getGoodsClassName());

        // Both branches set both views because holders are recycled. Without this, a row reused
        // from a selected item would keep its highlight.
        if (goodsList.get(position).isSelect()) {
            titleViewHolder.leftBg.setVisibility(View.VISIBLE);
            titleViewHolder.topPanel.setSelected(true);
        } else {
            titleViewHolder.topPanel.setSelected(false);
            titleViewHolder.leftBg.setVisibility(View.GONE);
        }
// 点击事件的处理
        titleViewHolder.topPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is set. The field is read at click time, so
                // it can be assigned after binding.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.firstlevetitle, parent, false);
        return new TitleViewHolder(view);
    }


    /**
     * Assigned directly by the owner; it stays null until then.
     */
    public MyItemClickListener itemClickListener;

    /**
     * An inner class, so each holder keeps a reference to the adapter instance.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView leftBg;
        public LinearLayout topPanel;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            leftBg = itemView.findViewById(R.id.leftbg);
            topPanel = itemView.findViewById(R.id.topPanel);


        }
    }


}
