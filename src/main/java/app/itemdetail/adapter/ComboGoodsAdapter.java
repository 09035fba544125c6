/*
 * Shows the goods of a combination item in a RecyclerView and opens a goods detail page when a row
 * is tapped. Rows are inflated in onCreateViewHolder, filled by the holder's bind from each
 * ComboGoodsSkuDomain, and given a new ComboGoodsClickListener on every bind. That listener calls
 * back into openGoodsDetail, which routes to the detail page with the item's goods code. The
 * adapter keeps the list it was given and reads it live, so changes to that list show after the
 * next bind.
 */
package app.itemdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.ComboGoodsSkuDomain;
import com.selbelia.comp.module.itemdetail.R;

import app.util.CollectionUtils;
import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import app.text.TextHelper;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 组合商品
 */
public class ComboGoodsAdapter extends RecyclerView.Adapter{
    public List<ComboGoodsSkuDomain> goodsList;
    public Context context;
    public ComboGoodsAdapter(Context context,List<ComboGoodsSkuDomain> goodsList){
        this.goodsList = goodsList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ComboGoodsViewHolder comboGoodsViewHolder = (ComboGoodsViewHolder)holder;
        // An empty list or a null entry returns before bind, so that row keeps whatever text,
        // image and listener it had from earlier use.
        if (CollectionUtils.isEmpty(goodsList)){
            return;
        }
        ComboGoodsSkuDomain goodsSkuDomain = goodsList.get(position);
        if (goodsSkuDomain == null){
            return;
        }
        comboGoodsViewHolder.bind(goodsSkuDomain);
        // The listener is replaced on each bind, so a recycled row always opens the goods it
        // currently shows.
        comboGoodsViewHolder.containerView.setOnClickListener(
                new ComboGoodsClickListener(this,goodsSkuDomain));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.detail_combonation_goods_item,null);
        return new ComboGoodsViewHolder(view,context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Holds the row's views, looked up once by id, and the context used to load images.
     */
    public static class ComboGoodsViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView subtitleView;
        public TextView countView;
        public ImageView imageView;
        public RelativeLayout containerView;
        public Context context;
        public ComboGoodsViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            titleView = itemView.findViewById(R.id.tv_combination_goods_item_title);
            subtitleView = itemView.findViewById(R.id.tv_combination_goods_item_subtitle);
            countView = itemView.findViewById(R.id.tv_combination_goods_item_count);
            imageView = itemView.findViewById(R.id.iv_combination_goods_item_image);
            containerView = itemView.findViewById(R.id.rl_combination_goods_item_container);
        }
        /**
         * Each field is set from the item; an empty name, spec or picture clears the earlier text
         * or image of a recycled row.
         */
        public void bind(ComboGoodsSkuDomain goodsSkuDomain){
            String goodsName = goodsSkuDomain.getGoodsName();
            String goodsSpecName = goodsSkuDomain.getSkuName();
            // The count is turned into text by appending it to an empty builder, so 3 shows later
            // as "x3".
            String goodsSubCount = TextHelper.newStringBuilderFrom("").append(goodsSkuDomain.getSkuNum()).toString();
            String goodsPicUrl = goodsSkuDomain.getDataPic();
            if (!AppUtils2.CommonUtils.isEmpty(goodsName)){
                titleView.setText(goodsName);
            } else {
                titleView.setText("");
            }
            if (!AppUtils2.CommonUtils.isEmpty(goodsSpecName)){
                subtitleView.setText(goodsSpecName);
            } else {
                subtitleView.setText("");
            }
            // Unlike name, spec and picture, the count view is left unchanged when the count text
            // is empty.
            if (!AppUtils2.CommonUtils.isEmpty(goodsSubCount)){
                countView.setText("x" + goodsSubCount);
            }
            if (!AppUtils2.CommonUtils.isEmpty(goodsPicUrl)) {
                // Absolute http or https addresses load as given; any other path goes through
                // ApiUrls.fullUrl first.
                if (goodsPicUrl.startsWith("http://") || goodsPicUrl.startsWith("https://")) {
                    ToastUtils2.loadImage(context,goodsPicUrl, imageView);
                } else {
                    ToastUtils2.loadImage(context,ApiUrls.fullUrl(goodsPicUrl), imageView);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }
    /**
     * 打开商品详情页，参数 goodsCode
     * @param goodsSkuDomain sku商品
     */
    public final void openGoodsDetail(ComboGoodsSkuDomain goodsSkuDomain){
        // Navigation needs a non-empty goodsCode, which is also the value sent as "goodsCode".
        String goodsCode = goodsSkuDomain.getGoodsCode();
        if (!TextUtils.isEmpty(goodsCode)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("goodsCode", goodsCode);
            // The detail page is opened through the router with goodsCode as its only parameter.
            RouterNavigator.openPageWithParams(context, "cpshopping://goods/detail",params, 2);
        }
    }
}
