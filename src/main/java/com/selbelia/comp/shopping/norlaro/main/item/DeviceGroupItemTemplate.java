/*
 * Renders one store-detail floor that holds a device group: flash sale, group buy or hot
 * recommend, told apart by DeviceGroupInfo.viewType 11, 12 or 13. fillData sets the title and, on
 * the first bind only, picks the RecyclerView layout and adapter for that view type. Every bind
 * then hands the device list to the adapter. The flash-sale adapter drives a per-cell
 * day/hour/minute/second countdown from one PollTimer and follows the fragment's lifecycle. The
 * group-buy adapter shows the group price and group size.
 */
package com.selbelia.comp.shopping.norlaro.main.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.MainEngineListFragment;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;

import app.util.CollectionUtils;

import app.util.AppUtils2;
import app.price.PriceFormatter;
import norlaro.main.adapters.DeviceStoreViewModel;
import app.shop.poll.PollTimer;
import app.store.adapter.DeviceAdapter;
import app.ui.decoration.SpaceItemDecoration;
import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;

import java.util.HashMap;

/**
 * 描述：机型店铺详情：拼团专区、秒杀专区、热门机型推荐 条目布局
 */

public class DeviceGroupItemTemplate extends AbsViewTemplate {
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Created by setAdapterIfNotSet on the first bind and then kept for the life of this template.
     */
    public DeviceAdapter<DeviceStoreInfo.DeviceInfo> mAdapter;

    public DeviceGroupItemTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.cpmainengin_item_device_group;
    }

    @Override
    public void fillData(Object data, int position) {
        if (!(data instanceof DeviceStoreInfo.DeviceGroupInfo)) {
            return;
        }
        DeviceStoreInfo.DeviceGroupInfo groupInfo = (DeviceStoreInfo.DeviceGroupInfo) data;
        setTitleView(groupInfo);
        setAdapterIfNotSet(groupInfo);
    }

    @Override
    public void initView() {
        // The listener reads rowData on click, cast to DeviceGroupInfo, so it sees the latest
        // bound group and any default title setTitleView wrote into it. The store code is taken
        // from the first device and is left out of the parameters when the list is empty.
        findViewById(R.id.tvMoreHotEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> params = new HashMap<>();
                DeviceStoreInfo.DeviceGroupInfo hotRecommendInfo = (DeviceStoreInfo.DeviceGroupInfo) rowData;
                params.put("title", hotRecommendInfo.title);
                params.put("conttitleCode", hotRecommendInfo.code);
                params.put("searchType", "goodsList");
                if (!CollectionUtils.isEmpty(hotRecommendInfo.deviceInfoList)) {
                    params.put("memberCode", hotRecommendInfo.deviceInfoList.get(0).memberCode);//店铺
                }
                RouterNavigator.openPageWithParams(mContext, ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/goodsList/main", params), null, 1);
            }
        });
        titleView = (TextView) findViewById(R.id.tvHotRecommendTitle);
        recyclerView = (RecyclerView) findViewById(R.id.hotRecyclerView);
    }


    /**
     * When the server sent no title, the default for the viewType is written back into groupInfo,
     * so the more-entry click sends the same title shown on screen. An unknown viewType gives an
     * empty title.
     */
    private void setTitleView(DeviceStoreInfo.DeviceGroupInfo groupInfo) {
        if (TextUtils.isEmpty(groupInfo.title)) {
            String title;
            switch (groupInfo.viewType) {
                case 11:
                    title = "秒杀专区";
                    break;
                case 12:
                    title = "限时拼团";
                    break;
                case 13:
                    title = "热门主机推荐";
                    break;
                default:
                    title = "";
            }
            groupInfo.title = title;
            titleView.setText(title);
        } else {
            titleView.setText(groupInfo.title);
        }
    }

    /**
     * The layout manager, item decoration and adapter kind are fixed by the first group bound;
     * later binds, even with a different viewType, only replace the device list. Doing this once
     * also keeps another SpaceItemDecoration from being stacked on each bind. Type 13 scrolls
     * horizontally; other types use a two-column grid with an 18dp right margin.
     */
    private void setAdapterIfNotSet(DeviceStoreInfo.DeviceGroupInfo groupInfo) {
        if (mAdapter == null) {
            int dp15 = AppUtils2.dp2px(15);
            if (groupInfo.viewType == 13) {//热门主机推荐
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                recyclerView.addItemDecoration(new SpaceItemDecoration(dp15));//间距
                mAdapter = new DeviceAdapter<>();
            } else {
                ((ConstraintLayout.LayoutParams) recyclerView.getLayoutParams()).rightMargin = AppUtils2.dp2px(18);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                //两列网格，item之间的间距
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, dp15, dp15 / 2));
                if (groupInfo.viewType == 12) {//拼团专区
                    mAdapter = new GroupBuyItemListAdapter();
                } else {//秒杀专区
                    // Any viewType other than 12 or 13 reaches this branch and gets the flash-sale
                    // adapter.
                    mAdapter = new FlashSaleItemListAdapter(mFragment);
                }
            }
            recyclerView.setAdapter(mAdapter);
        }
        mAdapter.setDevices(groupInfo.deviceInfoList);
    }

    /**
     * One PollTimer serves all cells of this adapter. Each bound cell registers its own listener
     * and keeps it as a tag on its time layout, so the listener can be removed when the holder is
     * reused. Lifecycle hooks and the view model are attached only for a MainEngineListFragment.
     * For any other fragment, viewModel stays null and expiry triggers no reload.
     */
    public static class FlashSaleItemListAdapter extends DeviceAdapter<DeviceStoreInfo.DeviceInfo> implements LifecycleObserver {
        public final PollTimer countdownTimer = new PollTimer();
        public DeviceStoreViewModel viewModel;

        public FlashSaleItemListAdapter(Fragment fragment) {
            if (fragment instanceof MainEngineListFragment) {
                fragment.getLifecycle().addObserver(this);
                viewModel = new ViewModelProvider(fragment).get(DeviceStoreViewModel.class);
            }
        }

        @Override
        public int getLayoutResId() {
            return R.layout.cpmainengin_item_flash_sale_sub;
        }

        @Override
        public int getItemCount() {
            return Math.min(4, super.getItemCount()); //界面只显示4个,列表共我们不止4条数据
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindItem(DeviceViewHolder holder, DeviceStoreInfo.DeviceInfo info, int position) {
            super.bindItem(holder, info, position);
            View coverBg = holder.getView(R.id.coverBg);
            // Half of the screen width minus 51dp, so two cells fit the grid. For example, on a
            // 1080px screen where 51dp is 153px, integer division gives (1080 - 153) / 2 = 463px
            // per cell.
            coverBg.getLayoutParams().width = (AppUtils2.getScreenWidth() - AppUtils2.dp2px(51.0F)) / 2;
            TextView tvDepositValue = (TextView) holder.getView(R.id.tvDepositValue);
            // Flash-sale cells show deviceNPrice, while group-buy cells show groupBuyNPrice.
            String nPrice = PriceFormatter.format(info.deviceNPrice, 0);
            tvDepositValue.setText("￥" + nPrice);

            final LinearLayoutCompat timeLayout = (LinearLayoutCompat) holder.getView(R.id.topSurplusTimeLayout);
            long timeRemaining = info.flashSaleExpireDate - System.currentTimeMillis();
            final Context context = timeLayout.getContext();
            // Drops the listener left by the device previously bound to this recycled view;
            // otherwise it would keep writing that device's countdown over the new one.
            Object oldListener = timeLayout.getTag(R.id.topSurplusTimeLayout);
            if (oldListener != null) countdownTimer.listeners.remove(oldListener);
            timeLayout.setTag(R.id.topSurplusTimeLayout, null);
            // The sale has already ended, so a single "00" segment is shown and no listener is
            // registered.
            if (timeRemaining <= 0) {
                timeLayout.removeAllViews();
                timeLayout.addView(createTimeSegment(context, "00", false));
                return;
            }
            //立即展示出来
            showCountdown(timeLayout, timeRemaining);

            // Recomputes the remaining time from the wall clock on each tick instead of
            // decrementing a stored value, so ticks skipped while paused cause no drift.
            PollTimer.PollListener listener = new PollTimer.PollListener() {
                @Override
                public void onTick() {
                    long timeRemaining = info.flashSaleExpireDate - System.currentTimeMillis();
                    if (timeRemaining <= 0) {
                        // Expiry stops the adapter's shared timer, which drives every cell's
                        // listener.
                        countdownTimer.stop();
                        timeLayout.removeAllViews();
                        timeLayout.addView(createTimeSegment(context, "00", false));
                        //秒杀倒计时结束后重新加载数据
                        if (viewModel != null) viewModel.loadStore();
                    } else showCountdown(timeLayout, timeRemaining);
                }
            };
            countdownTimer.listeners.add(listener);
            timeLayout.setTag(R.id.topSurplusTimeLayout, listener);
            countdownTimer.start();

        }

        /**
         * Digit segments (colon false) get white 7sp text on the surplus-time background.
         * Separator segments (colon true) get dark 9sp text with no background.
         */
        public final TextView createTimeSegment(Context context, String timeSegment, boolean colon) {
            TextView segment = new TextView(context);
            if (colon) {
                segment.setTextColor(CollectionUtils.getColor(R.color.color_181C26));
                segment.setTextSize(9);
            } else {
                segment.setTextSize(7);
                segment.setTextColor(CollectionUtils.getColor(R.color.white));
                segment.setBackgroundResource(R.drawable.shape_bg_surplus_time);
            }
            segment.setText(timeSegment);
            segment.setGravity(Gravity.CENTER);
            return segment;
        }

        /**
         * Rebuilds the whole time row on each call by dividing the remaining milliseconds by a
         * day, an hour, a minute and a second in turn and carrying the remainder forward. For
         * example, 90,061,000 ms gives 1 day with 3,661,000 left, then 1 hour with 61,000 left,
         * then 1 minute, then 1 second: 1天01:01:01. Days are never padded and still appear when
         * zero, so 3,661,000 ms reads 0天01:01:01.
         */
        public final void showCountdown(LinearLayoutCompat timeLayout, long _timeRemaining) {
            timeLayout.removeAllViews();
            long timeRemaining = _timeRemaining;
            Context context = timeLayout.getContext();
            final LinearLayoutCompat.LayoutParams textParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.rightMargin = AppUtils2.dp2px(1);

            final String[] separatorArray = {"天", ":", ":"};
            final int[] mmValues = {24 * 60 * 60 * 1000, 60 * 60 * 1000, 60 * 1000, 1000};
            for (int i = 0; i < mmValues.length; i++) {

                final long times = timeRemaining / mmValues[i];
                String mms = String.valueOf(times);
                if (i > 0 && mms.length() == 1) //天数不需要在前面加零
                    mms = "0" + mms;
                if (timeRemaining >= mmValues[i]) //第一次循环可能还没到天数
                    timeRemaining -= times * mmValues[i];

                timeLayout.addView(createTimeSegment(context, mms, false), textParams);
                if (i != mmValues.length - 1) //最后一个不需要加分割线
                    timeLayout.addView(createTimeSegment(context, separatorArray[i], true), textParams);
            }
        }

        /**
         * Destroy stops the timer, whereas pause only cancels pending callbacks and resume starts
         * it again.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            countdownTimer.stop();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            countdownTimer.cancelCallbacks();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            countdownTimer.start();
        }
    }

    /**
     * Uses the same half-width cell sizing as flash sale and shows at most four devices; for
     * example, seven devices give four cells.
     */
    public static class GroupBuyItemListAdapter extends DeviceAdapter<DeviceStoreInfo.DeviceInfo> {
        @Override
        public int getLayoutResId() {
            return R.layout.cpmainengin_item_group_buy_sub;
        }

        @Override
        public int getItemCount() {
            return Math.min(4, super.getItemCount());
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindItem(DeviceViewHolder holder, DeviceStoreInfo.DeviceInfo info, int position) {
            super.bindItem(holder, info, position);
            View coverBg = holder.getView(R.id.coverBg);
            coverBg.getLayoutParams().width = (AppUtils2.getScreenWidth() - AppUtils2.dp2px(51.0F)) / 2;//宽度的一半
            TextView tvDepositValue = (TextView) holder.getView(R.id.tvDepositValue);
            TextView tvMaxGroupCount = (TextView) holder.getView(R.id.tvMaxGroupCount);
            String nPrice = PriceFormatter.format(info.groupBuyNPrice, 0);
            tvDepositValue.setText("￥" + nPrice);
            //配置拼团人数（1：人团,2：量团,3:件团）
            tvMaxGroupCount.setText(TextUtils.equals(info.groupConfigMethod, "3") ?
                    info.fullPartNumber + "件团" : info.groupedPersonCount + "人团");
        }
    }

}
