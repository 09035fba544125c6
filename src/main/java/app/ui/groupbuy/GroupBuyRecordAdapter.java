/*
 * Lists group-buy records that still need people or pieces, showing the count so far, the
 * remaining gap and the time left. setItems filters the records into a fresh list and refreshes
 * every row. getItemCount caps the rows at two unless showAll is set. Each row's join button sends
 * its bound record through GroupBuyClickBridge to itemListener.
 */
package app.ui.groupbuy;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.text.TextHelper;
import app.util.TimeFormatter;
import e.o.a.c.o.list.OnItemClickListener;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyRecordAdapter extends RecyclerView.Adapter {

    public final OnItemClickListener<DeviceDetailInfo.GroupBuyRecordItem> itemListener;
    public List<DeviceDetailInfo.GroupBuyRecordItem> groupBuyItems;
    // true-展示所有拼团记录（弹窗）  false-只展示2个拼团记录
    public boolean showAll = false;

    public GroupBuyRecordAdapter(OnItemClickListener<DeviceDetailInfo.GroupBuyRecordItem> itemListener, boolean showAll) {
        this.itemListener = itemListener;
        this.showAll = showAll;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<DeviceDetailInfo.GroupBuyRecordItem> items) {
        // A new list is built each time, so the caller's list is not modified, and a null or empty
        // input clears the rows.
        this.groupBuyItems = new ArrayList<>();
        if (!CollectionUtils.isEmpty(items)) {
            for (DeviceDetailInfo.GroupBuyRecordItem item : items) {
                // A record is kept while it still lacks people or pieces. For example,
                // toFinishPersonCount 0 with 10 of 10 pieces done is dropped, while 7 of 10 pieces
                // done is kept.
                if (item.toFinishPersonCount > 0 || item.totalFullPartNumber > item.finishGroupPartNumber) {
                    groupBuyItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(groupBuyItems)) {
            return 0;
        }
        if (showAll) {
            return groupBuyItems.size();
        }
        // Without showAll at most two rows appear; for example, five records show as two rows.
        return Math.min(groupBuyItems.size(), 2);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cpmainengin_detail_item_group_buy_record, parent, false);
        // Each holder gets a bridge back to this adapter, so itemListener is looked up at click
        // time.
        return new ViewHolder(view, new GroupBuyClickBridge(this));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DeviceDetailInfo.GroupBuyRecordItem item = groupBuyItems.get(position);
        // Stored so that the join button sends the record this row currently shows.
        viewHolder.item = item;

        // 按件拼团
        if (TextUtils.equals(item.groupMethod,"3")){
            viewHolder.peopleCountView.setText(TextHelper.newStringBuilderFrom("已购").append(item.finishGroupPartNumber).append("件").toString());
            viewHolder.peopleSurplusView.setText(TextHelper.newStringBuilderFrom("还差").append(item.totalFullPartNumber-item.finishGroupPartNumber)
                    .append("件成团").toString());
        }else {
            // 人数成团
            viewHolder.peopleCountView.setText(item.finishedGroupPersonCount + "人 正在拼团");
            viewHolder.peopleSurplusView.setText(TextHelper.newStringBuilderFrom("还差").append(item.toFinishPersonCount)
                    .append("人成团").toString());
        }

        // 剩余时间
        String remainTime = "剩余时间 " + TimeFormatter.formatDuration(item.promotionRecordEndTime, System.currentTimeMillis(), 4);
        viewHolder.timeSurplusView.setText(remainTime);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public DeviceDetailInfo.GroupBuyRecordItem item;
        public final TextView peopleCountView;
        public final TextView peopleSurplusView;
        public final TextView timeSurplusView;

        public ViewHolder(@NonNull View itemView, OnItemClickListener<DeviceDetailInfo.GroupBuyRecordItem> listener) {
            super(itemView);
            peopleCountView = itemView.findViewById(R.id.tvPeopleCount);
            peopleSurplusView = itemView.findViewById(R.id.tvPeopleSurplus);
            timeSurplusView = itemView.findViewById(R.id.tvTimeSurplus);
            TextView tvGoGroupBuy = itemView.findViewById(R.id.tvGoGroupBuy);
            tvGoGroupBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null && listener != null) {
                        // The position is always passed as -1, so listeners must rely on the
                        // record rather than the index.
                        listener.onItemClick(view, item, -1);
                    }
                }
            });
        }
    }
}
