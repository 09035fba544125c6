/*
 * Forwards a row's join-button tap from GroupBuyRecordAdapter.ViewHolder to the listener the
 * adapter was built with. It does nothing when that listener is null.
 */
package app.ui.groupbuy;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import e.o.a.c.o.list.OnItemClickListener;

/**
 * GroupBuyRecordAdapter.ViewHolder 方法内匿名类 OnClickListener 内部点击事件的监听的转发工具类。
 */
public class GroupBuyClickBridge implements OnItemClickListener<DeviceDetailInfo.GroupBuyRecordItem> {

    public final GroupBuyRecordAdapter adapter;

    public GroupBuyClickBridge(GroupBuyRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, DeviceDetailInfo.GroupBuyRecordItem data, int position) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(view, data, position);
        }
    }
}
