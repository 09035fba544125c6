/*
 * Shows the sub-items of a combo package in a RecyclerView. onCreateViewHolder inflates
 * cart_combogoods_item into a ComboGoodsViewHolder, and onBindViewHolder fills it from the
 * ComboGoodsSkuDomain at that position. Each bound item also gets a ComboItemClickListener, which
 * calls back into openGoodsDetail to route to the goods detail page. A null domains list gives
 * zero items, and a null entry is left unbound.
 */
package app.cart.list;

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

import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.ComboGoodsSkuDomain;

import common.util.CommonUtils;
import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import e.o.a.c.o.router.RouterNavigator;
import app.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 套餐子商品列表
 */
public class ComboGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating and routing, and handed to each view holder for image loading.
     */
    public Context context;
    /**
     * Read by position on bind and held as given, so a caller that changes this list must notify
     * the adapter itself.
     */
    public List<ComboGoodsSkuDomain> domains;

    public ComboGoodsAdapter(Context context, List<ComboGoodsSkuDomain> domains) {
        this.domains = domains;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ComboGoodsViewHolder viewHolder = (ComboGoodsViewHolder) holder;
        // A null entry skips binding, so a recycled holder keeps its previous content and click
        // listener.
        if (!CollectionUtils.isEmpty(domains)) {
            final ComboGoodsSkuDomain domain = domains.get(position);
            if (domain != null) {
                viewHolder.bind(domain);
                // A new listener on each bind ties the click to this position's item rather than
                // to whatever the recycled view showed before.
                viewHolder.itemLayout.setOnClickListener(new ComboItemClickListener(this, domain));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cart_combogoods_item, null);
        return new ComboGoodsViewHolder(v, context);
    }

    @Override
    public int getItemCount() {
        return domains == null ? 0 : domains.size();
    }

    public static class ComboGoodsViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public RelativeLayout itemLayout;

        public TextView titleView;
        public TextView subtitleView;
        public TextView countView;
        public ImageView imageView;

        /**
         * Fills the views from one item. It runs on every bind, so each view must be overwritten
         * rather than only set when data is present.
         */
        public void bind(ComboGoodsSkuDomain domain) {
            String title = domain.getGoodsName();
            String subTitle = domain.getSkuName();
            // Turns the SKU count into text by appending it to an empty builder; a count of 3 ends
            // up shown as "x3" below.
            String num = app.text.TextHelper.newStringBuilderFrom("").append(domain.getSkuNum()).toString();

            String picUrl = domain.getDataPic();

            // Each view is set from the item; a blank name, spec or picture clears what the
            // recycled view showed before.
            if (!CommonUtils.isEmpty((CharSequence) title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            if (!CommonUtils.isEmpty((CharSequence) subTitle)) {
                subtitleView.setText(subTitle);
            } else {
                subtitleView.setText("");
            }
            if (!CommonUtils.isEmpty((CharSequence) num)) {
                countView.setText("x" + num);
            }
            if (!CommonUtils.isEmpty((CharSequence) picUrl)) {
                if (!picUrl.startsWith("http://") && !picUrl.startsWith("https://")) {
                    picUrl = ApiUrls.toImageUrl(picUrl);
                    ToastUtils2.loadImage(context, picUrl, imageView);
                } else {
                    ToastUtils2.loadImage(context, picUrl, imageView);
                }
            } else {
                // With no picture, the drawable is cleared so the view does not keep an earlier
                // item's image.
                imageView.setImageDrawable(null);
            }
        }

        /**
         * Looks up the item views once. The context is kept because bind needs it to load images.
         */
        public ComboGoodsViewHolder(@NonNull View view, Context ctx) {
            super(view);
            this.context = ctx;
            titleView = view.findViewById(R.id.tv_combination_goods_item_title);
            subtitleView = view.findViewById(R.id.tv_combination_goods_item_subtitle);
            countView = view.findViewById(R.id.tv_combination_goods_item_count);
            imageView = view.findViewById(R.id.iv_combo_goods_item_image);
            itemLayout = view.findViewById(R.id.rl_combogooditem);
        }
    }

    public final void openGoodsDetail(ComboGoodsSkuDomain domain) {
        // Only items with a goods code open the detail page, which receives it under the
        // "goodsCode" key.
        if (!TextUtils.isEmpty(domain.getGoodsCode())) {
            HashMap<String, Object> param = new HashMap();
            param.put("goodsCode", domain.getGoodsCode());
            RouterNavigator.openPageWithParams(this.context, "cpshopping://goods/detail", param, 2);
        }
    }

}
