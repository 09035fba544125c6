/*
 * Reads device info from the statistics reply; when it carries data, the fragment keeps the bean
 * and its device area switches from the login tip and add-device views to the current device and
 * the summary list.
 */
package app.features.shop.pages.mine.controller.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.shopping.module.mine.bean.DeviceInfoBean;
import com.selbelia.comp.shopping.module.mine.bean.DeviceInfoData;
import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;

/**
 * A reply carrying device data switches the device area to the current device, with its name and
 * picture.
 */
public class StatisticsCallback implements INetworRequestListener {
    public final MineControllerFragment owner;

    public StatisticsCallback(MineControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String reply) {
        try {
            DeviceInfoBean bean = JSON.parseObject(reply, DeviceInfoBean.class);
            DeviceInfoData data = bean == null ? null : bean.getData();
            // A reply without data changes nothing, and a coded failure does nothing either.
            if (data == null) {
                return;
            }
            // The bean is stored before any view changes, so it is kept even if a later step
            // throws.
            owner.deviceInfo = bean;
            owner.loginTipLayout.setVisibility(View.GONE);
            owner.currentDeviceLayout.setVisibility(View.VISIBLE);
            owner.addDeviceLayout.setVisibility(View.GONE);
            owner.deviceSummaryList.setVisibility(View.VISIBLE);
            owner.currentDeviceText.setText(data.getDeviceName());
            // The small image loads with the fragment's activity as its context.
            PayService.loadImage(owner.fragment.getActivity(), data.getSpartSmallImage(), owner.deviceImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
    }
}
