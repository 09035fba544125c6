/*
 * Shows a horizontal list of flash-sale items with a title and a countdown to the promotion's end.
 * Data arrives through setDataSource, which reads a content list and a release time from a Rows,
 * or through setDataSourceList, which reads a seckill promotion range list. Both write into
 * mDateList, which the adapter shares because init passes it that list. The endTime set during
 * binding is read again in onAttachedToWindow, which starts a SeckillCountDownTimer for the time
 * left; onDetachedFromWindow cancels it. Item clicks open the goods detail route and report a
 * click event.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.PromotionInfo;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.bean.seckill.PmPromotionRangeList;
import com.selbelia.comp.shopping.home.bean.seckill.RsSkuReDomainList;

import app.route.ToastUtils2;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.home.adapter.SeckillPromotionAdapter;
import app.home.widget.SeckillCountDownTimer;
import app.home.widget.callback.EventMarker;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageSeckillView extends BaseFrameLayout implements OnClickPositionListener, EventMarker {

    public static final String TAG = HomePageSeckillView.class.getName();
    public TextView countdownView;
    public SeckillPromotionAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Promotion end in epoch milliseconds, compared with System.currentTimeMillis(). Either binder
     * sets it, and onAttachedToWindow reads it.
     */
    public long endTime;
    public long startTime;
    /**
     * Last object passed to setDataSourceList, kept for the identity check there.
     */
    public Object dataSource;
    /**
     * Only one timer is kept; a new one is started only after the old one is cancelled.
     */
    public CountDownTimer countDownTimer;

    public HomePageSeckillView(@NonNull Context context) {
        super(context);
    }

    public HomePageSeckillView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageSeckillView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void hide() {
        getLayoutParams().height = 0;
        setVisibility(GONE);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.homepage_seckill, this);
        countdownView = findViewById(R.id.countdown);
        recyclerView = findViewById(R.id.Seckilllist);
        titleView = findViewById(R.id.titleName);

        // The adapter gets mDateList itself and this view as its click listener, so changing
        // mDateList and calling notifyDataSetChanged is enough to redraw.
        adapter = new SeckillPromotionAdapter(context, mDateList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        countdownView.setText(ToastUtils2.formatTime(String.valueOf(System.currentTimeMillis())));
    }

    /**
     * A null argument only reaches the tracker call and leaves the view as it was. Any argument
     * that is not a Rows fails the cast below.
     */
    public void setDataSource(Object data) {
        if (data == null) {
            //报错异常埋点  *数据异常*
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        Rows rows = (Rows) data;
        List<CmsContlistReDomainList> cmsContlistReDomainLists = rows.getCmsContlistReDomainList();
        // The countdown text and endTime are set only when the title is non-empty; otherwise
        // endTime keeps its earlier value.
        if (!TextUtils.isEmpty(rows.getConttitleName())) {
            //标题
            titleView.setText(rows.getConttitleName());
            //倒计时
            countdownView.setText(ToastUtils2.formatTime(String.valueOf(rows.getConttitleReleasetime())));
            startTime = System.currentTimeMillis();
            endTime = rows.getConttitleReleasetime();
            // When the release time has already passed, the text switches to the end message, but
            // the view stays visible.
            if (startTime >= endTime) {
                countdownView.setText(R.string.activity_end_msg);
            }
        }
        if (cmsContlistReDomainLists != null) {
            mDateList.clear();
            mDateList.addAll(cmsContlistReDomainLists);
            adapter.notifyDataSetChanged();
        } else {
            // A null list sets GONE without zeroing the height, unlike hide().
            setVisibility(GONE);
        }
    }

    public void setDataSourceList(Object data) {
        if(data==null&&mDateList==null&&adapter==null){
            hide();
            return;
        }

        // Also rejects null, because instanceof is false for null.
        if (!(data instanceof Rows)) {
            hide();
            return;
        }

        if (dataSource == data) {
            return;
        }
        // Recorded before the checks below, so passing the same object again after it was hidden
        // returns early and the view stays hidden.
        this.dataSource = data;
        Rows rows = (Rows) data;
        if (rows.getPromotionInfo() == null) {
            hide();
            return;
        }

        PromotionInfo promotionInfo = rows.getPromotionInfo();
        if (promotionInfo.getSeckill() == null) {
            hide();
            return;
        }
        com.selbelia.comp.shopping.home.bean.seckill.Rows seckill = promotionInfo.getSeckill();
        if (!TextUtils.isEmpty(rows.getConttitleName())) {
            //标题
            titleView.setText(rows.getConttitleName());
            startTime = System.currentTimeMillis();
            endTime = seckill.getPromotionEndtime();
            // Example: an end time one second in the past makes startTime >= endTime, so the view
            // shows the end message and hides.
            if (startTime >= endTime) {
                countdownView.setText(R.string.activity_end_msg);
                hide();
                return;
            }
        }

        // A null or empty range list still clears the items and leaves the view visible with no
        // entries.
        List<PmPromotionRangeList> dataLists = new ArrayList<>();
        mDateList.clear();
        List<PmPromotionRangeList> pmPromotionRangeList = seckill.getPmPromotionRangeList();
        if (!AppUtils2.isEmpty(pmPromotionRangeList)) {
            dataLists.addAll(pmPromotionRangeList);
        }
        mDateList.addAll(dataLists);
        adapter.notifyDataSetChanged();

        getLayoutParams().height= LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
    }

    @Override
    public void onClickPosition(int position) {

        String goodsCode = "";
        String goodsName = "";
        String shopName = "";
        String goodsPrice = "";
        String sCode = "";
        // The item's runtime type picks which getters fill the fields. If no type matches, or a
        // getter throws, the fields stay as empty strings.
        Object data = mDateList.get(position);
        try {
            if (data instanceof RsSkuReDomainList) {//首页活动数据
                RsSkuReDomainList rsSkuReDomainList = (RsSkuReDomainList) data;
                if (rsSkuReDomainList != null) {
                    goodsCode = rsSkuReDomainList.getGoodsCode();
                    goodsName = rsSkuReDomainList.getGoodsName();
                    shopName = rsSkuReDomainList.getMemberName();
                    double nprice = rsSkuReDomainList.getPricesetNprice();
                    goodsPrice = String.valueOf(nprice);
                }
            } else if (mDateList.get(position) instanceof CmsContlistReDomainList) {//商品推荐
                CmsContlistReDomainList data1 = (CmsContlistReDomainList) data;
                if (data1 != null) {
                    goodsCode = data1.getGoodsCode();
                    goodsName = data1.getContlistNameNow();
                    shopName = data1.getMemberName();
                    double nPrice = data1.getnPrice();
                    goodsPrice = String.valueOf(nPrice);
                }
            } else if (data instanceof PmPromotionRangeList) {
                PmPromotionRangeList pmPromotionRangeList = (PmPromotionRangeList) data;
                sCode = pmPromotionRangeList.getSkuCode();
                goodsCode = pmPromotionRangeList.getGoodsCode();
                goodsName = pmPromotionRangeList.getChannelName();
                shopName = pmPromotionRangeList.getMemberName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, Object> cxMap = new HashMap<>();
        // A SKU code, when present, is sent instead of the goods code.
        if (!TextUtils.isEmpty(sCode)) {
            cxMap.put("skuNo", sCode);
        } else {
            cxMap.put("goodsCode", goodsCode);
        }
        RouterNavigator.openPageWithParams(getContext(), "cpshopping://goods/detail", cxMap, 2);
        // The event is reported after every click, even when some fields are empty strings.
        Map<String, String> trackParams = new HashMap<>();
        trackParams.put("page_name", "商城首页");
        trackParams.put("goods_code", goodsCode);
        trackParams.put("goods_name", goodsName);
        trackParams.put("shop_name", shopName);
        trackParams.put("goods_price", goodsPrice);
        trackParams.put("module_item", "秒杀促销");
        BeaconEventReporter.reportEvent(mContext, "HomePageGoodsClick", trackParams);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //埋点日志  *是否有秒杀部分*
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // With no items, no timer is started.
        if (adapter.getItemCount() <= 0) {
            return;
        }
        startTime = System.currentTimeMillis();
        // Example: an endTime 90,000 ms ahead gives a 90,000 ms timer ticking every 1000 ms. An
        // endTime that has passed starts no timer.
        if (startTime < endTime) {
            long timeLeftInMillis = endTime - startTime;
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new SeckillCountDownTimer(this, timeLeftInMillis, 1000L).start();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops ticks for a view that is off screen; reattaching starts a
        // fresh timer from the time then left.
        if (countDownTimer != null) {
            //埋点日志 秒杀界面已经被销毁
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            countDownTimer.cancel();
        }
    }

    /**
     * Splits millis into days, hours, minutes and seconds, each zero-padded to two digits and
     * joined by colons. Example: 90,061,000 gives "01:01:01:01", and 3,661,000 gives "01:01:01".
     */
    public static String generateTime(long millis) {
        StringBuilder time = new StringBuilder();

        String[] timeUnit = {":", ":", ":", ""};
        long[] values = {
                24 * 60 * 60 * 1000,
                60 * 60 * 1000,
                60 * 1000,
                1000
        };
        for (int i = 0; i < values.length; i++) {
            long value = millis / values[i];
            // The day part appears only when it is positive; the hour, minute and second parts
            // always appear, even when zero.
            if (i != 0 || value > 0) {
                String valueStr = String.valueOf(value);
                // Single digits get a leading zero; values of three or more digits are appended as
                // they are.
                if (valueStr.length() == 1) {
                    time.append("0");
                }
                time.append(valueStr);
                time.append(timeUnit[i]);
            }
            // The whole units just printed are removed, so the next, smaller unit sees only the
            // remainder.
            if (millis >= values[i]) {
                millis -= value * values[i];
            }
        }
        return time.toString();

    }
}
