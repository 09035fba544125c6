/*
 * Binds second-level categories. Each row shows a name, a cover image loaded with Glide, and a
 * nested three-column grid of its third-level children. Every holder builds its own
 * ThirdGoodsAdapter once. Each bind swaps that adapter's list for the row's child list and
 * refreshes it.
 */
package product.category.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.product.R;
import com.selbelia.comp.module.product.bean.CategorySecondGoods;
import com.selbelia.comp.module.product.bean.CategoryThirdGoods;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelAdapter extends RecyclerView.Adapter {

    public List<CategorySecondGoods> goodsList;
    public Context context;

    public SecondLevelAdapter(Context context,List<CategorySecondGoods> goodsList){
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if(goodsList!=null && goodsList.size()>0){
            return goodsList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position it was made for.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listcount,parent,false);
        return new SecondLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategorySecondGoods secondGoods = goodsList.get(position);

        SecondLevelViewHolder viewHolder = (SecondLevelViewHolder) holder;
        viewHolder.title.setText(secondGoods.getGoodsClassName());
        Glide.with(context).load(secondGoods.getGoodsClassLogo()).into(viewHolder.cover);

        // The cast holds because every holder sets a ThirdGoodsAdapter in its constructor.
        ThirdGoodsAdapter goodsAdapter2 = (ThirdGoodsAdapter) viewHolder.recyclerView.getAdapter();
        // The child list is assigned by reference, and notifyDataSetChanged redraws the whole
        // nested grid.
        goodsAdapter2.goodsList = goodsList.get(position).getChildList();
        goodsAdapter2.notifyDataSetChanged();

    }

    public class SecondLevelViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;
        public RecyclerView recyclerView;
        public SecondLevelViewHolder(@NonNull View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.title_bg);
            title = itemView.findViewById(R.id.title_name);
            recyclerView = itemView.findViewById(R.id.recyclerview);

            recyclerView.setLayoutManager(new GridLayoutManager(context,3));
            // The nested grid stays empty until the first bind supplies the row's children.
            List<CategoryThirdGoods> goodsList = new ArrayList<>();
            ThirdGoodsAdapter goodsAdapter = new ThirdGoodsAdapter(context,goodsList);
            recyclerView.setAdapter(goodsAdapter);
        }
    }
}
