/*
 * Fills the summary block at the top of an item detail page: price, title, SKU number, a
 * combo-goods row, and either a flash-sale panel, a promotion label or a coupon tag. The data
 * constructor casts its object to DataObj and reads the "desc", "promotion", "coupon" and "skunew"
 * entries of the result map. It then picks one discount display, in order: seckill first, then the
 * first promotion, then the first coupon. A flash sale starts a countdown timer that is cancelled
 * when the view leaves its window. Tapping the discount tag opens a voucher dialog built from the
 * same result map.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.bean.ComboGoodsSkuDomain;
import com.selbelia.comp.modlule.itemdetail.bean.ContentObj;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.bean.PromotionList;
import com.selbelia.comp.modlule.itemdetail.bean.Seckill;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.util.CollectionUtils;

import app.util.AppUtils2;
import app.price.PriceFormatter;
import app.route.ToastUtils2;
import app.itemdetail.dialog.ComboGoodsDialog;
import app.itemdetail.dialog.DiscountDialog;
import e.o.a.b.a.widget.SynopsisCountdown;
import app.shop.analytics.UserTracker;

import java.util.HashMap;
import java.util.List;

public class SynopsisLayoutView extends BaseFrameLayout implements View.OnClickListener {

    public static final String TAG = SynopsisLayoutView.class.getName();
    public TextView moneyText;
    public TextView moneyStartText;
    public TextView originalPriceText;
    public TextView saveMoneyText;
    public TextView titleText;
    public TextView descriptionText;
    public TextView articleNoText;
    public Context viewContext;
    public TextView seckillMoneyText;
    public TextView seckillOriginalPriceText;
    public TextView timeText;
    public TextView combinationDesText;
    public LinearLayout discountTagsLayout;
    public LinearLayout firstLayout;
    public LinearLayout seckillLayout;
    /**
     * Set only by startSeckill and cancelled on detach, so a running countdown stops updating a
     * detached view.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds the constructor's result map so that the voucher dialog opened from onClick sees the
     * same data.
     */
    public HashMap<String, Object> extraData = new HashMap<>();

    public DiscountDialog voucherDialog;
    public ContentObj contentObj;

    public SynopsisLayoutView(@NonNull Context context) {
        super(context);
    }
    public LinearLayout combinationLayout;
    public ComboGoodsDialog comboDialog;

    @SuppressLint("SetTextI18n")
    public SynopsisLayoutView(@NonNull Context context, Object spcontentObjss, HashMap<String, Object> resultList) {
        super(context);

        if (spcontentObjss == null) {
            return;
        }
        // The object must be a DataObj; any other type fails this cast outside the try block
        // below.
        DataObj realdata = (DataObj) spcontentObjss;

        contentObj = realdata.getContentObj();
        if (contentObj == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }

        // These entries are cast without type checks. Each one may be absent, and the code below
        // tests the promotion, coupon and skunew entries for null before use.
        DataObj descobj = (DataObj) resultList.get("desc");
        DataObj promotionObj = (DataObj) resultList.get("promotion");
        DataObj couponObj = (DataObj) resultList.get("coupon");
        DataObj skuobj = (DataObj) resultList.get("skunew");
        extraData = resultList;

        try {
            if (skuobj != null && skuobj.getContentObj() != null) {
                // old is the selling price and makePrice the price shown struck through.
                double old = skuobj.getContentObj().getPricesetNprice();
                double makePrice = skuobj.getContentObj().getPricesetMakeprice();
                // 阶梯价格展示
                double startingPrice = descobj.getContentObj().getStartingPrice();
                moneyStartText.setVisibility(GONE);
                // A non-zero tiered starting price below the selling price wins. For example, old
                // 99 and startingPrice 79 strike ￥99, show 79 and reveal the "starting" label.
                // Otherwise, with startingPrice 0, old 99 and makePrice 129, ￥129 is struck and 99
                // shown. If neither holds, only old is shown.
                if (startingPrice != 0 && startingPrice < old) {
                    originalPriceText.setVisibility(VISIBLE);
                    originalPriceText.setText("￥" + PriceFormatter.format(old));
                    originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    moneyText.setText(PriceFormatter.format(startingPrice));
                    moneyStartText.setVisibility(VISIBLE);
                } else if (makePrice > old) {
                    originalPriceText.setVisibility(VISIBLE);
                    originalPriceText.setText("￥" + PriceFormatter.format(makePrice));
                    originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    moneyText.setText(PriceFormatter.format(old));
                } else {
                    originalPriceText.setVisibility(GONE);
                    moneyText.setText(PriceFormatter.format(old));
                }
            }
            titleText.setText(contentObj.getGoodsName());
            descriptionText.setText(contentObj.getGoodsProperty());

            if (skuobj != null && skuobj.getContentObj() != null) {
                articleNoText.setText("编号:" + skuobj.getContentObj().getSkuNo());
            }
            // Runs before the promotion branch so that the combo row is set even when that branch
            // returns early.
            initCombonGoodsView(context, realdata);

            if (promotionObj != null && promotionObj.getContentObj() != null) {
                Seckill seckill = promotionObj.getContentObj().getSeckill();
                if (seckill != null) {
                    // Returning here skips the coupon block, so a flash sale controls the discount
                    // tag on its own through startSeckill.
                    startSeckill(seckill);
                    return;
                } else {
                    List<PromotionList> promotions = promotionObj.getContentObj().getPromotion();
                    if (!CollectionUtils.isEmpty(promotions)) {
                        PromotionList promotion = promotions.get(0);
                        if (promotion != null) {
                            // The first promotion's name fills the discount label, and the early
                            // return leaves the tag layout's visibility unchanged.
                            saveMoneyText.setText(promotion.getDiscName());
                            return;
                        }
                    }
                }


            }

            if (couponObj != null && couponObj.getContentList() != null && couponObj.getContentList().size() > 0) {
                String disCount = couponObj.getContentList().get(0).getDiscStart();
                // Only the integer part of the threshold is shown. A discStart of "100.00" becomes
                // "满100可用"; a value without a dot is used whole.
                saveMoneyText.setText("满" + disCount.split("\\.")[0] + "可用");
                saveMoneyText.setBackgroundResource(R.drawable.coupon_bg);
                saveMoneyText.setTextColor(context.getColor(R.color.color_666666));
                discountTagsLayout.setVisibility(VISIBLE);
            } else {
                discountTagsLayout.setVisibility(GONE);
            }
        } catch (Exception e) {
            // Any exception while filling prices or labels shows an error toast instead of
            // propagating, and views set before the failure keep their new values.
            ToastUtils2.show(viewContext, viewContext.getString(R.string.module_itemdetail_error2));
        }


    }

    public final void startSeckill(Seckill seckill) {
        // Remaining sale time in milliseconds. Less than one second counts as over: the normal
        // price layout returns and both the flash-sale panel and the discount tag are hidden.
        long mDuration = seckill.getPromotionEndtime() - seckill.getSystemTime();
        if (mDuration < 1000) {
            firstLayout.setVisibility(VISIBLE);
            discountTagsLayout.setVisibility(GONE);
            seckillLayout.setVisibility(GONE);
            return;
        }
        firstLayout.setVisibility(GONE);
        discountTagsLayout.setVisibility(GONE);
        // A positive per-person purchase limit shows a limit label in the discount tag. Zero or
        // less keeps the tag hidden.
        int personFrequency = seckill.getPromotionFrequency();
        if (personFrequency > 0) {
            discountTagsLayout.setVisibility(VISIBLE);
            saveMoneyText.setText(AppUtils2.getString(R.string.seckill_max_buy_discount, new Object[]{personFrequency}));
        } else {
            discountTagsLayout.setVisibility(GONE);
        }
        seckillLayout.setVisibility(VISIBLE);
        seckillMoneyText.setText(new StringBuilder("￥")
                .append(PriceFormatter.format(seckill.getSkuSeckillPrice())).toString()
        );
        // The original price is struck through only when it is higher than the flash-sale price;
        // otherwise it is hidden.
        if (seckill.getOriginPrice() > seckill.getSkuSeckillPrice()) {
            seckillOriginalPriceText.setVisibility(VISIBLE);
            seckillOriginalPriceText.setText(new StringBuilder("￥")
                    .append(PriceFormatter.format(seckill.getOriginPrice())).toString()
            );
            seckillOriginalPriceText.setPaintFlags(
                    seckillOriginalPriceText.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG
            );
        } else {
            seckillOriginalPriceText.setVisibility(GONE);
        }
        // The countdown ticks every 1000 ms for the remaining duration, and the started timer is
        // kept so onDetachedFromWindow can cancel it.
        countDownTimer = new SynopsisCountdown(this, mDuration, 1000).start();
    }

    /**
     * Formats a millisecond count as zero-padded fields joined by colons. Each step divides by the
     * unit and subtracts the whole units taken. 90061000 gives "01:01:01:01", one each of day,
     * hour, minute and second. The day field is dropped when it is zero, so 3661000 gives
     * "01:01:01". A day count of 100 or more is printed unpadded.
     */
    public final String generateTime(long time) {
        StringBuilder holder = new StringBuilder();
        int[] seconds = new int[]{24 * 60 * 60 * 1000, 60 * 60 * 1000, 60 * 1000, 1000};
        for (int i = 0; i < seconds.length; i++) {
            long current = time / seconds[i];
            if (i != 0 || current > 0) {
                String timeStr = String.valueOf(current);
                if (timeStr.length() == 1) {
                    holder.append("0");
                }
                holder.append(timeStr);
                if (i != seconds.length - 1) {
                    holder.append(":");
                }
            }
            if (time >= seconds[i]) {
                time -= current * seconds[i];
            }
        }
        return holder.toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // Every view field is looked up here. The data constructor writes to these fields and
        // relies on them being set.
        inflate(context, R.layout.synopsislayout, this);
        viewContext = context;
        combinationLayout = findViewById(R.id.ll_combination);
        combinationDesText = findViewById(R.id.tv_combination_des);
        ImageView arrowImg = findViewById(R.id.iv_combination_arrow);
        discountTagsLayout = findViewById(R.id.ll_discount_tags);
        moneyText = findViewById(R.id.tv_money);
        moneyStartText = findViewById(R.id.tv_money_start);
        firstLayout = findViewById(R.id.ll_first);
        seckillLayout = findViewById(R.id.ll_seckill);
        seckillMoneyText = findViewById(R.id.tv_seckill_money);
        seckillOriginalPriceText = findViewById(R.id.seckill_originalprice);
        timeText = findViewById(R.id.time);
        originalPriceText = findViewById(R.id.originalprice);
        saveMoneyText = findViewById(R.id.savemoney);
        TextView applyReceiveText = findViewById(R.id.receive);
        titleText = findViewById(R.id.ctitle);
        descriptionText = findViewById(R.id.cdescription);
        articleNoText = findViewById(R.id.ArticleNo);
        // Only the discount tag routes clicks through this class's onClick; the combo row gets its
        // own listener.
        discountTagsLayout.setOnClickListener(this);
    }

    public void initCombonGoodsView(Context context, DataObj spcontentObjss) {
        // The combo row is shown only for goods type "20" with a non-empty combo list.
        if (!"20".equals(spcontentObjss.getContentObj().getGoodsType()) || CollectionUtils.isEmpty(spcontentObjss.getContentObj().getComboGoodsSkuDomainList())) {
            combinationLayout.setVisibility(View.GONE);
        } else {
            combinationLayout.setVisibility(View.VISIBLE);
            int goodsCount = 0;
            for (ComboGoodsSkuDomain item : spcontentObjss.getContentObj().getComboGoodsSkuDomainList()) {
                // The count sums the quantity of every SKU, not the number of entries: SKUs with
                // quantities 2 and 3 give "共5件".
                goodsCount += item.getSkuNum();
            }
            combinationDesText.setText("超值组合商品(共" + goodsCount + "件)");

            comboDialog = new ComboGoodsDialog(context);
            comboDialog.setSkuList(spcontentObjss.getContentObj().getComboGoodsSkuDomainList());
            combinationLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built once per data constructor call and is not shown again
                    // while it is already open.
                    if (!comboDialog.isShowing()) {
                        comboDialog.show();
                    }
                }
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ll_discount_tags:
                if (contentObj != null) {
                    // The voucher dialog is created on first tap with extraData and reused
                    // afterwards. Nothing opens when contentObj was never set.
                    if (voucherDialog == null) {
                        voucherDialog = new DiscountDialog(getContext(), extraData);
                    }
                    voucherDialog.show();
                    ((ItemDetailActivity) viewContext).collectManager.trackRegularButtonClick("领券", "GoodsDetailsVoucherClick");
                }
                break;
            default:
                break;
        }
    }
}
