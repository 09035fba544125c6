/*
 * Lists coupons as RecyclerView rows and lets the user claim one with a tap. Each row shows the
 * whole-number part of the threshold and the amount, the name, the claim window as two
 * slash-formatted dates, and a button whose text and color come from the coupon's availabledate.
 * Tapping an unclaimed coupon sends the promotion code through couponCallback. On success the row
 * and the coupon object are marked claimed and a click event is reported; on failure the server
 * message, or a toast for status 502, is shown.
 */
package app.itemdetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.api.PromotionApi;
import app.api.impl.PromotionApiImpl;
import e.o.a.c.o.upgrade.DateUtils;
import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.text.TextHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 *优惠券适配器
 *
 */
public class CouponAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CmsContlistReDomainList> coupons;
    /**
     * The click handler casts this to PromotionApiImpl, so the adapter only works with that
     * implementation.
     */
    public PromotionApi couponCallback;
    /**
     * Index of the last tapped coupon.
     */
    public int clickedIndex; // 点击了第几个优惠券

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView; // 券金额
        public TextView describeView;
        public TextView titleView;
        public TextView timeView;
        public TextView receiveView;
        public CouponViewHolder(View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.moeny);
            describeView = itemView.findViewById(R.id.describe);
            titleView = itemView.findViewById(R.id.mtitle);
            timeView = itemView.findViewById(R.id.time);
            receiveView = itemView.findViewById(R.id.receive);
        }
    }
    public CouponAdapter(Context context, List<CmsContlistReDomainList> coupons,PromotionApi couponCallback){
        this.context = context;
        this.coupons = coupons;
        this.couponCallback = couponCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layoutcoupon,parent, false);
        return new CouponViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final CouponViewHolder holder = (CouponViewHolder)viewHolder;
        final CmsContlistReDomainList coupon = coupons.get(position);
        // 满减门槛，只取整数部分
        String discStart = coupon.getDiscStart();
        // "100.00" shows as "满100可用"; a value with no dot is shown whole.
        holder.describeView.setText(TextHelper.newStringBuilderFrom("满").append(
                discStart.split("\\.")[0]).append("可用").toString());
        holder.titleView.setText(coupon.getPromotionName());
        // 0 未领取，其余为已领取
        if (coupon.getAvailabledate() == 0){
            holder.receiveView.setText("点击领取");
            holder.receiveView.setBackgroundResource(R.color.color_C6000B);
        }else{
            holder.receiveView.setText("已领取");
            holder.receiveView.setBackgroundResource(R.color.f333);
        }

        String amount = coupon.getDiscAmount();
        // The amount keeps only its part before the dot, so "20.50" shows as "20".
        holder.amountView.setText(amount.split("\\.")[0]);

        // receiveStart and receiveEnd are epoch millisecond strings; a value that is not a number
        // throws NumberFormatException during binding.
        long startTimestamp = Long.parseLong(coupon.getReceiveStart());
        String originStart= DateUtils.DATE_FORMAT_SLASH.format(new Date(startTimestamp));
        long endTimestamp = Long.parseLong(coupon.getReceiveEnd());
        String originEnd= DateUtils.DATE_FORMAT_SLASH.format(new Date(endTimestamp));

        // The dates are joined with "-", so the two slash-formatted dates show as one range.
        holder.timeView.setText(originStart + "-" + originEnd);
        holder.receiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the coupon at tap time, so after a successful claim the
                // same listener reports already claimed.
                if (coupon.getAvailabledate() != 0){
                    ToastUtils2.show(context,"已领取");
                    return;
                }
                // Set only for taps on unclaimed coupons, before the request returns.
                clickedIndex = position;
                ((PromotionApiImpl) couponCallback).applyPromotion(context, coupon.getPromotionCode(), new StringCallback() {
                    @Override
                    public void onError(String result, int status) {
                        showErrorToast(status);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The response is parsed as BaseBean, and isSuccess decides between
                        // marking the coupon claimed and showing its message.
                        BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                        if (baseBean.isSuccess()){
                            // 埋点 点击领取
                            trackClick("点击领取", "GoodsDetailsCouponClick");
                            holder.receiveView.setText("已领取");
                            // Changing the shared coupon object keeps the claimed state when the
                            // row is bound again.
                            coupon.setAvailabledate(1);
                            holder.receiveView.setBackgroundResource(R.color.f333);
                        }else{
                            ToastUtils2.show(context,baseBean.getMsg());
                        }
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0 ;
    }

    public final void showErrorToast(int status) {
        // Only status 502 shows a toast; every other failure status is silent.
        if (502 == status) {
            ToastUtils2.show(context,context.getString(R.string.module_itemdetail_mymsg_eorr));
        }
    }

    public void trackClick(String buttonName, String eventId) {
        // Each event carries the fixed page name "商详页" and the given button name.
        HashMap params = TextHelper.mapOf("page_name", "商详页", "button_name", buttonName);
        BeaconEventReporter.reportEvent(context, eventId, params);
    }
}
