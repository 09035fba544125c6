/*
 * Parses the device summary reply, keeps its bean on the fragment, writes six counts into the
 * subtitles of the fragment's device items and then refreshes their adapter.
 */
package app.features.shop.pages.mine.controller.callback;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.shopping.module.mine.bean.DeviceBean;
import com.selbelia.comp.shopping.module.mine.bean.DeviceData;
import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;

/**
 * Puts the device summary counts of the reply into the six summary items, in their fixed order.
 */
public class SummaryCallback implements INetworRequestListener {
    public final MineControllerFragment owner;

    public SummaryCallback(MineControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String reply) {
        try {
            DeviceBean bean = JSON.parseObject(reply, DeviceBean.class);
            DeviceData data = bean == null ? null : bean.getData();
            if (data == null) {
                return;
            }
            owner.deviceBean = bean;
            // Positions are fixed: 0 total, 1 online, 2 offline, 3 device audit, 4 device manager
            // and 5 black user counts, so the list must hold at least six items.
            owner.deviceItems.get(0).subtitle = String.valueOf(data.getTotalQuantity());
            owner.deviceItems.get(1).subtitle = String.valueOf(data.getOnlineQuantity());
            owner.deviceItems.get(2).subtitle = String.valueOf(data.getOfflineQuantity());
            owner.deviceItems.get(3).subtitle = String.valueOf(data.getDeviceAuditQuantity());
            owner.deviceItems.get(4).subtitle = String.valueOf(data.getDeviceManagerQuantity());
            owner.deviceItems.get(5).subtitle = String.valueOf(data.getBlackUserQuantity());
            // If a get throws, the catch skips this refresh, though subtitles set before the throw
            // stay changed.
            owner.deviceItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A coded failure leaves the earlier counts on screen.
     */
    @Override
    public void onFailureWithCode(String msg, int code) {
    }
}
