/*
 * Card list adapter for flash-sale items that accepts three item kinds (CMS entries, SKUs and
 * promotion ranges) and fills the same seckillpromotion layout from whichever kind it gets.
 * onBindViewHolder lets BaseAdapter bind first and then sets each card's side margins from its
 * position. Only promotion-range cards get a buy-now action, which builds a settlement page URL
 * and jumps to it. Any card also reports whole-card taps to the optional callback.
 */
package com.selbelia.comp.shopping.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.module.utils.MoneyUtils;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.seckill.PmPromotionRangeList;
import com.selbelia.comp.shopping.home.bean.seckill.RsSkuReDomainList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeckillPromotion extends BaseAdapter<Object> {
    /**
     * Used as the log tag for the JSON debug output in bindItem.
     */
    public String tag = SeckillPromotion.class.getName();
    /**
     * These view fields are reassigned on every bind, so they refer to the last bound card.
     */
    public ImageView imageView;
    public TextView titleView;
    public TextView numberView;
    public TextView moneyView;
    public TextView goodsNoView;

    public SeckillPromotion(Context context, List<Object> dataList, CallBack callBack) {
        super(context, dataList, R.layout.seckillpromotion);
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The base binding runs first; the margin changes below then apply to the already bound
        // view.
        super.onBindViewHolder(holder, position);
        ViewGroup.MarginLayoutParams layoutParams = null;
        View itemView = holder.itemView;
        if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        }
        // If the item's layout params carry no margins, the margins are left untouched.
        if (layoutParams == null) {
            return;
        }

        // Both margins are set in every branch because views are recycled. With three items:
        // position 0 gets left 18dp and right 0, position 1 gets left 12dp and right 0, and
        // position 2 gets left 12dp and right 18dp. With a single item, position 0 takes the first
        // branch and gets no right inset.
        if (position == 0) {
            layoutParams.leftMargin = DisplayUtil.dpToPx(18.0f);
            layoutParams.rightMargin = 0;
        } else if (position == getItemCount() - 1) {
            layoutParams.rightMargin = DisplayUtil.dpToPx(18.0f);
            layoutParams.leftMargin = DisplayUtil.dpToPx(12.0f);
        } else {
            layoutParams.leftMargin = DisplayUtil.dpToPx(12.0f);
            layoutParams.rightMargin = 0;
        }
    }

    //获得view，绑定数据
    @Override
    public void bindItem(View view, Object bindBean, int position, int viewType) {
        imageView = view.findViewById(R.id.image);
        titleView = view.findViewById(R.id.titlename);
        numberView = view.findViewById(R.id.number);
        moneyView = view.findViewById(R.id.tv_money);
        goodsNoView = view.findViewById(R.id.number2);
        // The buy-now container only gets a click action in the promotion-range branch.
        LinearLayout layout1 = view.findViewById(R.id.ll_buy_now);

        // An item of none of the three kinds sets no text or image; only the whole-card callback
        // below applies.
        if (bindBean instanceof CmsContlistReDomainList) {
            CmsContlistReDomainList recyIconBean = (CmsContlistReDomainList) bindBean;
            String contlistPicurl = recyIconBean.getContlistPicurl();

            if (!TextUtils.isEmpty(contlistPicurl)) {
                // Absolute http or https URLs are used as given. Other paths are resolved through
                // Gateway.getFullUrl. An empty path shows the default image.
                if (contlistPicurl.startsWith("http://") || contlistPicurl.startsWith("https://")) {
                    PayService.loadImageWithPlaceholder(context, contlistPicurl, imageView, 3, R.mipmap.ic_default_img);
                } else {
                    PayService.loadImageWithPlaceholder(context, Gateway.getFullUrl(recyIconBean.getContlistPicurl()), imageView, 3, R.mipmap.ic_default_img);
                }
            } else {
                // An empty CMS picture path shows the default image instead of leaving the
                // previous one.
                imageView.setImageResource(R.mipmap.ic_default_img);
            }
            titleView.setText(recyIconBean.getContlistName());
            // The current remark is inserted into the module_home_fitter format string.
            numberView.setText(String.format(context.getString(R.string.module_home_fitter), recyIconBean.getContlistRemarkNow()));
            // The price is shown as the raw String.valueOf text, with no money formatting.
            moneyView.setText(String.valueOf(recyIconBean.getnPrice()));

            PayService.logDebug(tag, new StringBuilder("Cms==").append(JSON.toJSONString(recyIconBean)).toString());
        } else if (bindBean instanceof RsSkuReDomainList) {
            RsSkuReDomainList bean = (RsSkuReDomainList) bindBean;
            titleView.setText(bean.getGoodsName());
            numberView.setText(bean.getChannelName());
            moneyView.setText(String.valueOf(bean.getPricesetNprice()));

            PayService.logDebug(tag, new StringBuilder("Rs==").append(JSON.toJSONString(bean)).toString());

            // SKU pictures load without a placeholder, and an empty path leaves whatever image the
            // view already holds.
            String contlistPicurl = bean.getDataPic();
            if (!TextUtils.isEmpty(contlistPicurl)) {
                if (contlistPicurl.startsWith("http://") || contlistPicurl.startsWith("https://")) {
                    PayService.loadImage(context, contlistPicurl, imageView, 3);
                } else {
                    PayService.loadImage(context, Gateway.getFullUrl(bean.getDataPic()), imageView, 3);
                }
            }
        } else if (bindBean instanceof PmPromotionRangeList) {

            final PmPromotionRangeList p1 = (PmPromotionRangeList) bindBean;

            titleView.setText(p1.getPprlOpname());
            numberView.setText(String.format(context.getString(R.string.module_home_fitter), p1.getMemo()));

            String goodsNo = p1.getGoodsNo();
            if (!TextUtils.isEmpty(goodsNo)) {
                // The goods number is written through the module_home_number format, and an empty
                // number clears the text, so a reused card does not keep an older number.
                goodsNoView.setText(String.format(context.getString(R.string.module_home_number), goodsNo));
            } else {
                goodsNoView.setText("");
            }

            // Only this branch passes the amount through MoneyUtils.formatMoneyString.
            moneyView.setText(MoneyUtils.formatMoneyString(String.valueOf(p1.getDiscountAmount1())));

            String contlistPicurl = p1.getPprlOpurl();
            if (!TextUtils.isEmpty(contlistPicurl)) {
                if (contlistPicurl.startsWith("http://") || contlistPicurl.startsWith("https://")) {
                    PayService.loadImage(context, contlistPicurl, imageView, 3);
                } else {
                    PayService.loadImage(context, Gateway.getFullUrl(p1.getPprlOpurl()), imageView, 3);
                }
            }

            // Captures the final p1 so each card's buy-now tap uses its own promotion range.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the settlement page for this promotion item
                    Map<String, Object> param = new HashMap<>();
                    // The range code is sent as skuId with a fixed quantity of 1, page state 0 and
                    // goods type "26", along with the promotion code.
                    param.put("skuId", p1.getRangeCode());
                    param.put("goodsNum", 1);
                    param.put("pageState", 0);
                    param.put("goodsType", "26");
                    param.put("promotionCode", p1.getPromotionCode());
                    // The settlement route is a hash path, and buildUrl adds the parameters to it.
                    String url = Gateway.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/settleAccounts/settleAccounts", param);
                    // The built URL goes through Gateway.toJumpUrl and is then opened by the
                    // shared scheme jumper.
                    SchemeJumpimp.InstanceHolder.INSTANCE.jump(context, Gateway.toJumpUrl(url), 1);
                }
            });
        }

        if (callBack != null) {
            // The lambda captures the bind-time position for the callback.
            view.setOnClickListener(v -> callBack.onClickPosition(position));
        }
    }

}
