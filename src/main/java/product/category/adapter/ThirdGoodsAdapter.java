/*
 * Binds third-level categories as grid cells, each with a name and a logo. Clicking a cell opens
 * the search page for it, passing the category's name and tree code as route parameters along with
 * a from value of 2.
 */
package product.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.product.R;
import com.selbelia.comp.module.product.bean.CategoryThirdGoods;

import app.route.ToastUtils2;
import app.text.TextHelper;
import e.o.a.c.o.router.RouterNavigator;

import java.util.HashMap;
import java.util.List;

public class ThirdGoodsAdapter extends RecyclerView.Adapter {

    public List<CategoryThirdGoods> goodsList;
    public Context context;

    public ThirdGoodsAdapter(Context context,List<CategoryThirdGoods> goodsList){
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells. The field is public, and SecondLevelAdapter replaces it on
        // each bind.
        if(goodsList!=null){
            return goodsList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_graditem,parent,false);
        return new ThirdGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ThirdGoodsViewHolder goodsViewHolder = (ThirdGoodsViewHolder) holder;

        goodsViewHolder.title.setText(goodsList.get(position).getGoodsClassName());

        ToastUtils2.loadImage(context,goodsList.get(position).getGoodsClassLogo(),goodsViewHolder.logo);

        goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up when the click happens, using the bind-time position
                // against whatever list the field holds at that moment.
                CategoryThirdGoods categoryThirdGoods = goodsList.get(position);
                // The map holds from set to the string 2, plus the clicked item's classtreeName
                // and classtreeCode. It goes to RouterNavigator.openPageWithParams with the search
                // route and a final argument of 2.
                HashMap<String, Object> hashMap = TextHelper.hashMapOf("from", "2");
                hashMap.put("classtreeName",categoryThirdGoods.getGoodsClassName());
                hashMap.put("classtreeCode",categoryThirdGoods.getClasstreeCode());
                RouterNavigator.openPageWithParams(context, "cpshopping://search/searchpage", hashMap,2);
            }
        });
    }

    /**
     * Declared static, so it holds no reference to the adapter. It looks up the logo and title
     * views once, when it is created.
     */
    public static class ThirdGoodsViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView title;

        public ThirdGoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.imageview1);
            title = itemView.findViewById(R.id.title);
        }
    }
}
