/*
 * Adapter for the sections of the category list. Each row shows a CategorySecondGoods name and
 * logo over an embedded three-column grid of its children. The holder creates the grid's
 * RecyclerItemGrid once and empty. Binding fetches that adapter back from the nested RecyclerView,
 * swaps in the section's child list and refreshes it.
 */
package com.selbelia.comp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selbelia.comp.module.product.R;
import com.selbelia.comp.module.product.bean.CategorySecondGoods;
import com.selbelia.comp.module.product.bean.CategoryThirdGoods;

import java.util.ArrayList;
import java.util.List;

public class RecyclerListItemAdapter extends RecyclerView.Adapter {


    public Context context;
    public List<CategorySecondGoods> groups;

    public RecyclerListItemAdapter(Context context, List<CategorySecondGoods> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // A null or empty section list gives zero rows.
        if (groups != null && groups.size() > 0) {
            return groups.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {
        // The nested grid adapter is always a RecyclerItemGrid set in the holder's constructor.
        // Its list is replaced wholesale on every bind. A null child list is tolerated, because
        // the grid counts it as zero cells.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        //拿到一级列表的数据，用于显示
        CategorySecondGoods mTitleList = groups.get(position);

        categoryViewHolder.name.setText(mTitleList.getGoodsClassName());
        Glide.with(context).load(mTitleList.getGoodsClassLogo()).into(categoryViewHolder.background);

        //取出二级列表的Adapter
        RecyclerItemGrid grid = (RecyclerItemGrid) categoryViewHolder.recyclerView.getAdapter();

        //将二级列表的数据源进行输入
        grid.goodsList = groups.get(position).getChildList();

        //通知数据更新
        grid.notifyDataSetChanged();
    }

    /**
     * 获取view的类型
     * @param position 条目位置
     * @return 以位置作为type
     */
    @Override
    public int getItemViewType(int position) {
        /**
         * 对每个不同的ItemView都标一个不同的type
         */
        return position;
    }

    /**
     * getItemViewType returns the position, so every row has its own view type and recycle pool.
     * For example, a holder made for position 3 is only ever rebound to position 3, and each row
     * keeps its own nested grid.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将布局文件注册
        View view = LayoutInflater.from(context).inflate(R.layout.listcount, parent, false);

        return new CategoryViewHolder(view);
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView background;
        public RecyclerView recyclerView;


        /**
         * The grid starts with an empty list, so it shows nothing until the first bind supplies
         * children. With three columns, seven children lay out as rows of 3, 3 and 1.
         */
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            //设置控件
            this.background = itemView.findViewById(R.id.title_bg);
            this.name = itemView.findViewById(R.id.title_name);
            this.recyclerView = itemView.findViewById(R.id.recyclerview);

            //设置二级列表的Recyclerview，将其样式按3列进行显示
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            //存放二级列表数据以供显示
            List<CategoryThirdGoods> secondTitleModel = new ArrayList<>();

            //实例化二级列表的Adapter
            RecyclerItemGrid grid = new RecyclerItemGrid(context, secondTitleModel);

            //设置二级列表与Adapter适配
            recyclerView.setAdapter(grid);

        }
    }

}
