/*
 * A product-detail header view that inflates its own layout in every constructor. bindData then
 * fills it from one DeviceDetailInfo: the banner, the title, one of three deposit panels (plain,
 * flash sale or group buy), the group-buy records, the description link and the horizontal
 * environment list. The deposit panels are inflated lazily from ViewStubs, and each bind hides the
 * panels its branch does not use. A PollTimer drives the flash-sale countdown; bindData stops it
 * and may recreate it, and the lifecycle callbacks pause, resume and stop it when this view is
 * registered as an observer.
 */
package com.selbelia.comp.shopping.norlaro.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.selbelia.comp.module.ui.widget.UiBannerView;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.net.api.ApiUrls;
import e.o.a.c.o.click.DebouncedClickListener;
import app.ui.decoration.SpaceItemDecoration;
import e.o.a.c.o.router.RouterNavigator;
import detail.ui.DeviceAvailableEnvAdapter;
import detail.ui.DeviceDetailViewModel;
import app.ui.groupbuy.GroupBuyRecordAdapter;
import norlaro.detail.listeners.DeviceInfoSecondClickListener;
import norlaro.detail.listeners.DeviceInfoClickListener;
import norlaro.detail.listeners.GoodsLoginClickListener;
import norlaro.detail.listeners.GroupBuyDialogClickListener;
import norlaro.detail.listeners.GroupBuyRecordClickListener;
import norlaro.detail.listeners.HeadBannerAdapter;
import norlaro.detail.listeners.HeadBannerPlayerListener;
import norlaro.detail.listeners.SkuCountdownListener;
import app.shop.poll.PollTimer;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import app.price.PriceFormatter;

import java.util.HashMap;
import app.util.CollectionUtils;

public class MainEngineDetailHeadView extends ConstraintLayout implements LifecycleObserver {

    public UiBannerView bannerView;
    public TextView groupBuyGoodsTitleTag;
    public TextView goodsTitleView, goodsStockView;
    public DetailKeyParamLayout keyParamLayout;
    public View titleBgView, headDepositBgView;
    /**
     * Null until its ViewStub is first inflated; a stub can be inflated only once, so later binds
     * toggle visibility on the kept reference instead.
     */
    public View depositView;
    public View flashSaleDepositView;
    public View groupBuyDepositView;
    /**
     * Non-null only after a flash-sale bind that had at least one SKU; every bind of a product
     * with a non-null deviceDetailDesBean stops it and clears it first.
     */
    public PollTimer countdownTimer;
    /**
     * Captured from the XML backgrounds in initViews so bindData can restore them after it swaps
     * in the blue or group-buy images.
     */
    private Drawable defaultTitleBg, defaultHeadDepositBg;
    public ViewStub depositViewStub, flashSaleDepositViewStub, groupBuyDepositViewStub;

    public DeviceDetailViewModel detailViewModel;
    public DeviceAvailableEnvAdapter envAdapter;

    public TextView productDesView;
    public ConstraintLayout groupBuyRecordLayout;

    public void setDetailViewModel(final DeviceDetailViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
    }

    public MainEngineDetailHeadView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MainEngineDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainEngineDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // Attaches the layout's children to this view; every findViewById below depends on this
        // having run first.
        inflate(getContext(), R.layout.cpmainengin_detail_head, this);
        bannerView = findViewById(R.id.bannerView);
        bannerView.changeIndicatorBottomMargin(60);
        groupBuyGoodsTitleTag = findViewById(R.id.tvGroupBuyGoodsTitleTag);
        goodsTitleView = findViewById(R.id.tvGoodsTitle);
        goodsStockView = findViewById(R.id.tvGoodsStock);
        keyParamLayout = findViewById(R.id.keyParamContainer);
        titleBgView = findViewById(R.id.titleBg);
        headDepositBgView = findViewById(R.id.headDepositBg);
        // Read before any bind has changed the backgrounds, so these hold the layout's defaults.
        defaultTitleBg = titleBgView.getBackground();
        defaultHeadDepositBg = headDepositBgView.getBackground();
        productDesView = findViewById(R.id.tvProductDes);
        depositViewStub = findViewById(R.id.depositViewStub);
        flashSaleDepositViewStub = findViewById(R.id.flashSaleDepositViewStub);
        groupBuyDepositViewStub = findViewById(R.id.groupBuyDepositViewStub);
        groupBuyRecordLayout = findViewById(R.id.groupBuyRecordLayout);
        RecyclerView envRecyclerView = findViewById(R.id.envRecyclerView);
        envRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Items scroll horizontally with a 28dp gap added by the decoration.
        envRecyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(28)));
        envAdapter = new DeviceAvailableEnvAdapter();
        envRecyclerView.setAdapter(envAdapter);
    }

    /**
     * Returns 0 until the banner has been laid out.
     */
    public int getBannerHeight() {
        return bannerView.getHeight();
    }

    /**
     * Safe to call again with new data: each branch resets visibility and backgrounds rather than
     * assuming a fresh view. mData must be non-null. The key-parameter and environment sections at
     * the end are bound even when deviceDetailDesBean is null.
     */
    public void bindData(final DeviceDetailInfo mData) {
        bannerView.setSelectCallBack(new HeadBannerPlayerListener(this));
        bannerView.setAdapter(new HeadBannerAdapter(this, mData.bannerList));
        // The else branch restores the default, so rebinding a non-electric product clears an
        // earlier blue background.
        if (mData.electric) {
            titleBgView.setBackgroundResource(R.mipmap.bg_detail_key_param_blue);
        } else {
            titleBgView.setBackground(defaultTitleBg);
        }
        if (mData.deviceDetailDesBean != null) {
            // Built by string concatenation, so a null goodsNo or goodsName shows as the text
            // "null".
            final String goodsTitle = mData.deviceDetailDesBean.goodsNo + " " + mData.deviceDetailDesBean.goodsName;
            if (mData.groupBuyInfo == null) {
                goodsTitleView.setText(goodsTitle);
                groupBuyGoodsTitleTag.setVisibility(View.GONE);
            } else {
                groupBuyGoodsTitleTag.setVisibility(View.VISIBLE);
                String groupTagText;
                int groupNum;
                // Booking method "3" labels the tag with a piece count ("件团"); any other value,
                // including null, uses the person count ("人团").
                if (TextUtils.equals(mData.groupBuyInfo.groupBookingMethod, "3")) {
                    groupTagText = mData.groupBuyInfo.groupFullPartNum + "件团";
                    groupNum = mData.groupBuyInfo.groupFullPartNum;
                } else {
                    groupTagText = mData.groupBuyInfo.groupPersonCount + "人团";
                    groupNum = mData.groupBuyInfo.groupPersonCount;
                }
                groupBuyGoodsTitleTag.setText(groupTagText);

                SpanUtils utils = SpanUtils.with(goodsTitleView);
                utils.append(goodsTitle);
                // Indents the first line so the title clears the tag placed before it, growing 5dp
                // per digit: a count of 5 gives 5*1+38 = 43dp, and a count of 12 gives 5*2+38 =
                // 48dp.
                utils.setLeadingMargin(SizeUtils.dp2px(5 * String.valueOf(groupNum).length() + 38), 0);
                utils.create();
            }

            // Ends the previous countdown before a new one may be created, so two timers never
            // write to the same view.
            if (countdownTimer != null) {
                countdownTimer.stop();
                countdownTimer = null;
            }
            // Reset here because only the group-buy branch sets a different image.
            headDepositBgView.setBackground(defaultHeadDepositBg);
            // Goods type "26" selects the flash-sale panel, which reads msSkuInfoList rather than
            // skuInfoList.
            if (TextUtils.equals("26", mData.deviceDetailDesBean.goodsType)) {
                if (depositView != null) depositView.setVisibility(GONE);
                if (groupBuyDepositView != null) groupBuyDepositView.setVisibility(GONE);
                if (CollectionUtils.isEmpty(mData.msSkuInfoList)) {
                    headDepositBgView.setVisibility(GONE);
                    goodsStockView.setVisibility(GONE);
                    if (flashSaleDepositView != null) flashSaleDepositView.setVisibility(GONE);
                } else {
                    // Only the first SKU is shown.
                    final DeviceDetailInfo.SkuInfo skuInfo = mData.msSkuInfoList.get(0);
                    headDepositBgView.setVisibility(VISIBLE);
                    if (flashSaleDepositView == null) {
                        flashSaleDepositView = flashSaleDepositViewStub.inflate();
                    } else {
                        flashSaleDepositView.setVisibility(VISIBLE);
                    }

                    TextView priceView = flashSaleDepositView.findViewById(R.id.tvFlashSaleDepositPrice);
                    priceView.setText(PriceFormatter.format(skuInfo.pricesetNprice, 0));

                    TextView countdownView = flashSaleDepositView.findViewById(R.id.tvFlashSaleSurplusTime);
                    // Sets the text immediately so the countdown is not blank before the timer's
                    // first tick.
                    countdownView.setText(formatSurplusTime(skuInfo.skuOdate.longValue()));

                    countdownTimer = new PollTimer();
                    countdownTimer.addListener(new SkuCountdownListener(this, skuInfo, countdownView));
                    countdownTimer.start();

                    // A null supply becomes -1, which hides the stock line below.
                    final int quantity = skuInfo.goodsSupplynum == null ? -1 : skuInfo.goodsSupplynum.intValue();
                    if (quantity < 0 || skuInfo.refundtype != 0) {
                        goodsStockView.setVisibility(GONE);
                    } else { // 秒杀剩余库存有值且refundtype为0时显示库存数量
                        goodsStockView.setVisibility(VISIBLE);
                        goodsStockView.setText(String.format(StringUtils.getString(R.string.cpmainengin_detail_goods_stock_tips), quantity));
                    }

                    final View activityDesView = flashSaleDepositView.findViewById(R.id.tvFlashSaleActivityDes);
                    // Tapping the activity description hands this view and the full data to the
                    // click listener.
                    final DeviceInfoClickListener handler = new DeviceInfoClickListener(this, mData);
                    activityDesView.setOnClickListener(handler);
                }
            } else {
                // Products without group-buy info get the plain deposit panel.
                if (mData.groupBuyInfo == null) {
                    if (flashSaleDepositView != null) flashSaleDepositView.setVisibility(GONE);
                    if (groupBuyDepositView != null) groupBuyDepositView.setVisibility(GONE);
                    if (CollectionUtils.isEmpty(mData.skuInfoList)) {
                        headDepositBgView.setVisibility(GONE);
                        goodsStockView.setVisibility(GONE);
                        if (depositView != null) depositView.setVisibility(GONE);
                    } else {
                        headDepositBgView.setVisibility(VISIBLE);
                        goodsStockView.setVisibility(GONE);
                        // As in the flash-sale branch, only the first SKU's price is used.
                        final DeviceDetailInfo.SkuInfo skuInfo = mData.skuInfoList.get(0);
                        if (depositView == null) {
                            depositView = depositViewStub.inflate();
                        } else {
                            depositView.setVisibility(VISIBLE);
                        }

                        TextView priceView = depositView.findViewById(R.id.tvDepositPrice);
                        TextView remarkView = depositView.findViewById(R.id.tvDepositRemark);
                        priceView.setText(PriceFormatter.format(skuInfo.pricesetNprice, 0));
                        if (!TextUtils.isEmpty(skuInfo.skuRemark)) {
                            remarkView.setText("定金权益：" + skuInfo.skuRemark);
                        }
                    }
                } else {
                    if (flashSaleDepositView != null) flashSaleDepositView.setVisibility(GONE);
                    if (depositView != null) depositView.setVisibility(GONE);
                    if (CollectionUtils.isEmpty(mData.groupBuyInfo.skuInfoList)) {
                        headDepositBgView.setVisibility(GONE);
                        goodsStockView.setVisibility(GONE);
                        if (groupBuyDepositView != null) groupBuyDepositView.setVisibility(GONE);
                    } else {
                        headDepositBgView.setVisibility(VISIBLE);
                        // The group-buy panel is the only one that replaces the default deposit
                        // background.
                        headDepositBgView.setBackgroundResource(R.mipmap.bg_detail_head_group_buy_deposit);
                        goodsStockView.setVisibility(GONE);
                        if (groupBuyDepositView == null) {
                            groupBuyDepositView = groupBuyDepositViewStub.inflate();
                        } else {
                            groupBuyDepositView.setVisibility(VISIBLE);
                        }

                        final DeviceDetailInfo.SkuInfo skuInfo = mData.groupBuyInfo.skuInfoList.get(0);
                        TextView priceView = groupBuyDepositView.findViewById(R.id.tvGroupBuyDepositPrice);
                        priceView.setText(PriceFormatter.format(skuInfo.pricesetNprice, 0));

                        final View activityDesView = groupBuyDepositView.findViewById(R.id.tvGroupBuyActivityDes);
                        final DeviceInfoSecondClickListener listener = new DeviceInfoSecondClickListener(this, mData);
                        activityDesView.setOnClickListener(listener);
                    }
                }
            }

            final String goodsCode = mData.deviceDetailDesBean.goodsCode;

            // 设备详情拼团记录
            final DeviceDetailInfo.GroupBuyInfo groupBuyInfo = mData.groupBuyInfo;
            // The records section needs both group-buy info and a non-empty record list; otherwise
            // it is hidden.
            if (groupBuyInfo != null && !CollectionUtils.isEmpty(groupBuyInfo.recordList)) {
                groupBuyRecordLayout.setVisibility(VISIBLE);

                // The record layout is inflated into the container only on the first bind that
                // needs it; later binds reuse its children.
                if (groupBuyRecordLayout.getChildCount() == 0) {
                    inflate(getContext(), R.layout.cpmainengin_detail_head_group_buy_record, groupBuyRecordLayout);
                }

                // The same listener is shared by the "more" dialog and the adapter's rows.
                final GroupBuyRecordClickListener listener = new GroupBuyRecordClickListener(this, groupBuyInfo);
                View moreView = groupBuyRecordLayout.findViewById(R.id.tvGroupBuyRecordMore);
                // The debounce wrapper filters repeated taps before the dialog listener receives
                // them.
                moreView.setOnClickListener(new DebouncedClickListener(new GroupBuyDialogClickListener(this, goodsCode, listener)));
                RecyclerView recyclerView = groupBuyRecordLayout.findViewById(R.id.groupBuyRecordRecyclerView);
                // A new layout manager and adapter are attached on every bind, replacing the
                // previous ones.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                GroupBuyRecordAdapter adapter = new GroupBuyRecordAdapter(listener, false);
                recyclerView.setAdapter(adapter);
                adapter.setItems(groupBuyInfo.recordList);
                // Hides the section again if the adapter reports no rows after setItems, even
                // though the record list was non-empty.
                if (adapter.getItemCount() == 0) groupBuyRecordLayout.setVisibility(GONE);
            } else {
                groupBuyRecordLayout.setVisibility(GONE);
            }


            final String goodsProperty5 = mData.deviceDetailDesBean.goodsProperty5;
            // An empty or null goodsProperty5 hides the description entry; otherwise it is passed
            // to the click listener along with the description bean.
            if (TextUtils.isEmpty(goodsProperty5)) {
                productDesView.setVisibility(GONE);
            } else {
                productDesView.setVisibility(VISIBLE);
                productDesView.setOnClickListener(new GoodsLoginClickListener(this, goodsProperty5, mData.deviceDetailDesBean));
            }
        }
        // Runs outside the deviceDetailDesBean check, so these sections are refreshed even when
        // the title data is missing.
        keyParamLayout.bindData(mData);
        // The list reference is replaced and the adapter fully refreshed; there is no per-item
        // diffing.
        envAdapter.envList = mData.availableEnvInfoList;
        envAdapter.notifyDataSetChanged();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Fires only if this view was added as an observer of a lifecycle. Pausing cancels pending
        // timer callbacks, and resuming calls start again on the same timer.
        if (countdownTimer != null) countdownTimer.cancelCallbacks();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (countdownTimer != null) countdownTimer.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Stops the timer but keeps the reference; a later bindData will stop it again and clear
        // it.
        if (countdownTimer != null) countdownTimer.stop();
    }

    /**
     * Counts down from now to endTimeStamp in milliseconds. For example, 90,061,000 ms remaining
     * gives 1 day, then a remainder of 3,661,000 gives 1 hour, 61,000 gives 1 minute and 1,000
     * gives 1 second, producing "1天01时01分01秒". Days are never zero-padded, hours, minutes and
     * seconds are padded to two digits, and leftover milliseconds are dropped.
     */
    public final String formatSurplusTime(final long endTimeStamp) {
        final StringBuilder builder = new StringBuilder();
        long diffTimes = endTimeStamp - System.currentTimeMillis();
        // A deadline that is now or already past shows all zeros instead of negative parts.
        if (diffTimes <= 0) {
            return "0天00时00分00秒";
        }
        String[] timeUnits = {"天", "时", "分", "秒"};
        // Milliseconds per day, hour, minute and second; the largest, 86,400,000, fits in an int.
        int[] times = {1000 * 60 * 60 * 24, 1000 * 60 * 60, 1000 * 60, 1000};
        String timePart;
        long part;
        for (int i = 0; i < times.length; i++) {
            part = diffTimes / times[i];
            timePart = String.valueOf(part);
            // The day count (i == 0) is left unpadded; the other units get a leading zero when
            // they have one digit.
            if (i > 0 && timePart.length() == 1) builder.append("0");
            builder.append(timePart).append(timeUnits[i]);
            // When the remainder is smaller than the unit, part is 0, so skipping the subtraction
            // leaves the same value.
            if (diffTimes >= times[i]) diffTimes -= part * times[i];
        }
        return builder.toString();
    }

    /**
     * Builds the disclaimer page URL with goodsCode as its only query parameter and opens it
     * through RouterNavigator using this view's context.
     */
    public final void openDisclaimer(final String goodsCode) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("goodsCode", goodsCode);
        RouterNavigator.openPage(getContext(),
                ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/integral/pages/useCenter/disclaimer", params), 1);
    }


}
