/*
 * Bottom sheet listing a product's promotions and coupons. The caller passes a map whose promotion
 * and coupon entries are DataObj values. The promotion part drives the header, the flash sale
 * limit tip and the promotion list, while the coupon part fills the coupon list and shows the
 * bottom section. All setup runs inside one try block, so a failure partway leaves the rest as
 * laid out.
 */
package app.itemdetail.dialog;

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

import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.bean.Seckill;
import com.selbelia.comp.module.itemdetail.R;

import app.device.ui.base.BaseBottomDialog;
import app.itemdetail.adapter.CouponAdapter;
import app.itemdetail.adapter.PromotionAdapter;
import app.api.PromotionApi;
import app.api.impl.PromotionApiImpl;
import app.util.CollectionUtils;
import common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscountDialog extends BaseBottomDialog {

    public ImageView closeIcon;
    public RecyclerView seckillRecycler;
    public RecyclerView couponRecycler;
    public TextView cuixiaoText;
    public LinearLayout bottomLayout;

    public PromotionAdapter promotionAdapter;
    public CouponAdapter couponAdapter;
    public PromotionApi couponProvider;
    /**
     * Empty list handed to the coupon adapter when it is built; the adapter's coupons are then
     * replaced with the real list.
     */
    public List<CmsContlistReDomainList> couponList = new ArrayList<>();
    public TextView maxBuyTipsText;
    public LinearLayout maxBuyLayout;

    @SuppressLint("SetTextI18n")
    public DiscountDialog(@NonNull Context context, HashMap<String, Object> params) {
        super(context, R.layout.dialog_discount);

        maxBuyLayout = (LinearLayout) findViewById(R.id.maxBuyTipsLayout);
        maxBuyTipsText = (TextView) findViewById(R.id.tvMaxBuyTips);

        couponProvider = new PromotionApiImpl();

        closeIcon = (ImageView) findViewById(R.id.iv_shut);
        cuixiaoText = (TextView) findViewById(R.id.cuixiao);
        //促销列表
        seckillRecycler = (RecyclerView) findViewById(R.id.recycler_c);
        //优惠券列表
        couponRecycler = (RecyclerView) findViewById(R.id.recycler);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content);
        bottomLayout = (LinearLayout) findViewById(R.id.dialogbottom);

        seckillRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        couponRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 5dp gap below every coupon item.
        couponRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = CommonUtils.dp2px(5.0F);
            }
        });

        try {
            DataObj promotionobj = (DataObj) params.get("promotion");
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // When promotion content exists, the header is first hidden and shown again only if
            // there is a flash sale or a promotion list; for example, content with neither keeps
            // it hidden.
            if (null != promotionobj && null != promotionobj.getContentObj()) {
                cuixiaoText.setVisibility(View.GONE);
                //限购逻辑
                if (promotionobj.getContentObj().getSeckill() != null) {
                    // A flash sale shows the limit tip, formatted from its frequency and flash
                    // sale price, and forces the header visible even without a promotion list.
                    maxBuyLayout.setVisibility(View.VISIBLE);
                    cuixiaoText.setVisibility(View.VISIBLE);
                    Seckill seckill = promotionobj.getContentObj().getSeckill();
                    maxBuyTipsText.setText(CommonUtils.getString(R.string.seckill_max_buy__discount_desc,
                            new Object[]{seckill.getPromotionFrequency(), seckill.getSkuSeckillPrice()}));
                } else {
                    maxBuyLayout.setVisibility(View.GONE);
                }

                // The promotion adapter is only created for a non-empty list; otherwise the list
                // gets no adapter and keeps its layout visibility.
                if (!CollectionUtils.isEmpty(promotionobj.getContentObj().getPromotion())) {
                    promotionAdapter = new PromotionAdapter(getContext(), promotionobj.getContentObj().getPromotion(), null);
                    seckillRecycler.setAdapter(promotionAdapter);
                    seckillRecycler.setVisibility(View.VISIBLE);
                    cuixiaoText.setVisibility(View.VISIBLE);
                }
            } else {
                seckillRecycler.setVisibility(View.GONE);
                cuixiaoText.setVisibility(View.GONE);
            }

            DataObj couponobj = (DataObj) params.get("coupon");
            // The coupon section is shown only for a non-empty content list; the adapter is
            // created with the empty couponList and then pointed at that content before
            // refreshing.
            if (null != couponobj && !CollectionUtils.isEmpty(couponobj.getContentList())) {

                bottomLayout.setVisibility(View.VISIBLE);
                couponAdapter = new CouponAdapter(getContext(), this.couponList, this.couponProvider);
                couponRecycler.setAdapter(couponAdapter);
                couponAdapter.coupons = couponobj.getContentList();
                couponAdapter.notifyDataSetChanged();
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A map value of another type fails its DataObj cast and is caught here, after which
            // the bottom style is still applied.
            e.printStackTrace();
        }

        super.applyBottomStyle();
    }
}
