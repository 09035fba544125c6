/*
 * Shows an item's promotions and coupons in a dialog with two vertical lists. The constructor
 * finds the views and reads the DataObj entries "promotion" and "coupon" from the map. The
 * promotion list and its "cuixiao" header appear only when there are promotions. The coupon
 * adapter is created first and gets the coupon content list afterwards. Everything after the list
 * setup sits in one try whose catch does nothing. A missing or wrongly typed map entry therefore
 * stops filling part-way, while setupWindow still runs.
 */
package com.selbelia.comp.modlule.itemdetail.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.adapter.ActiveAdapter;
import com.selbelia.comp.modlule.itemdetail.adapter.DialogAdapter;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.model.IItemCoupon;
import com.selbelia.comp.modlule.itemdetail.model.imp.ItemCouponImp;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseDialogShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 满减弹窗
 */
public class DialogDiscount extends BaseDialogShow {
    public ActiveAdapter promotionAdapter;
    public DialogAdapter couponAdapter;
    /**
     * Empty list handed to the coupon adapter when it is built; the adapter's coupons field is
     * reassigned from the coupon data further down.
     */
    public List<CmsContlistReDomainList> discountList = new ArrayList<>();
    public ImageView closeImage;
    public TextView cuixiaoView;
    public RecyclerView promotionList, couponList;

    /**
     * Model passed to the coupon adapter, so coupon rows can act through it.
     */
    public IItemCoupon couponModel=new ItemCouponImp();

    @SuppressLint("SetTextI18n")
    public DialogDiscount(@NonNull Context context, HashMap<String, Object> map) {
        super(context, R.layout.dialog_discount);
        final LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.content);
        closeImage = (ImageView) this.findViewById(R.id.iv_shut);
        cuixiaoView = (TextView) this.findViewById(R.id.cuixiao);
        promotionList = (RecyclerView) this.findViewById(R.id.recycler_c);
        promotionList.setLayoutManager(new LinearLayoutManager(getContext()));
        couponList = (RecyclerView) this.findViewById(R.id.recycler);
        couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 5dp of space below every coupon row; at density 2.0 that is 10px.
        couponList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = dpToPx(getContext(), 5);
            }
        });

        try {
            // A missing key gives null here, and the dereference below then throws into the empty
            // catch. That skips the promotion visibility and the coupon update. A value of another
            // type fails the cast the same way.
            DataObj discount = (DataObj) map.get("promotion");
            DataObj coupon = (DataObj) map.get("coupon");
            couponAdapter=new DialogAdapter(getContext(), discountList,couponModel);
            if(couponAdapter!=null){
                couponList.setAdapter(couponAdapter);
            }
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });



            // The promotion list and header are shown only when the content object exists and its
            // promotion list is non-empty; otherwise both are hidden so no empty section is left.
            if (discount.getContentObj() != null && discount.getContentObj().getPromotion() != null && discount.getContentObj().getPromotion().size() > 0) {
                promotionAdapter = new ActiveAdapter(getContext(), discount.getContentObj().getPromotion(), null);
                promotionList.setAdapter(promotionAdapter);
                promotionList.setVisibility(View.VISIBLE);
                cuixiaoView.setVisibility(View.VISIBLE);
            } else {
                promotionList.setVisibility(View.GONE);
                cuixiaoView.setVisibility(View.GONE);
            }
            // Coupons arrive after the adapter is attached, so notifyDataSetChanged is needed for
            // the rows to be drawn.
            couponAdapter.coupons=coupon.getContentList();
            couponAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

        // Runs whether or not the block above threw, so the dialog is always laid out even when
        // partly filled.
        super.setupWindow();


    }

    /**
     * Converts dp to whole pixels by scaling with the display density and adding 0.5 before
     * truncating, which rounds positive values to the nearest pixel; 5dp at density 2.75 gives
     * 13.75 + 0.5 = 14.25, so 14.
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


}
