/*
 * Binds three kinds of promotion item into the seckillpromotion layout, chosen by runtime class.
 * Content entries, SKU entries and promotion ranges each fill the title, subtitle, image and price
 * from different fields through bindTitleAndImage. Only promotion ranges show an SKU number and
 * wire the buy-now button. That button sends logged-out users to login and everyone else to a
 * settlement web page built from the range and promotion codes. onBindViewHolder then sets the
 * horizontal margins so the first and last items get an 18dp outer edge.
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.seckill.PmPromotionRangeList;
import com.selbelia.comp.shopping.home.bean.seckill.RsSkuReDomainList;

import app.net.api.ApiUrls;
import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.price.PriceFormatter;
import app.route.ToastUtils2;
import common.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class SeckillPromotionAdapter extends BaseListAdapter<Object> {
    /**
     * These hold the views of the item being bound; bindTitleAndImage reads them, so bindView must
     * look them up first.
     */
    public TextView titleView;
    public TextView numberView;
    public TextView moneyView;
    public TextView number2View;
    public ImageView imageView;

    public SeckillPromotionAdapter(Context context, List<Object> items, OnClickPositionListener listener) {
        super(context, items, R.layout.seckillpromotion);
        this.itemListener = listener;
    }


    @Override
    public void bindView(View holder, Object data, int position, int viewType) {
        imageView = holder.findViewById(R.id.image);
        titleView = holder.findViewById(R.id.titlename);
        numberView = holder.findViewById(R.id.number);
        moneyView = holder.findViewById(R.id.tv_money);
        number2View = holder.findViewById(R.id.number2);
        LinearLayout llBuyNow = holder.findViewById(R.id.ll_buy_now);
        if (data instanceof CmsContlistReDomainList) {
            CmsContlistReDomainList cover = (CmsContlistReDomainList) data;
            bindTitleAndImage(cover.getContlistName(),
                    String.format(context.getString(R.string.module_home_fitter), cover.getContlistRemarkNow()), cover.getContlistPicurl());
            // The raw price is shown through String.valueOf, while the range branch formats its
            // amount through PriceFormatter.
            moneyView.setText(String.valueOf(cover.getnPrice()));
        } else if (data instanceof RsSkuReDomainList) {
            RsSkuReDomainList cover = (RsSkuReDomainList) data;
            bindTitleAndImage(cover.getGoodsName(),
                    cover.getChannelName(), cover.getDataPic());
            // SKU items use the channel name as the subtitle and the set price as the price.
            moneyView.setText(String.valueOf(cover.getPricesetNprice()));
        } else if (data instanceof PmPromotionRangeList) {
            PmPromotionRangeList cover = (PmPromotionRangeList) data;
            bindTitleAndImage(cover.getPprlOpname(),
                    String.format(context.getString(R.string.module_home_fitter), cover.getMemo()), cover.getPprlOpurl());
            // The number line shows the SKU number only when it is non-empty.
            String spu_code = cover.getSkuNo();
            if (!TextUtils.isEmpty(spu_code)) {
                number2View.setText(String.format(context.getString(R.string.module_home_number), spu_code));
            } else {
                number2View.setText("");
            }
            // The discount amount goes through String.valueOf first, because PriceFormatter.format
            // takes a string.
            moneyView.setText(PriceFormatter.format(String.valueOf(cover.getDiscountAmount1())));
            llBuyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ToastUtils2.isLogin()) {
                        RouterNavigator.openPage(context, "cpshopping://login/loginpage", 2);
                        return;
                    }
                    HashMap<String,Object> linkParams = new HashMap<>();
                    // Builds the settlement query: the range code as skuId, a quantity of 1,
                    // pageState 0, goodsType "26" and the promotion code.
                    linkParams.put("skuId",cover.getRangeCode());
                    linkParams.put("goodsNum",1);
                    linkParams.put("pageState",0);
                    linkParams.put("goodsType","26");
                    linkParams.put("promotionCode",cover.getPromotionCode());
                    // _time is whole minutes since the epoch (milliseconds divided by 60000 in
                    // long arithmetic). For example, 125000 ms gives 2, so the URL changes only
                    // once a minute.
                    String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html?_time=" + System.currentTimeMillis()/(1000 * 60)+"#/pages/settleAccounts/settleAccounts", linkParams);
                    // The built URL is encoded before it goes to the router.
                    String encodeUrl = ApiUrls.encodeUrl(url);
                    RouterNavigator.openPage(context, encodeUrl, 1);
                }
            });

        }

        if (itemListener != null) {
            // The click reports the position captured at bind time.
            holder.setOnClickListener(v -> itemListener.onClickPosition(position));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The superclass binds the item first; the margins are adjusted afterwards.
        super.onBindViewHolder(holder, position);

        View itemView = holder.itemView;

        ViewGroup.MarginLayoutParams layoutParams = null;
        // Items whose params are not MarginLayoutParams keep their margins untouched.
        if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
        }
        if (null==layoutParams) {
            return;
        }
        // With 3 items: position 0 gets left 18dp and right 0, position 1 gets left 12dp and right
        // 0, and position 2 gets left 12dp and right 18dp. A single item matches only the first
        // branch, so it gets no 18dp right margin.
        if (position == 0) {
            layoutParams.leftMargin = CommonUtils.dp2px(18);
            layoutParams.rightMargin = 0;
        } else if (position == getItemCount() - 1) {
            layoutParams.rightMargin = CommonUtils.dp2px(18);
            layoutParams.leftMargin = CommonUtils.dp2px(12);
        } else {
            layoutParams.leftMargin = CommonUtils.dp2px(12);
            layoutParams.rightMargin = 0;
        }
    }

    public final void bindTitleAndImage(String name, String number, String url) {
        titleView.setText(name);
        numberView.setText(number);
        // The URL is expanded through getFullUrl, and ic_default_img9 is passed as the placeholder
        // image.
        ToastUtils2.loadImage(imageView, ApiUrls.getFullUrl(url), 0, 0, R.mipmap.ic_default_img9, 0, false);
    }
}
