/*
 * Drives the home fragment: it loads the home page through a HomeModel, parses the JSON reply into
 * HomePageData, hands the rows that have a content type to the fragment, and only then starts a
 * device list load whose listener gets this controller. Every method shares the fragment and the
 * context captured at construction, and most fragment calls are skipped when the fragment field is
 * null. onPageResume starts this chain and also sends one Beacon event; reloadHomeData repeats
 * only the device list step.
 */
package com.selbelia.comp.shopping.home.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.bean.device.Device;
import com.selbelia.comp.module.ui.dialog.DeviceInfoCallback;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.HomePageData;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.fragment.HomeFragment;
import com.selbelia.comp.shopping.home.model.HomeModel;
import com.selbelia.comp.shopping.home.network.INetworkRequest;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;

import app.shopping.home.controller.internal.support.DeviceListRequestListener;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragmentController implements CallBack,
        DeviceInfoCallback {
    public HomeFragment fragment;
    /**
     * Built as a HomeModel; each request method casts it back to HomeModel to reach loadHomeMenu
     * and loadDeviceList.
     */
    public final INetworkRequest networkRequest;
    public Context context;
    public Device device;

    public HomeFragmentController(HomeFragment fragment) {
        // The context is read once here; if the fragment has none yet it stays null, and only
        // onPageResume checks for that.
        this.context = fragment.getContext();
        this.fragment = fragment;
        networkRequest = new HomeModel(context);
    }

    /**
     * 打印Tab 及 对应 int值，
     * 打印非法数据
     *
     * @param homePageData 原始数据
     */
    public final List<Rows> filterRows(HomePageData homePageData) {
        List<Rows> rows = new ArrayList<>();
        // Keeps input order: a row with a null or empty conttitleType is logged as JSON at warn
        // level and dropped, and every other row is logged with its name and type and kept. For
        // example, types "1", "" and "3" yield the first and third rows.
        for (Rows row : homePageData.getDataObj().getRows()) {
            if (TextUtils.isEmpty(row.getConttitleType())) {
                PayService.logWarn("com.selbelia.comp.shopping.home.controller.HomeFragmentController", "H==" + JSON.toJSONString(row));
            } else {
                PayService.logError("com.selbelia.comp.shopping.home.controller.HomeFragmentController", row.getConttitleName() + " " + row.getConttitleType());
                rows.add(row);
            }
        }

        return rows;

    }

    public final void showRequestError(int httpStatus) {
        // Only status 500 or 502 produces a toast; any other code is just logged by the caller.
        if (httpStatus == 500 || httpStatus == 502) {
            PayService.showToast(context, context.getString(R.string.module_home_msgsage));
        }
    }

    /**
     * 展示空布局
     */
    public void showEmptyView(@Nullable String emptyTitle, @Nullable String emptyMsg) {
        // Both arguments are ignored; only the fragment's empty view is shown.
        if (fragment != null) {
            fragment.emptyView.showView(true);
        }
    }

    @Override
    public void showNoDevice() {
        if (fragment != null) {
            // With no device, the store info is cleared by passing three empty strings.
            fragment.applyStoreInfo("", "", "");
        }
    }

    public void onPageResume() {
        PayService.logDebug("com.selbelia.comp.shopping.home.controller.HomeFragmentController", "onResume");
        // The home page request starts before the event report, so both run on every resume.
        requestHomePage();
        Map<String, String> testInfo = new HashMap<>();
        testInfo.put("test", "Test");
        // 上报测试事件并打印上报结果
        String eventCode = "500";
        // With the fixed code and one-entry map, only a null context skips the report.
        if (context != null && !TextUtils.isEmpty(eventCode) && testInfo.size() > 0) {
            BeaconEvent event = BeaconEvent.builder().withCode(eventCode).withParams(testInfo).build();
            EventResult result = BeaconReport.getInstance().report(event);
            PayService.logInfo("TAG", "EventResult{ eventID:" + result.eventID
                    + ", errorCode: " + result.errorCode
                    + ", errorMsg: " + result.errMsg + "}");
        }
    }

    public void requestHomePage() {
        ((HomeModel) networkRequest).loadHomeMenu(new INetworRequestListener() {
            @Override
            public void onFailure(String result) {
                // The reply body comes through onFailure(String); a non-empty body is parsed, and
                // an empty or null one is only logged.
                if (!TextUtils.isEmpty(result)) {
                    parseHomePageData(result);
                } else {
                    PayService.logError("com.selbelia.comp.shopping.home.controller.HomeFragmentController", "result==null");
                }
            }

            @Override
            public void onFailureWithCode(String msg, int httpStatus) {
                // Errors that carry an HTTP status are logged and may raise a toast through
                // showRequestError.
                PayService.logError("com.selbelia.comp.shopping.home.controller.HomeFragmentController", msg);
                showRequestError(httpStatus);
            }
        });
    }

    public final void parseHomePageData(String result) {
        try {
            HomePageData homePageData = JSON.parseObject(result, HomePageData.class);

            // A null object, a null dataObj or an empty row list clears the rows with
            // showRows(null) and returns before any device list load; a null row list throws
            // instead and ends in the catch below.
            if (homePageData == null || homePageData.getDataObj() == null || homePageData.getDataObj().getRows().size() == 0) {
                PayService.logWarn("com.selbelia.comp.shopping.home.controller.HomeFragmentController", "homePageData==null");
                if (fragment != null) {
                    fragment.showRows(null);
                }
                return;
            }
            if (fragment != null) {
                // The device list is requested only after the filtered rows are shown, and only
                // while the fragment is set.
                fragment.showRows(filterRows(homePageData));
                ((HomeModel) networkRequest).loadDeviceList(new DeviceListRequestListener(this));
            }
        } catch (Exception e) {
            // Any exception from parsing, filtering or the fragment calls is caught, printed and
            // logged, so none reaches the network callback.
            e.printStackTrace();
            PayService.logError("com.selbelia.comp.shopping.home.controller.HomeFragmentController", "JSON解析失败");
        }

    }

    @Override
    public void onClickPosition(int position) {
        // The clicked position is ignored; every click opens the same goods detail scheme.
        SchemeJumpimp.InstanceHolder.INSTANCE.jump(context, "cpshopping://goods/detail", 2);
    }

    public void reloadHomeData() {
        ((HomeModel) networkRequest).loadDeviceList(new DeviceListRequestListener(this));
    }

    public boolean isDeviceAvailable() {
        // When PayService is disabled, this is always true. When it is enabled, it is true only for
        // a device with rows.
        if (PayService.isEnabled()) {
            return device != null && !CollectionUtils.isEmpty(device.getRows());
        }
        return true;
    }
}
