/*
 * Applies a device-info reply to a MineHomeView. The parsed DeviceInfoBean is compared with the
 * one cached in owner.deviceInfo. An equal bean skips all view work; otherwise it replaces the
 * cache. When the new bean has data, the login-tip and add-device layouts are hidden, the
 * current-device layout and summary list are shown, and the device name and small image are filled
 * in. Errors are ignored, and exceptions are only printed.
 */
package app.device.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.module.mine.bean.DeviceInfoBean;
import com.selbelia.comp.shopping.module.mine.bean.DeviceInfoData;

import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;

import java.util.Objects;

public class DeviceInfoCallback implements StringCallback {
    public final MineHomeView owner;

    public DeviceInfoCallback(MineHomeView owner){
        this.owner = owner;
    }

    @Override
    public void onError(String msg, int errorCode) {
    }

    @Override
    public void onSuccess(String data) {
        try {
            DeviceInfoBean bean = JSON.parseObject(data, DeviceInfoBean.class);
            if (owner.deviceInfo == null && bean == null) {
                return;
            }
            // Equal replies return here, so an unchanged result does not redraw the views or
            // reload the image.
            if (Objects.equals(owner.deviceInfo,bean)){
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                return;
            }
            // The cache is updated before the null checks, so a bean with no data is still kept
            // and later replies are compared against it.
            owner.deviceInfo = bean;

            if (owner.deviceInfo == null) {
                return;
            }

            DeviceInfoData deviceInfoData = owner.deviceInfo.getData();

            if (deviceInfoData == null) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                return;
            }

            owner.loginTipLayout.setVisibility(View.GONE);
            owner.curDeviceLayout.setVisibility(View.VISIBLE);
            owner.addDeviceLayout.setVisibility(View.GONE);
            owner.summaryRecycler.setVisibility(View.VISIBLE);


            String deviceName = deviceInfoData.getDeviceName();
            String picUrl = deviceInfoData.getSpartSmallImage();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            owner.deviceNameText.setText(deviceName);
            // The image loads with the fragment's host activity as context, into deviceIcon.
            ToastUtils2.loadImage(owner.fragment.hostActivity, picUrl, owner.deviceIcon);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
