/*
 * RecyclerView adapter for an order's progress timeline, where each row shows a step's time,
 * status description and remark. Steps whose status is "1" get a red icon, a red line and dark
 * text; all others get grey styling. The connector line is hidden on the last row, so the timeline
 * ends at the final step. The adapter keeps a reference to the caller's list, so changes to that
 * list appear only after a notify call.
 */
package device.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.bean.OrderProcessBean;

import app.util.AppUtils2;

import java.util.ArrayList;

public class OrderProcessAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<OrderProcessBean> items;

    public OrderProcessAdapter(Context context, ArrayList<OrderProcessBean> orderProcessBeans) {
        this.context = context;
        this.items = orderProcessBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cpmainbox_item_order_process_layout, parent, false);
        return new OrderProcessViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, which only creates
        // OrderProcessViewHolder, so the cast holds.
        OrderProcessViewHolder holder1 = (OrderProcessViewHolder) holder;
        String time = items.get(position).getTime();
        // An empty time clears a recycled row's previous width and text.
        if (!TextUtils.isEmpty(time)) {
            // The width is the text size in pixels times the character count, plus 0.5, truncated;
            // for example, 36px text and "10:30" (5 chars) gives 180.5, which becomes 180 pixels.
            holder1.timeView.setWidth((int) (holder1.timeView.getTextSize() * time.length() + 0.5f));
            holder1.timeView.setText(time);
        } else {
            // setWidth pinned both minimum and maximum width, so both are reset here to undo the
            // fixed width.
            holder1.timeView.setMinWidth(0);
            holder1.timeView.setMaxWidth(Integer.MAX_VALUE);
            holder1.timeView.setText("");
        }
        holder1.descView.setText(items.get(position).getStatusDesc());
        holder1.remarkView.setText(items.get(position).getRemark());

        // status "1" marks a completed step
        if (AppUtils2.isEqual("1", items.get(position).getStatus())) {
            holder1.statusIcon.setImageResource(R.mipmap.cpmainbox_icon_select_red);
            holder1.lineView.setBackgroundColor(context.getColor(R.color.red));
            holder1.timeView.setTextColor(context.getColor(R.color.color_181C26));
            holder1.descView.setTextColor(context.getColor(R.color.color_181C26));
            holder1.remarkView.setTextColor(context.getColor(R.color.color_181C26));
        } else {
            holder1.statusIcon.setImageResource(R.mipmap.cpmainbox_icon_select_red_undo);
            holder1.lineView.setBackgroundColor(context.getColor(R.color.color_dddddf));
            holder1.timeView.setTextColor(context.getColor(R.color.color_71737A));
            holder1.descView.setTextColor(context.getColor(R.color.color_71737A));
            holder1.remarkView.setTextColor(context.getColor(R.color.color_71737A));
        }
        // Only the final row hides its line; with 3 items, just position 2 has it gone.
        holder1.lineView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return items.size();
    }

    /**
     * Inner class holding the five row views, looked up once when a row is inflated and reused on
     * every bind.
     */
    public class OrderProcessViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView, descView, remarkView;
        public ImageView statusIcon;
        public View lineView;

        public OrderProcessViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            descView = itemView.findViewById(R.id.tv_desc);
            statusIcon = itemView.findViewById(R.id.iv_status);
            lineView = itemView.findViewById(R.id.line);
            remarkView = itemView.findViewById(R.id.tv_remark);
        }
    }
}
