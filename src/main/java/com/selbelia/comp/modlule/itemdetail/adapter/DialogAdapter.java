/*
 * Lists coupons in layoutcoupon rows and lets the user claim one. Binding fills each row from a
 * CmsContlistReDomainList and picks the claimed or unclaimed button style from getAvailabledate.
 * Clicking an unclaimed coupon sends a claim through the coupon API, and the reply updates that
 * coupon and its button in place. Coded request errors go to showError.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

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
import com.selbelia.comp.modlule.itemdetail.model.IItemCoupon;
import com.selbelia.comp.modlule.itemdetail.model.imp.ItemCouponImp;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 描述: 优惠券列表
 */

public class DialogAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Must be an ItemCouponImp by click time, because the click handler casts it before claiming.
     */
    public IItemCoupon couponApi;
    /**
     * Shared by all rows. It holds the last clicked row; the claim reply marks the coupon that
     * was claimed.
     */
    public int position;
    /**
     * Read on every bind. A null list is treated as empty by getItemCount.
     */
    public List<CmsContlistReDomainList> coupons;

    public DialogAdapter(Context context, List<CmsContlistReDomainList> coupons, IItemCoupon couponApi) {
        this.context = context;
        this.coupons = coupons;
        this.couponApi = couponApi;
    }


    /**
     * Only error code 502 shows a toast with the module error string; every other code is ignored
     * silently.
     */
    public final void showError(int errCode) {

        if (502 == errCode) {
            PayService.showToast(context, context.getString(R.string.module_itemdetail_mymsg_eorr));
        }
    }

    @Override
    public int getItemCount() {
        if (coupons != null) {
            return coupons.size();
        } else {
            return 0;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        // Safe to cast because onCreateViewHolder only ever returns CouponViewHolder instances.
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        CmsContlistReDomainList coupon = coupons.get(pos);
        String startDisc = coupon.getDiscStart();
        // "100.00" shows as "满100可用"; a value without a dot shows whole.
        couponHolder.describeText.setText(new StringBuilder("满").append(startDisc.split("\\.")[0]).append("可用").toString());
        couponHolder.titleText.setText(coupon.getPromotionName());
        // Zero means unclaimed and gives the claim label on the color_C6000B background. Any other
        // value gives the claimed label on the f333 background.
        if (coupon.getAvailabledate() == 0) {
            couponHolder.receiveButton.setText("点击领取");
            couponHolder.receiveButton.setBackgroundResource(R.color.color_C6000B);
        } else {
            couponHolder.receiveButton.setText("已领取");
            couponHolder.receiveButton.setBackgroundResource(R.color.f333);
        }
        // Only the integer part of the amount is shown, so "20.50" displays as "20".
        couponHolder.amountText.setText(coupon.getDiscAmount().split("\\.")[0]);
        // Both receive dates are strings of epoch milliseconds, shown as start, hyphen, end in the
        // slash format. A non-numeric string throws NumberFormatException during binding.
        couponHolder.timeText.setText(DateUtils.slashDateFormat.format(new Date(Long.parseLong(coupon.getReceiveStart()))) + "-" +
                DateUtils.slashDateFormat.format(new Date(Long.parseLong(coupon.getReceiveEnd()))));
        // A new listener replaces the previous one on every bind. It captures this row's coupon
        // and holder.
        couponHolder.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coupon that is already claimed only shows a toast, and no request is sent.
                if (coupon.getAvailabledate() != 0) {
                    PayService.showToast(context, "已领取");
                } else {
                    // Stores the clicked row in the shared position field before the request.
                    // couponApi must be an ItemCouponImp for the cast below.
                    position = pos;
                    ((ItemCouponImp) couponApi).claimItemCoupon(context, coupon.getPromotionCode(), new INetworRequestListener() {
                        @Override
                        public void onFailure(String code) {
                            // The reply string arrives through onFailure and is parsed as a
                            // BaseBean. isSuccess decides between marking the coupon claimed and
                            // showing the server message.
                            BaseBean baseBean = JSON.parseObject(code, BaseBean.class);
                            if (baseBean.isSuccess()) {

                                // Both the label and the model are updated, so a later rebind,
                                // which reads getAvailabledate again, keeps the claimed state.
                                couponHolder.receiveButton.setText("已领取");
                                // non-zero marks the coupon as already claimed
                                coupon.setAvailabledate(1);
                                couponHolder.receiveButton.setBackgroundResource(R.color.f333);
                            } else {
                                PayService.showToast(context, baseBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailureWithCode(String code, int errCode) {
                            // Errors that carry a code go to showError, so only 502 reaches the
                            // user.
                            showError(errCode);
                        }
                    });
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layoutcoupon, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * Inner holder whose views are looked up once here and reused on every bind of the row.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView describeText;
        public TextView titleText;
        public TextView timeText;
        public TextView receiveButton;
        public TextView amountText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.moeny);
            describeText = itemView.findViewById(R.id.describe);
            titleText = itemView.findViewById(R.id.mtitle);
            timeText = itemView.findViewById(R.id.time);
            receiveButton = itemView.findViewById(R.id.receive);
        }
    }
}
