/*
 * Shows recommended goods as cards on the item-detail screen. Each card has a square image, title,
 * current price, a struck-through original price when it differs, a flash-sale badge and a
 * property line. Binding reads one CmsContlistReDomainList per position. A tap opens the goods
 * detail route with the goods code and reports a card-click event through the hosting
 * ItemDetailActivity's CollectManager. GoodsViewHolder finds the card's views once and sets the
 * strike-through flag when it is created.
 */
package app.itemdetail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.module.itemdetail.R;

import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;
import app.shop.analytics.UserTracker;
import app.price.PriceFormatter;
import app.text.TextHelper;
import app.route.ToastUtils2;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 商品列表适配器
 */
public class GoodsAdapter extends RecyclerView.Adapter {
    public String TAG = GoodsAdapter.class.getName();
    public Context context;
    /**
     * The list is held by reference; a null list yields zero items.
     */
    public List<CmsContlistReDomainList> goodsList;

    public GoodsAdapter(Context context, List<CmsContlistReDomainList> watermelonsList, OnClickPositionListener listener) {
        this.context = context;
        this.goodsList = watermelonsList;
    }

    @Override
    public int getItemCount() {
        if (goodsList != null)
            return goodsList.size();
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerimg, viewGroup, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        final CmsContlistReDomainList goodsItem = goodsList.get(position);
        holder.titleView.setText(goodsItem.getGoodsName());

        holder.priceView.setText(PriceFormatter.format(goodsItem.getPricesetNprice()));
        // The original price is shown only when it differs from the current one. For example, 99
        // against 129 shows both, while 99 against 99 hides it with GONE so it takes no space.
        if (goodsItem.getPricesetNprice() != goodsItem.getPricesetMakeprice()) {
            //悬线价
            holder.originalPriceView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setText(PriceFormatter.format(goodsItem.getPricesetMakeprice()));
        } else {
            holder.originalPriceView.setVisibility(View.GONE);
        }

        // Only the exact promotion type "SECONDKILL" shows the badge; TextUtils.equals also
        // accepts a null type, which hides it.
        if (TextUtils.equals(goodsItem.getPromotionType(), "SECONDKILL")) {
            //秒杀
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setText("秒杀");
        } else {
            holder.discountView.setVisibility(View.GONE);
        }

        holder.countView.setText(goodsItem.getGoodsProperty());

        // 图片适配
        int picWidth = (TextHelper.computeRemainingPerUnit(24.0F, AppUtils2.getScreenWidth(), 2)) - AppUtils2.dpToPx(12.0F);
        holder.image.getLayoutParams().width = picWidth;
        holder.image.getLayoutParams().height = picWidth;
        ToastUtils2.loadImage(holder.image, ApiUrls.getPicUrl(goodsItem.getDataPic()),
                picWidth, picWidth, R.mipmap.ic_default_img9, 0, false);

        // Each bind replaces the listener, so a click always uses the goods most recently bound to
        // this holder.
        holder.itemView.setOnClickListener(v -> {
            //跳转详情
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsCode", goodsItem.getGoodsCode());
            String newPath = JSON.toJSONString(map);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            RouterNavigator.openPageWithParams(context, "cpshopping://goods/detail", map, 2);

            // 大数据埋点
            ItemDetailActivity itemDetailActivity = (ItemDetailActivity) context;
            // The cast above requires the adapter's context to be an ItemDetailActivity; any other
            // context throws ClassCastException on click. The event sends the member name as the
            // shop name and the current price as a string.
            String goodsCode = goodsItem.getGoodsCode();
            String goodsName = goodsItem.getGoodsName();
            String bizName = goodsItem.getMemberName();
            String priceNow = String.valueOf(goodsItem.getPricesetNprice());
            itemDetailActivity.collectManager.trackItemCardClick(goodsCode, goodsName, bizName, priceNow);
        });
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView priceView;     //现价
        public TextView discountView;  //秒杀
        public TextView originalPriceView;      //原价
        public TextView titleView;      //标题
        /**
         * Shows the goods property text rather than a numeric count.
         */
        public TextView countView;

        public GoodsViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            priceView = (TextView) v.findViewById(R.id.tv_money);
            discountView = (TextView) v.findViewById(R.id.tvDiscount);
            originalPriceView = (TextView) v.findViewById(R.id.delmoney);
            titleView = (TextView) v.findViewById(R.id.detailstitle);
            countView = (TextView) v.findViewById(R.id.enumber);
            //给原价（悬线价）设置途中的中划线
            originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
