/*
 * Adapter for a grid of third-level category cells, each showing a CategoryThirdGoods name and a
 * logo loaded with Glide. A tap opens the goods-list web page with classtreeName and classtreeCode
 * as parameters, turned into a full URL by Gateway and opened through SchemeJumpimp.
 * RecyclerListItemAdapter creates one of these per section row and swaps in each section's
 * children on bind.
 */
package com.selbelia.comp.module.product.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.product.R;
import com.selbelia.comp.module.product.bean.CategoryThirdGoods;

import java.util.HashMap;
import java.util.List;

/**
 * 二级列表的adapter
 */
public class RecyclerItemGrid extends RecyclerView.Adapter {
    public Context context;
    /**
     * Public and replaced from outside by the parent adapter. Every swap must be followed by a
     * notify call, so that the item count and the bound views match the new list.
     */
    public List<CategoryThirdGoods> goodsList;

    public RecyclerItemGrid(Context context, List<CategoryThirdGoods> list) {
        this.context = context;
        this.goodsList = list;
    }

    /**
     * @return 获取二级列表的条目数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero items, so a section whose child list is null shows an empty
        // grid.
        return goodsList != null ? goodsList.size() : 0;
    }

    /**
     * 绑定二级列表的ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //将holder转换为二级列表ViewHolder
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        //二级列表中的条目名
        String className = goodsList.get(position).getGoodsClassName();
        //设置二级列表的条目名
        gridViewHolder.title.setText(className);
        //加载二级列表的显示图片
        Glide.with(context).load(goodsList.get(position).getGoodsClassLogo()).into(gridViewHolder.image);
        //设置点击监听
        gridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,String> params = new HashMap<>();
                // The item is read again when clicked, from whatever list goodsList holds at that
                // moment, at the position captured when the cell was bound.
                CategoryThirdGoods item = goodsList.get(position);
                params.put("classtreeName", item.getGoodsClassName());
                params.put("classtreeCode", item.getClasstreeCode());
                String url = "/paas/bbc-cli-mobile-syzz/index.html#/pages/goodsList/main";
                String urlNew = Gateway.appendParams(url, params);
                SchemeJumpimp.InstanceHolder.INSTANCE
                        .jumpWithParams(context,
                                Gateway.getFullUrl(urlNew),
                                null,
                                1);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the cell the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.image_graditem, parent, false);
        return new GridViewHolder(view);
    }

    /**
     * 二级列表的Holder用于显示二级列表封面图片和名字
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        /**
         * The image and title views are looked up once per holder, so binding only sets their
         * content.
         */
        public GridViewHolder (@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.imageview1);
            this.title = itemView.findViewById(R.id.title);
        }
    }
}
