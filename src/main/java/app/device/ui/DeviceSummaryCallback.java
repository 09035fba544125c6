/*
 * Fills the six device-count tiles of a MineHomeView from a summary reply. The reply is parsed to
 * a DeviceBean and compared with the cached owner.device. An equal bean is dropped; otherwise it
 * replaces the cache, and when its data exists each count is written as text into the subtitles of
 * summaryItems 0 to 5. Empty replies return early, and exceptions only build an error message.
 */
package app.device.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.module.mine.bean.DeviceBean;
import com.selbelia.comp.shopping.module.mine.bean.DeviceData;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

import java.util.Objects;

public class DeviceSummaryCallback implements StringCallback {
    public final MineHomeView owner;

    public DeviceSummaryCallback(MineHomeView owner){
        this.owner = owner;
    }

    @Override
    public void onError(String msg, int errorCode) {
    }

    @Override
    public void onSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            DeviceBean bean = JSON.parseObject(data, DeviceBean.class);
            if (Objects.equals(owner.device, bean)) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                return;
            }
            owner.device = bean;
            DeviceData dt = owner.device.getData();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            if (dt != null) {
                // summaryItems must hold at least six entries in getter order: total, online,
                // offline, audit, manager, black-user. For example, a totalQuantity of 3 becomes
                // subtitle "3".
                owner.summaryItems.get(0).subtitle = String.valueOf(dt.getTotalQuantity());
                owner.summaryItems.get(1).subtitle = String.valueOf(dt.getOnlineQuantity());
                owner.summaryItems.get(2).subtitle = String.valueOf(dt.getOfflineQuantity());
                owner.summaryItems.get(3).subtitle = String.valueOf(dt.getDeviceAuditQuantity());
                owner.summaryItems.get(4).subtitle = String.valueOf(dt.getDeviceManagerQuantity());
                owner.summaryItems.get(5).subtitle = String.valueOf(dt.getBlackUserQuantity());
                // A single notify after all six writes redraws the tiles together.
                owner.summaryAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            TextHelper.appendExceptionMessage(e, TextHelper.newStringBuilderFrom("queryDeviceSummary error:"));
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }
}
