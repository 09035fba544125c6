/*
 * Item-click callback that turns a chosen group-buy record into a deposit dialog. It pairs the
 * record's promotion code with the SKU list of the group-buy info bound at construction.
 */
package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;
import e.o.a.c.o.list.OnItemClickListener;
import app.ui.dialog.DepositSelectDialog;

public class GroupBuyRecordClickListener implements OnItemClickListener {
    public final MainEngineDetailHeadView headView;
    public final DeviceDetailInfo.GroupBuyInfo groupBuyInfo;

    public GroupBuyRecordClickListener(MainEngineDetailHeadView headView, DeviceDetailInfo.GroupBuyInfo groupBuyInfo) {
        this.headView = headView;
        this.groupBuyInfo = groupBuyInfo;
    }

    @Override
    public void onItemClick(View view, Object data, int index) {
        // The data must be a GroupBuyRecordItem; any other type throws ClassCastException, and a
        // new dialog is built on each click.
        DeviceDetailInfo.GroupBuyRecordItem item = (DeviceDetailInfo.GroupBuyRecordItem) data;
        new DepositSelectDialog(headView.getContext(), 2, item.promotionRecordCode, groupBuyInfo.skuInfoList)
                .show();
    }
}
