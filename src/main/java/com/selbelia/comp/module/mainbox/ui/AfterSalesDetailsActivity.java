/*
 * Shows one after-sales service order. It loads the order named by the serveOrderNo intent extra
 * and binds the returned JSON into the sliding panel: order numbers, reservation time, action
 * buttons, device, engineer, tracking steps and payment. It also plots the engineer and call
 * locations on an AMap map. bindAfterSalesData is the hub: while mapLoaded is false it starts one
 * or two driving-route searches, whose results return through onDriveRoutePlanSearched and are
 * drawn by a posted PolylineTask. Two countdown timers live as long as the activity and are
 * cancelled in onDestroy, and the waiting timer re-queries the order when it ends. Several static
 * methods take the activity and forward to its instance methods.
 */
package com.selbelia.comp.module.mainbox.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.DrivePlanPath;
import com.amap.api.services.route.DrivePlanStep;
import com.amap.api.services.route.DriveRoutePlanResult;
import com.amap.api.services.route.RouteSearch;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import app.util.ToastUtils;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.bean.AfterSalesBean;
import com.selbelia.comp.module.mainbox.bean.AfterSalesDataObj;
import com.selbelia.comp.module.mainbox.bean.EngineerInfoBean;
import com.selbelia.comp.module.mainbox.bean.OrderNodeItem;
import com.selbelia.comp.module.mainbox.bean.OrderPayData;
import com.selbelia.comp.module.mainbox.bean.OrderProcessBean;
import com.selbelia.comp.module.mainbox.bean.OrderVNumBean;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.DatimePicker;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.DateEntity;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.DatimeEntity;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.TimeEntity;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.widget.DatimeWheelLayout;
import com.selbelia.comp.module.ui.widget.CommentView;
import com.selbelia.comp.module.ui.widget.panel.SlidingUpPanelLayout;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

import app.aftersales.CancelOrderCallback;
import app.aftersales.ChangeReserveTimeCallback;
import app.aftersales.DeviceMarkerTask;
import app.aftersales.EvaluateCallback;
import app.aftersales.InfoWindowTask;
import app.aftersales.OrderDetailCallback;
import app.aftersales.OrderVNumCallback;
import app.aftersales.PolylineTask;
import app.aftersales.ReserveCountdownTimer;
import app.aftersales.ReverseTimeCallback;
import e.o.a.c.o.upgrade.DateUtils;
import app.thread.MainThreadHandler;
import e.o.a.c.o.router.RouterNavigator;
import app.device.ui.dialog.ListPickerDialog;
import app.image.ImageLoader;
import app.share.wechat.WechatShare;
import app.shop.analytics.UserTracker;
import app.shop.misc.WechatShareService;
import app.ui.floating.FloatViewManager;
import app.ui.picker.api.DateTimeListener;
import app.util.AppUtils2;
import app.util.CollectionUtils;
import device.select.OrderProcessAdapter;
import order.preorder.api.PreOrderApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Registered with the router under scheme cpshopping, host service and path /calldetailpage, and
 * exported. The activity implements the click, long-click, route-plan and date-time listener
 * interfaces itself, so most listener registrations here pass this.
 */
@RouterUri(host = "service", path = "/calldetailpage", scheme = "cpshopping", exported = true)
public class AfterSalesDetailsActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRoutePlanSearchListener, DateTimeListener, View.OnLongClickListener {
    public LinearLayout fabLayout;
    public LinearLayout llPay;
    public TextView tvPayAmount;
    public TextView tvCancelOrder;
    public TextView tvCall;
    public TextView tvElectricReport;
    public CommentView commentView;
    public TextView tvGcsName;
    public TextView tvGcsAvgTime;

    public ImageView ivDeviceHead;
    public TextView tvDeviceName, tvWorkTime, tvDeviceCode;
    public TextView tvAddress;

    public TextView tvOrderProcess;
    public LinearLayout linOrderDetail;
    public RecyclerView processRecycler;
    public OrderProcessAdapter processAdapter;
    public LinearLayout processNoData;

    public TextView tvOrderDetail;
    public TextView tvOrderNo;
    public TextView tvOrderNoOrder;
    public TextView tvOrderStatus;
    public TextView tvTimeRemain;
    public LinearLayout llSettingTime;
    public TextView tvSettingTime;
    public TextView tvSettingTimeClick;
    public ImageView ivEditTime;

    public TextView tvBack;
    public SlidingUpPanelLayout slidingLayout;
    public TextView tvServiceRise;
    public LinearLayout linTop;

    public MapView mapView;
    public AMap aMap;
    public UiSettings uiSettings;

    /**
     * Collects every engineer and call point included so far and is never cleared, so each camera
     * move fits all points seen, including those from earlier loads.
     */
    public final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    /**
     * Set to true only by the second route-search callback. While it is false, bindAfterSalesData
     * starts the route searches on each load.
     */
    public boolean mapLoaded;
    public Marker startMarker;
    public Marker endMarker;

    /**
     * fabLayout is shown whenever this is above zero. bindAfterSalesData adds to it, and nothing
     * in this class lowers it.
     */
    public int pendingCount;
    public LinearLayout expectArriveLayout;
    public TextView expectArriveText;
    /**
     * Latest order data, null until a load succeeds with code 0. Most handlers check it for null
     * before reading it.
     */
    public AfterSalesDataObj afterSalesData;

    @NonNull
    public final PreOrderApi preOrderApi = new PreOrderApi();
    /**
     * Cached virtual-number response. The call button dials its data directly when that data is
     * non-empty instead of querying again.
     */
    public OrderVNumBean callData;
    /**
     * Order key passed to every preOrderApi request. initData replaces it with the intent extra.
     */
    public String serveOrderNo = "";
    public String startTime, endTime;
    /**
     * True when the order's mpAppTime equals "1". It decides whether the reservation time can be
     * set or edited.
     */
    public boolean allowChangeTime = false;
    /**
     * Replaced, never stacked, by startReserveCountdown, and cancelled in onDestroy.
     */
    public CountDownTimer reserveTimer;

    /**
     * Cancels any running reserve timer before it creates a new 30-second timer that ticks every
     * second, so repeated calls never leave two timers running.
     */
    public static void startReserveCountdown(AfterSalesDetailsActivity activity) {
        if (activity.reserveTimer != null) {
            activity.reserveTimer.cancel();
        }
        activity.reserveTimer = new ReserveCountdownTimer(activity, 30000L, 1000L);
        activity.reserveTimer.start();
    }

    /**
     * Runs the same order query as initData again with the stored serveOrderNo and a new
     * OrderDetailCallback.
     */
    public static void refreshOrderDetail(AfterSalesDetailsActivity activity) {
        activity.preOrderApi.queryPreOrder(activity.context, activity.serveOrderNo, new OrderDetailCallback(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sales_details;
    }

    /**
     * Looks up every view the rest of the class uses and configures the map. initData, the bind
     * code and the click handlers all assume these fields are non-null.
     */
    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_back);
        mapView = findViewById(R.id.map);
        slidingLayout = findViewById(R.id.sliding_layout);

        tvOrderDetail = findViewById(R.id.tv_order_detail);
        tvOrderNo = findViewById(R.id.cpmainbox_order_detail_no);
        tvOrderNoOrder = findViewById(R.id.cpmainbox_order_detail_order_no);
        tvOrderStatus = findViewById(R.id.cpmainbox_order_detail_status);
        tvTimeRemain = findViewById(R.id.cpmainbox_order_detail_time_remain);

        tvOrderProcess = findViewById(R.id.tv_order_process);
        linOrderDetail = findViewById(R.id.lin_order_detail);
        processRecycler = findViewById(R.id.process_recycler);
        processNoData = findViewById(R.id.process_no_data);

        llSettingTime = findViewById(R.id.cpmainbox_order_detail_setting_time);
        tvSettingTime = findViewById(R.id.tv_setting_time);
        tvSettingTimeClick = findViewById(R.id.tv_setting_time_click);
        ivEditTime = findViewById(R.id.tv_setting_time_edit);

        commentView = findViewById(R.id.comment_view);
        tvGcsName = findViewById(R.id.tv_gcs_name);
        tvGcsAvgTime = findViewById(R.id.tv_gcs_avg_time);

        tvDeviceName = findViewById(R.id.tv_sb_name);
        ivDeviceHead = findViewById(R.id.iv_sb_head);
        tvWorkTime = findViewById(R.id.tv_sb_work_time);
        tvDeviceCode = findViewById(R.id.tv_sb_code);
        tvAddress = findViewById(R.id.tv_sb_address);

        tvCancelOrder = findViewById(R.id.tv_cancel_order);
        tvElectricReport = findViewById(R.id.tv_electric_report);
        tvCall = findViewById(R.id.tv_call);
        llPay = findViewById(R.id.ll_pay);
        fabLayout = findViewById(R.id.cpmainbox_include_detail_fab_layout);
        tvPayAmount = findViewById(R.id.cpmainbox_order_detail_pay_amount);

        // The privacy show and agree calls for both the map SDK and the search SDK come before
        // mapView.getMap() here and before any RouteSearch is built in searchDrivingRoute. The
        // SDKs expect these calls before they are used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        linTop = findViewById(R.id.lin_top);
        // tvServiceRise is looked up inside linTop, not across the whole window.
        tvServiceRise = linTop.findViewById(R.id.tv_service_rise);
        // getMap is called only while aMap is still null, and initData repeats the same guard, so
        // the map object is fetched once.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoPosition(2);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setGestureScaleByMapCenter(true);

        // The detail tab starts selected. bindAfterSalesData reads tvOrderProcess.isSelected() to
        // choose between the process list and its empty view.
        tvOrderDetail.setSelected(true);
        tvOrderProcess.setSelected(false);

        tvOrderDetail.setOnClickListener(this);
        tvOrderProcess.setOnClickListener(this);
        tvServiceRise.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvOrderNo.setOnLongClickListener(this);
        tvOrderNoOrder.setOnLongClickListener(this);
        CollectionUtils.applyClick(tvSettingTimeClick, this);
        CollectionUtils.applyClick(ivEditTime, this);
        CollectionUtils.applyClick(tvElectricReport, this);
        CollectionUtils.applyClick(tvCall, this);
        CollectionUtils.applyClick(llPay, this);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent. That null replaces the empty
        // default and is then passed to every order query.
        serveOrderNo = getIntent().getStringExtra("serveOrderNo");
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
        // 面板高度取屏幕高度的一半
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // With no WindowManager the height is -1, and integer division gives a panel height of 0.
        // Otherwise a screen 1920 pixels high gives a 960-pixel collapsed panel.
        int screenHeight;
        if (windowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            screenHeight = point.y;
        }
        slidingLayout.setPanelHeight(screenHeight / 2);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Starts the first order load for serveOrderNo, using a callback that holds this activity.
        preOrderApi.queryPreOrder(context, serveOrderNo, new OrderDetailCallback(this));
    }

    @Override
    public void initListener() {
    }

    /**
     * Opens the web view page through the router, with the URL as the only "url" parameter.
     */
    public final void openWebView(String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        RouterNavigator.openPageWithParams(context, "cpshopping://service/dwebviewpage", params, 2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initView, so this call needs initView to have run inside
        // super.onCreate. The MapView must receive onCreate for its own lifecycle.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * 调用Order详情接口回调
     */
    public final void bindAfterSalesData(String afterSalesBeanJson) {
        // Parses with fastjson. A null result or any code other than 0 returns at once, leaving
        // the screen and afterSalesData unchanged.
        AfterSalesBean afterSalesBean = JSON.parseObject(afterSalesBeanJson, AfterSalesBean.class);
        if (afterSalesBean == null || afterSalesBean.getCode() != 0) {
            return;
        }
        // afterSalesData is replaced even when the new data is null. A null only skips the binding
        // block, and the routing part below then returns early unless mapLoaded is already true.
        afterSalesData = afterSalesBean.getData();
        if (afterSalesData == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else {
            // 订单编号
            String orderNo = "暂无";
            // The order number falls back from orderNo to preOrderNo to 暂无. copyOrderNo uses the
            // same chain, so the copied value matches the one shown.
            if (TextUtils.isEmpty(afterSalesData.getOrderNo())) {
                if (!TextUtils.isEmpty(afterSalesData.getPreOrderNo())) {
                    orderNo = afterSalesData.getPreOrderNo();
                }
            } else {
                orderNo = afterSalesData.getOrderNo();
            }
            // The label switches to the order-number string only when orderNo itself is non-empty,
            // so a preOrderNo appears under the pre-order label.
            int nameId = R.string.cpmainbox_call_detail_preno;
            if (!TextUtils.isEmpty(afterSalesData.getOrderNo())) {
                nameId = R.string.cpmainbox_call_detail_no;
            }
            // Both number views get the same text and copy link. The waiting branch below decides
            // whether tvOrderNoOrder stays visible.
            setCopyableText(tvOrderNo, orderNo, nameId);
            setCopyableText(tvOrderNoOrder, orderNo, nameId);
            tvOrderStatus.setText(afterSalesData.getStatusTxt());

            // 预约时间
            allowChangeTime = StringUtils.equals("1", (CharSequence) afterSalesData.getMpAppTime());
            // allowChangeTime picks the editable control. With no request time, the tappable
            // setting text replaces the static 暂无. With a request time, the time is shown and the
            // edit icon appears when changes are allowed.
            if (TextUtils.isEmpty(afterSalesData.getRequestTime())) {
                ivEditTime.setVisibility(View.GONE);
                tvSettingTime.setVisibility(allowChangeTime ? View.GONE : View.VISIBLE);
                tvSettingTime.setText("暂无");
                tvSettingTimeClick.setVisibility(allowChangeTime ? View.VISIBLE : View.GONE);
            } else {
                tvSettingTimeClick.setVisibility(View.GONE);
                ivEditTime.setVisibility(allowChangeTime ? View.VISIBLE : View.GONE);
                tvSettingTime.setVisibility(View.VISIBLE);
                tvSettingTime.setText(afterSalesData.getRequestTime());
            }

            try {
                // A null or non-numeric ticket status throws NumberFormatException here. That
                // skips every visibility change, pendingCount update and the waiting countdown in
                // this try block, so the earlier visibilities stay.
                int integerStatus = Integer.parseInt(afterSalesData.getTicketStatus());
                // For example, status 5 with an evaluation URL shows service rise, report and
                // call, and hides cancel. Status 1 shows call and cancel only. Status 0 shows
                // cancel only.
                int serviceRise = integerStatus == 5 ? View.VISIBLE : View.GONE;
                int callReport = integerStatus >= 5 && !TextUtils.isEmpty(afterSalesData.getEvaluationUrl()) ? View.VISIBLE : View.GONE;
                int callPhone = integerStatus != 0 ? View.VISIBLE : View.GONE;
                int cancelOrder = integerStatus < 2 ? View.VISIBLE : View.GONE;

                tvServiceRise.setVisibility(serviceRise);
                tvElectricReport.setVisibility(callReport);
                tvCall.setVisibility(callPhone);
                tvCancelOrder.setVisibility(cancelOrder);

                // pendingCount follows the cancel, call and report actions just made visible.
                // Status 1 adds 2, and status 5 with a report URL also adds 2.
                if (integerStatus < 2) {
                    // 待取消
                    pendingCount += 1;
                }
                if (integerStatus != 0) {
                    // 待呼叫
                    pendingCount += 1;
                }
                if (callReport == View.VISIBLE) {
                    // 待评价
                    pendingCount += 1;
                }
                // Waiting mode needs both the "ZVO2" process type and a non-empty graExpireTime.
                // It swaps the second order number and the time row for the remaining-time text
                // and starts the waiting countdown.
                boolean isPrePay = StringUtils.equals("ZVO2", (CharSequence) afterSalesData.getProcessType());
                boolean isWaitStatus = isPrePay && !TextUtils.isEmpty(afterSalesData.getGraExpireTime());

                fabLayout.setVisibility(pendingCount > 0 ? View.VISIBLE : View.GONE);
                if (isWaitStatus) {
                    tvTimeRemain.setVisibility(View.VISIBLE);
                    tvOrderNoOrder.setVisibility(View.GONE);
                    llSettingTime.setVisibility(View.GONE);
                    //等待状态
                    startWaitingCountdown(afterSalesData.getGraExpireTime());
                } else {
                    tvTimeRemain.setVisibility(View.GONE);
                    tvOrderNoOrder.setVisibility(View.VISIBLE);
                    llSettingTime.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }

            // 设备信息
            tvDeviceName.setText(TextUtils.isEmpty(afterSalesData.getDeviceAlias()) ? afterSalesData.getSerialNo() : afterSalesData.getDeviceAlias());
            // The name line above falls back to the serial number when there is no alias, so the
            // same serial can appear in both name and code.
            tvDeviceCode.setText(afterSalesData.getSerialNo());
            tvAddress.setText(afterSalesData.getCallAddress());
            // totalTime is formatted into the cpmainbox_call_hour string, or shows 暂无 when empty.
            // The engineer's average duration below follows the same rule.
            String totalTime = TextUtils.isEmpty(afterSalesData.getTotalTime()) ? "暂无" : getResources().getString(R.string.cpmainbox_call_hour, afterSalesData.getTotalTime());
            tvWorkTime.setText(totalTime);
            // Shows the default device icon when the image is missing.
            ImageLoader.load(context, afterSalesData.getDeviceImage(), ivDeviceHead, R.mipmap.icon_default_device);

            // 工程师信息
            EngineerInfoBean engineerInfo = afterSalesData.getEngineerInfo();
            // A null engineer skips the name, stars and average time, so those views keep whatever
            // they showed before.
            if (engineerInfo == null) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            } else {
                tvGcsName.setText(engineerInfo.getBpName());
                // For scores up to 100 the star count is score / 20 with integer division: 87
                // gives 4 and 100 gives 5. Anything above 100 is capped at 5, and a non-numeric
                // score leaves the stars unchanged.
                if (engineerInfo.getSatscore() != null) {
                    try {
                        int score = Integer.parseInt(engineerInfo.getSatscore());
                        if (score <= 100) {
                            // 百分制换算为星数，超过100按5颗星
                            score = score / 20;
                        } else {
                            score = 5;
                        }
                        commentView.setStars(score);
                    } catch (NumberFormatException e) {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }
                }
                String time = !TextUtils.isEmpty(engineerInfo.getAverageDuration()) ? getResources().getString(R.string.cpmainbox_call_hour, engineerInfo.getAverageDuration()) : "暂无";
                tvGcsAvgTime.setText(time);
            }

            // 订单订单过程
            List<OrderNodeItem> orderNodeList = afterSalesData.getOrderNodeList();
            // With no nodes, the empty view shows only while the process tab is selected. With
            // nodes, the recycler shows only while that tab is selected, matching the tab toggling
            // in onClick.
            if (CollectionUtils.isEmpty(orderNodeList)) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                processNoData.setVisibility(tvOrderProcess.isSelected() ? View.VISIBLE : View.GONE);
                processRecycler.setVisibility(View.GONE);
            } else {
                processNoData.setVisibility(View.GONE);
                processRecycler.setVisibility(tvOrderProcess.isSelected() ? View.VISIBLE : View.GONE);
                // Reverses the parsed list in place, so the node that came last becomes index 0
                // and is flagged "1" as the first entry.
                Collections.reverse(orderNodeList);
                processAdapter = new OrderProcessAdapter(context, new ArrayList<>(IntStream.range(0, orderNodeList.size()).mapToObj(i -> {
                    OrderNodeItem item = orderNodeList.get(i);
                    String first = i == 0 ? "1" : "0";
                    // DateUtils reformats each operating time from yyyy-MM-dd HH:mm:ss.S to MM.dd
                    // HH:mm.
                    String time = DateUtils.convertDateFormat(item.getOperatingTime(), "yyyy-MM-dd HH:mm:ss.S", "MM.dd HH:mm");
                    String title = item.getDescription();
                    String desc = item.getRemark();
                    return new OrderProcessBean(time, first, title, desc);
                }).collect(Collectors.toList())));
                processRecycler.setLayoutManager(new LinearLayoutManager(context));
                processRecycler.setAdapter(processAdapter);
            }

            // 支付数据
            OrderPayData payData = afterSalesData.getOrderPayment();
            String orderStatus;
            // orderStatus is assigned inside the condition, so the block uses it only when payData
            // exists and its status is non-empty.
            if (payData != null && !TextUtils.isEmpty(orderStatus = payData.getOrderStatus())) {
                // The pay row shows for statuses -1, 1, 3, 4 and 6, compared as strings: "3"
                // matches, but "2" or "03" does not.
                boolean isPayVisibility = IntStream.of(-1, 1, 3, 4, 6).mapToObj(String::valueOf).anyMatch(i -> i.equals(orderStatus));
                tvPayAmount.setText(getResources().getString(R.string.cpmainbox_call_detail_pay, payData.getOrderAmount()));
                llPay.setVisibility(isPayVisibility ? View.VISIBLE : View.GONE);

                pendingCount += isPayVisibility ? 0 : 1;
                fabLayout.setVisibility(pendingCount > 0 ? View.VISIBLE : View.GONE);
            } else {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }

            // 工程师位置
            engineerLocation:
            if (afterSalesData != null && afterSalesData.getEngineerInfo() != null) {
                // The engineer position comes from srvLatitude and srvLongitude. A parse failure
                // breaks out of the labelled block, leaving the old marker and the camera as they
                // were.
                EngineerInfoBean info = afterSalesData.getEngineerInfo();
                String latAStr = info.getSrvLatitude(), longAStr = info.getSrvLongitude();

                double latA, longA;
                try {
                    latA = Double.parseDouble(latAStr);
                    longA = Double.parseDouble(longAStr);
                } catch (NumberFormatException e) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    break engineerLocation;
                }

                final LatLng latLng = new LatLng(latA, longA);
                // Adds the point to the shared bounds, then animates the camera to fit every
                // included point with 100 pixels of padding.
                boundsBuilder.include(latLng);
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));

                // The previous engineer marker is destroyed before the new one is added, so
                // repeated loads do not stack markers.
                if (endMarker != null) {
                    endMarker.destroy();
                }
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title("标题").snippet("详细信息");
                // 获取点标记资源文件
                Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.cpmainbox_icon_gcs_header);
                Bitmap viewBitmap = null;
                Bitmap bitmap = null;
                if (drawable != null) {
                    // 用一个空的 Bitmap 对象绑定 Drawable 对象
                    Canvas canvas = new Canvas();
                    // Draws the drawable at its intrinsic size into an ARGB_8888 bitmap so that it
                    // can be scaled for the marker icon.
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // 用 Drawable 中的内容填充空的 Bitmap
                    drawable.draw(canvas);
                }
                if (!CollectionUtils.isEmptyBitmap(bitmap)) {
                    // Scales the icon to 128×128 pixels. createScaledBitmap can return the same
                    // object when the size already matches, so the source is recycled only when a
                    // separate bitmap was made.
                    viewBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true);
                    if (!bitmap.isRecycled() && viewBitmap != bitmap) {
                        bitmap.recycle();
                    }
                }
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(viewBitmap);
                markerOptions.icon(descriptor);
                endMarker = aMap.addMarker(markerOptions);
                // Runs the info-window task on the main thread only after endMarker holds the new
                // marker.
                MainThreadHandler.post(new InfoWindowTask(this));
            }

            // 再呼叫设备位置
            callLocation:
            if (afterSalesData != null) {
                // The call location uses callLatitude and callLongitude. As in the engineer block,
                // numbers that fail to parse break out without moving the camera.
                String latRStr = afterSalesData.getCallLatitude(), longRStr = afterSalesData.getCallLongitude();
                double latR, longR;
                try {
                    latR = Double.parseDouble(latRStr);
                    longR = Double.parseDouble(longRStr);
                } catch (NumberFormatException e) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    break callLocation;
                }

                final LatLng latLng = new LatLng(latR, longR);
                boundsBuilder.include(latLng);
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
                // The device marker is handed to DeviceMarkerTask on a background thread, unlike
                // the engineer marker above, which is built inline.
                MainThreadHandler.runInBackground(new DeviceMarkerTask(this, latLng));
            }
        }

        // Route searches run only until mapLoaded becomes true. After that, later loads just build
        // a message and skip routing.
        if (mapLoaded) {
            String msg = "isMapLoaded: " + mapLoaded;
        } else {
            if (afterSalesData == null || afterSalesData.getEngineerInfo() == null) {
                return;
            }
            String latAStr = afterSalesData.getEngineerInfo().getSrvLatitude(), longAStr = afterSalesData.getEngineerInfo().getSrvLongitude();
            String latBrStr = afterSalesData.getEngineerInfo().getZzenggpsLatr(), longBrStr = afterSalesData.getEngineerInfo().getZzenggpsLongr();

            // When the engineer has both srv and zzenggps coordinates, the first search runs from
            // the zzenggps point to the srv point. Its callback, seeing firstRouteSearch still
            // true, then starts the search from srv to the call location.
            if (!TextUtils.isEmpty(latAStr) && !TextUtils.isEmpty(longAStr) && !TextUtils.isEmpty(latBrStr) && !TextUtils.isEmpty(longBrStr)) {
                try {
                    searchDrivingRoute(new LatLonPoint(Double.parseDouble(latBrStr), Double.parseDouble(longBrStr)),
                            new LatLonPoint(Double.parseDouble(latAStr), Double.parseDouble(longAStr)));
                } catch (NumberFormatException e) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }
                // Returning here skips the tracker call at the end, as the early return above
                // does.
                return;
            }
            // Without zzenggps coordinates only one search runs. firstRouteSearch is cleared first
            // so that this single search's callback sets mapLoaded.
            firstRouteSearch = false;
            searchNowRoute();
        }
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so a pending onFinish cannot re-query the order after the
        // activity is destroyed.
        if (reserveTimer != null) {
            reserveTimer.cancel();
        }
        if (waitingTimer != null) {
            waitingTimer.cancel();
        }
        if (mapView != null) {
            // Releases the MapView together with the activity.
            mapView.onDestroy();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        // Long-pressing either order-number view copies the same value as the inline copy link.
        if (id == R.id.cpmainbox_order_detail_no || id == R.id.cpmainbox_order_detail_order_no) {
            // 复制订单编号
            copyOrderNo();
            return true;
        }
        return false;
    }

    /**
     * Drives the pre-pay waiting countdown, separate from reserveTimer, and is replaced on each
     * start.
     */
    public CountDownTimer waitingTimer;

    /**
     * 开始等待倒计时，结束后重新查询订单详情
     */
    public final void startWaitingCountdown(String expireTime) {
        // Cancels any earlier waiting timer so a reload never runs two countdowns that both
        // refresh the order.
        if (waitingTimer != null) {
            waitingTimer.cancel();
        }

        String curTime = TimeUtils.getNowString();
        // Both times are parsed with the same DATE_TIME_FORMAT before subtracting. An expiry 90
        // seconds ahead gives a 90000 ms timer that ticks each second. A past expiry gives a
        // non-positive span, and CountDownTimer then finishes right after start.
        long spanTime = (DateUtils.parseToMillis(expireTime, DateUtils.DATE_TIME_FORMAT) - DateUtils.parseToMillis(curTime, DateUtils.DATE_TIME_FORMAT)) / 1;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        final long REFRESH_INTERVAL = 1000;
        waitingTimer = new CountDownTimer(spanTime, REFRESH_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining-time text is recomputed from expireTime on every tick, not from
                // millisUntilFinished.
                String min = DateUtils.formatDuration(expireTime, 4);
                tvTimeRemain.setText(getResources().getString(R.string.cpmainbox_call_expect_waiting_time, min));
            }

            @Override
            public void onFinish() {
                // When the countdown ends the order is queried again, and the fresh data decides
                // whether waiting mode continues.
                AfterSalesDetailsActivity.refreshOrderDetail(AfterSalesDetailsActivity.this);
            }
        };
        waitingTimer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_setting_time_click || id == R.id.tv_setting_time_edit) {
            // 调整时间
            if (id == R.id.tv_setting_time_click && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                // The setting-time text opens the picker directly once startTime and endTime both
                // hold a range. The edit icon, or a missing range, always queries the reserve time
                // range first.
                showTimePicker(startTime, endTime, afterSalesData.getRequestTime());
                return;
            }
            preOrderApi.queryReserveTimeRange(context, serveOrderNo, new ReverseTimeCallback(this));
        } else if (id == R.id.tv_cancel_order) {
            // 取消订单
            final String[] items = new String[]{"误操作", "对现有接单服务工程师不满意", "暂时不需要维修"};
            // position is used one-based: position 1 sends items[0] as the cancel reason.
            new ListPickerDialog(this, "选择预约时间", items, position -> {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                String item = items[position - 1];
                preOrderApi.cancelOrder(context, serveOrderNo, item, new CancelOrderCallback(AfterSalesDetailsActivity.this));
            }).sheet.show();
        } else if (id == R.id.tv_service_rise) {
            // 服务升起
            if (afterSalesData != null) {
                // Service rise needs the real orderNo. With only a preOrderNo, or no data at all,
                // nothing is queried.
                String orderNo = afterSalesData.getOrderNo();
                if (!TextUtils.isEmpty(orderNo)) {
                    preOrderApi.queryEvaluate(context, orderNo, new EvaluateCallback(this));
                    return;
                }
            }
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else if (id == R.id.tv_electric_report) {
            // 电子报告
            if (afterSalesData != null) {
                // The report button is shown only when this URL is non-empty. "&backApp=1" is
                // appended as it stands, with no "?" added first.
                String orderNo = afterSalesData.getEvaluationUrl();
                if (!TextUtils.isEmpty(orderNo)) {
                    openWebView(orderNo + "&backApp=1");
                    return;
                }
            }
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else if (id == R.id.tv_order_process) {
            // 订单跟踪
            linOrderDetail.setVisibility(View.GONE);
            processRecycler.setVisibility(View.VISIBLE);
            tvOrderDetail.setSelected(false);
            // The tab state set here is what bindAfterSalesData reads on the next load to choose
            // between the process list and its empty view.
            tvOrderProcess.setSelected(true);
        } else if (id == R.id.tv_order_detail) {
            // 订单信息
            linOrderDetail.setVisibility(View.VISIBLE);
            processRecycler.setVisibility(View.GONE);
            tvOrderDetail.setSelected(true);
            tvOrderProcess.setSelected(false);
        } else if (id == R.id.tv_call) {
            // 调用电话
            if (!(callData == null || TextUtils.isEmpty(callData.getData()))) {
                // A cached virtual number is dialled directly. Otherwise the number is requested
                // with preOrderNo, not orderNo.
                callEngineer(callData.getData());
            } else {
                if (afterSalesData != null) {
                    String preOrderNo = afterSalesData.getPreOrderNo();
                    preOrderApi.queryVirtualNumber(context, preOrderNo, new OrderVNumCallback(this));
                } else {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }
            }
        } else if (id == R.id.ll_pay) {
            // 小程序支付
            if (afterSalesData != null && !TextUtils.isEmpty(afterSalesData.getOrderNo())) {
                // The payment page path carries orderNo and the user's phone number as query
                // parameters. An empty orderNo skips the launch.
                ShareContent shareContent = new ShareContent();
                String miniPath = "/pages/smartPay/index?id=" + afterSalesData.getOrderNo() + "&phone=" + afterSalesData.getUserTelNo();
                shareContent.setPath(miniPath);
                shareContent.setUserName("YOUR_MINIPROGRAM_ID");
                shareContent.setMiniprogramType(0);
                shareContent.setWebpageUrl("");
                shareContent.setContext(context);

                // The share service is looked up by route path and launched only when it is found.
                WechatShareService shareService = AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");
                if (shareService != null) {
                    ((WechatShare) shareService).launchMiniProgram(context, shareContent);
                }
            } else {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
        }
    }

    /**
     * Created on the first search and reused after that, with this activity as its plan listener.
     */
    public RouteSearch routeSearch;

    /**
     * 是否为首次路线搜索
     */
    public boolean firstRouteSearch = true;

    /**
     * 获取最新的路线
     */
    public final void searchNowRoute() {
        // Second route leg, from the engineer's srv position to the call location. If any
        // coordinate string is empty, it logs instead of searching.
        if (afterSalesData == null || afterSalesData.getEngineerInfo() == null) {
            return;
        }
        String latRStr = afterSalesData.getCallLatitude(), longRStr = afterSalesData.getCallLongitude();
        String latAStr = afterSalesData.getEngineerInfo().getSrvLatitude(), longAStr = afterSalesData.getEngineerInfo().getSrvLongitude();
        if (!TextUtils.isEmpty(latRStr) && !TextUtils.isEmpty(longRStr) && !TextUtils.isEmpty(latAStr) && !TextUtils.isEmpty(longAStr)) {
            try {
                searchDrivingRoute(new LatLonPoint(Double.parseDouble(latAStr), Double.parseDouble(longAStr)),
                        new LatLonPoint(Double.parseDouble(latRStr), Double.parseDouble(longRStr)));
            } catch (NumberFormatException e) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
        } else {
            String msg = "searchNowRoute latr = " + latRStr +
                    ", longr = " + longRStr +
                    ", lata = " + latAStr +
                    ", longa = " + longAStr;
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }

    /**
     * 搜索路径
     */
    public final void searchDrivingRoute(LatLonPoint from, LatLonPoint to) {
        // Builds a drive-plan query between the two points and starts it. The result arrives
        // asynchronously in onDriveRoutePlanSearched.
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        // Strategy 12, a departure time of now in epoch seconds plus 5, and 300 are passed to
        // DrivePlanQuery as they stand.
        int strategy = 12;
        int currentTime = (int) (System.currentTimeMillis() / 1000) + 5;
        final int defaultSpeed = 300;
        RouteSearch.DrivePlanQuery query = new RouteSearch.DrivePlanQuery(fromAndTo, currentTime, defaultSpeed, strategy);
        // If the RouteSearch constructor throws, routeSearch stays null and the next call tries to
        // build it again.
        if (routeSearch == null) {
            try {
                routeSearch = new RouteSearch(context);
                routeSearch.setOnRoutePlanSearchListener(this);
            } catch (AMapException e) {
                String msg = "searchPoly AMapException: " + e.getMessage();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                return;
            }
        }
        routeSearch.calculateDrivePlanAsyn(query);
    }

    /**
     * 路线搜索回调
     */
    @Override
    public void onDriveRoutePlanSearched(DriveRoutePlanResult driveRoutePlanResult, int resultCode) {
        // Success is judged only by a non-empty path list, and only the first path is drawn.
        if (driveRoutePlanResult == null || driveRoutePlanResult.getPaths() == null || driveRoutePlanResult.getPaths().isEmpty()) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else {
            List<LatLonPoint> route = new ArrayList<>();
            DrivePlanPath path = driveRoutePlanResult.getPaths().get(0);
            List<DrivePlanStep> routeStepList = path.getSteps();
            String msg = "routeStepList:" + routeStepList.size();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // Step polylines are joined in order into one point list. Null points are then dropped
            // during conversion to LatLng.
            for (int i = 0; i < routeStepList.size(); ++i) {
                List<LatLonPoint> latLonPoints = routeStepList.get(i).getPolyline();
                route.addAll(latLonPoints);
            }

            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < route.size(); i++) {
                LatLonPoint nodeLatLon = route.get(i);
                if (nodeLatLon != null) {
                    latLngs.add(new LatLng((nodeLatLon.getLatitude()), (nodeLatLon.getLongitude())));
                }
            }

            // One descriptor and one index per point give the whole line a single texture: gray
            // for the first (zzenggps) search, red for the current-route search.
            List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
            List<Integer> drawIndexList = new ArrayList<>();
            BitmapDescriptor bitmapDescriptorColor =
                    BitmapDescriptorFactory.fromResource(firstRouteSearch ? R.drawable.cpmainbox_icon_gray_alr : R.drawable.cpmainbox_icon_red_alr);
            for (int i = 0; i < latLngs.size(); i++) {
                drawIndexList.add(i);
                bitmapDescriptors.add(bitmapDescriptorColor);
            }
            // Drawing is posted to the main thread because this callback may not run on it.
            MainThreadHandler.post(new PolylineTask(this, bitmapDescriptors, drawIndexList, latLngs));
            // The first result starts the second search, and the second result marks the map
            // loaded, which stops bindAfterSalesData from searching again. With zzenggps data the
            // order is: gray search, red search, then mapLoaded becomes true.
            if (firstRouteSearch) {
                firstRouteSearch = false;
                searchNowRoute();
            } else {
                mapLoaded = true;
            }
        }
    }

    /**
     * 地图信息窗内容：工程师预计到达时间
     */
    public final View createExpectArriveView() {
        // Built once and cached. The arrival text is fixed from the data present at that moment
        // and is not refreshed by later loads. The time converts from yyyyMMddHHmmss to MM.dd
        // HH:mm and falls back to 暂无 when it is empty or cannot be converted.
        if (expectArriveLayout == null) {
            expectArriveLayout = new LinearLayout(this);
            expectArriveLayout.setOrientation(LinearLayout.VERTICAL);
            expectArriveLayout.setPadding(10, 10, 10, 20);
            expectArriveText = new TextView(this);
            String expectTime = "暂无";
            if (afterSalesData != null && !TextUtils.isEmpty(afterSalesData.getExpectArriveTime())) {
                expectTime = DateUtils.convertDateFormat(afterSalesData.getExpectArriveTime(), "yyyyMMddHHmmss", "MM.dd HH:mm");
                expectTime = TextUtils.isEmpty(expectTime) ? "暂无" : expectTime;
            }
            expectArriveText.setText(getResources().getString(R.string.cpmainbox_call_expect_arrive_time, expectTime));
            expectArriveText.setTextColor(Color.BLACK);
            expectArriveLayout.setBackgroundResource(R.drawable.shape_round_gray_bg);
            expectArriveLayout.addView(expectArriveText);
        }
        return expectArriveLayout;
    }

    public final void callEngineer(String number) {
        // Requires engineer info even though the number is passed in. ACTION_DIAL only opens the
        // dialer with the number filled in; it does not place the call.
        if (afterSalesData == null || afterSalesData.getEngineerInfo() == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        String toastText = "工程师电话为空";
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(this, toastText);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + number);
        if (uri != null) {
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void applyDateTime(int year, int month, int day, int hour, int minute, int second, String dateTime) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Rejects picks outside the startTime–endTime range with a toast, and sends in-range picks
        // as the full dateTime string. This class never assigns startTime or endTime itself.
        if (DateUtils.isOutsideRange(startTime, endTime, dateTime, "yyyy-MM-dd HH:mm:ss")) {
            ToastUtils.show(context, (Object) "预约时间不在可预约时间范围内");
        } else {
            preOrderApi.changeReserveTime(context, serveOrderNo, dateTime, new ChangeReserveTimeCallback(this));
        }
    }

    public final void showTimePicker(String startJson, String endJson, String requestTime) {
        // Needs both range bounds; if either is empty the picker is not shown.
        if (TextUtils.isEmpty(startJson) || TextUtils.isEmpty(endJson)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }

        Calendar requestTimeCalendar = Calendar.getInstance();
        Calendar startTimeCalendar = Calendar.getInstance();
        Calendar endTimeCalendar = Calendar.getInstance();

        // Bounds that fail to parse fall back to the current time, so if both fail the range
        // shrinks to now.
        Date startDate = DateUtils.parseDate(startJson, "yyyy-MM-dd HH:mm:ss");
        startTimeCalendar.setTime(startDate != null ? startDate : new Date());

        Date endDate = DateUtils.parseDate(endJson, "yyyy-MM-dd HH:mm:ss");
        endTimeCalendar.setTime(endDate != null ? endDate : new Date());

        if (!TextUtils.isEmpty(requestTime)) {
            Date requestDate = DateUtils.parseDate(requestTime, "yyyy-MM-dd HH:mm:ss");
            requestTimeCalendar.setTime(requestDate != null ? requestDate : new Date());
        }

        DatimePicker picker = new DatimePicker(this);
        picker.setTitle("选择预约时间");
        picker.setDisplayOptions(1, 10, -1);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatimePickedListener(this);

        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);
        // isSet(YEAR) chooses the initial wheel value: the request-time calendar, or one day ahead
        // from DatimeEntity.dayOnFuture(1).
        boolean isSet = requestTimeCalendar.isSet(Calendar.YEAR);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        DatimeEntity start = toDatimeEntity(startTimeCalendar);
        DatimeEntity end = toDatimeEntity(endTimeCalendar);
        DatimeEntity defaultValue = isSet ? toDatimeEntity(requestTimeCalendar) : DatimeEntity.dayOnFuture(1);
        wheelLayout.setRange(start, end, defaultValue);
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeLabel("时", "分", "秒");
        picker.show();
    }

    /**
     * Returns the cached arrival view for whichever marker is passed in.
     */
    public static View getInfoWindowView(AfterSalesDetailsActivity activity, Marker marker) {
        return activity.createExpectArriveView();
    }

    public static void onOrderNoCopyClick(AfterSalesDetailsActivity activity) {
        activity.copyOrderNo();
    }

    public static void onOrderDetailLoaded(AfterSalesDetailsActivity activity, String json) {
        activity.bindAfterSalesData(json);
    }

    public static void onOpenWebView(AfterSalesDetailsActivity activity, String url) {
        activity.openWebView(url);
    }

    /**
     * Calendar months are zero-based, so MONTH 0 becomes month 1. Hours come from HOUR_OF_DAY
     * (0–23), and seconds are not copied into the entity.
     */
    public final DatimeEntity toDatimeEntity(Calendar calendar) {
        int year, month, day, hour, minute;
        DatimeEntity entity = new DatimeEntity();
        DateEntity dateEntity = new DateEntity();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        dateEntity.setYear(year);
        dateEntity.setDay(day);
        dateEntity.setMonth(month);

        TimeEntity startTime = new TimeEntity();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        startTime.setHour(hour);
        startTime.setMinute(minute);

        entity.setDate(dateEntity);
        entity.setTime(startTime);
        return entity;
    }

    /**
     * Does nothing before any load. It copies the same orderNo, then preOrderNo, then 暂无 value
     * that the number views show, with a null clip label.
     */
    public final void copyOrderNo() {
        if (afterSalesData == null) {
            return;
        }
        String orderNo = TextUtils.isEmpty(afterSalesData.getOrderNo()) ?
                (TextUtils.isEmpty(afterSalesData.getPreOrderNo()) ? "暂无" : afterSalesData.getPreOrderNo()) : afterSalesData.getOrderNo();

        ClipboardManager cm = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText(null, orderNo);
            cm.setPrimaryClip(mClipData);
            String toastText = "复制成功".length() == 0 ? "toast nothing" : "复制成功";
            ToastUtils.show(this, toastText);
        }
    }

    /**
     * Sets the view text to the formatted label plus a " | 复制" suffix. SpanUtils applies
     * setClickSpan to the piece appended last, so only the suffix is tappable, and tapping it
     * copies the order number.
     */
    public final void setCopyableText(TextView tv, String content, int fullTextResId) {
        SpanUtils spanUtils = SpanUtils.with(tv);
        spanUtils.append(getResources().getString(fullTextResId, content));
        String copyableText = " | 复制";
        spanUtils.append(copyableText);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfterSalesDetailsActivity.this.copyOrderNo();
            }
        };
        // A ClickableSpan receives taps only through a movement method such as LinkMovementMethod.
        // It is set only when the view has none yet, so an existing one is kept.
        if (tv != null && tv.getMovementMethod() == null) {
            TextView newTextView = tv;
            LinkMovementMethod instance = (LinkMovementMethod) LinkMovementMethod.getInstance();
            newTextView.setMovementMethod(instance);
        }
        spanUtils.setClickSpan(Color.GRAY, false, listener);
        // create() writes the built text into the view that was given to SpanUtils.with.
        spanUtils.create();
    }
}
