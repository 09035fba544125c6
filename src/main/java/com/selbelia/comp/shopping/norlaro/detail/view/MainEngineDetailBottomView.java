/*
 * Bottom action bar of a device detail page. bindData stores the detail info and inflates one of
 * two layouts into this view: a flash-sale/group-buy layout when goodsType is "26" or group-buy
 * info exists, and a normal layout otherwise. It then wires the deposit, helper, shop,
 * parameter-comparison and ask-price entries, which both layouts must contain, since their lookups
 * are used without null checks. Click handlers read the detailInfo field when clicked, not the
 * bind argument. The last SKU dialog opened is kept in skuDialog so that onDetachedFromWindow can
 * dismiss it.
 */
package com.selbelia.comp.shopping.norlaro.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.util.CollectionUtils;

import app.net.api.ApiUrls;
import e.o.a.c.o.click.DebouncedClickListener;
import e.o.a.c.o.router.RouterNavigator;
import app.ui.dialog.DepositSelectDialog;
import com.selbelia.comp.shopping.norlaro.detail.dialog.DetailHelperDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainEngineDetailBottomView extends ConstraintLayout {

    /**
     * bindData assigns this field, and every click handler reads it at click time.
     */
    public DeviceDetailInfo detailInfo;
    /**
     * Holds only the most recent dialog, because each deposit or flash-sale click replaces it.
     */
    public DepositSelectDialog skuDialog;

    public MainEngineDetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public MainEngineDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MainEngineDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(DeviceDetailInfo detailInfo) {
        this.detailInfo = detailInfo;

        // Without deviceDetailDesBean, the info is still stored, but no layout is inflated and no
        // listener is set.
        if (detailInfo.deviceDetailDesBean == null) {
            return;
        }
        if (TextUtils.equals(detailInfo.deviceDetailDesBean.goodsType, "26") || detailInfo.groupBuyInfo!=null) {
            ViewGroup.inflate(getContext(), R.layout.cpmainengin_detail_bottom_flashsale_or_groupbuy, this);
            TextView tvFlashSale = findViewById(R.id.tvFlashSale);
            // Group buy takes precedence: when groupBuyInfo is set, the group-buy label shows even
            // if goodsType is "26".
            tvFlashSale.setText(detailInfo.groupBuyInfo!=null?"开团":"秒杀");
            tvFlashSale.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceDetailInfo info = MainEngineDetailBottomView.this.detailInfo;
                    if(info!=null){
                        boolean isGroup=info.groupBuyInfo!=null;
                        String groupConfigCode=isGroup?info.groupBuyInfo.groupConfigCode:"";
                        List<DeviceDetailInfo.SkuInfo> skuInfoList=isGroup?info.groupBuyInfo.skuInfoList:info.msSkuInfoList;
                        // For group buy, the dialog gets 1, the group's config code and its SKU
                        // list. Otherwise it gets 0, an empty code and msSkuInfoList.
                        skuDialog = new DepositSelectDialog(getContext(),isGroup?1 :0,groupConfigCode, skuInfoList);
                        skuDialog.show();
                    }
                }
            }));
        } else {
            ViewGroup.inflate(getContext(), R.layout.cpmainengin_detail_bottom_normal, this);
        }

        TextView tvDeposit = findViewById(R.id.tvDeposit);
        // The deposit entry is hidden when there are no SKUs or when goodsPro is "01". For
        // example, goodsPro "01" with three SKUs stays hidden.
        tvDeposit.setVisibility(CollectionUtils.isEmpty(detailInfo.skuInfoList) || TextUtils.equals(detailInfo.deviceDetailDesBean.goodsPro, "01") ? View.GONE : View.VISIBLE);
        tvDeposit.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDetailInfo info = MainEngineDetailBottomView.this.detailInfo;
                if (info != null) {
                    List<DeviceDetailInfo.SkuInfo> skuInfoList = info.skuInfoList;
                    // The SKU list is checked again at click time, because the field may hold
                    // newer info than the visibility check above saw.
                    if (!CollectionUtils.isEmpty(skuInfoList)) {
                        skuDialog = new DepositSelectDialog(getContext(), skuInfoList);
                        skuDialog.show();
                    }
                }
            }
        }));
        findViewById(R.id.tvHelperEntry).setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDetailInfo info = MainEngineDetailBottomView.this.detailInfo;
                if (info != null && info.bottomInfo != null) {
                    // The helper dialog is created on each tap and is not stored, so
                    // onDetachedFromWindow does not dismiss it.
                    new DetailHelperDialog(getContext(), info.bottomInfo).show();
                }
            }
        }));
        findViewById(R.id.tvShopEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDetailInfo info = MainEngineDetailBottomView.this.detailInfo;
                if (info != null) {
                    DeviceDetailInfo.DetailBottomInfo bottomInfo = info.bottomInfo;
                    // The store page opens only when memberCode is non-empty. buildUrl adds
                    // memberCode to the path, and wrapUrl then processes the result before
                    // routing.
                    if (bottomInfo != null && !TextUtils.isEmpty(bottomInfo.memberCode)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("memberCode", bottomInfo.memberCode);
                        String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/store/index", map);
                        RouterNavigator.openPageWithParams(getContext(), ApiUrls.wrapUrl(url), null, 1);
                    }
                }
            }
        });
        findViewById(R.id.tvParamDiffEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDetailInfo info = MainEngineDetailBottomView.this.detailInfo;
                // Both bottomInfo and deviceDetailDesBean are required here. memberCode itself is
                // put into the map even when it is empty.
                if (info != null && info.bottomInfo != null && info.deviceDetailDesBean != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("memberCode", info.bottomInfo.memberCode);
                    map.put("goodsCode", info.deviceDetailDesBean.goodsCode);
                    map.put("goodsPic", info.deviceDetailDesBean.dataPic);
                    map.put("goodsName", info.deviceDetailDesBean.goodsName);
                    map.put("goodsNo", info.deviceDetailDesBean.goodsNo);
                    RouterNavigator.openPageWithParams(getContext(), "cpshopping://machine/comparisonpage", map, 2);
                }
            }
        });
        findViewById(R.id.tvAskPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDetailInfo info = MainEngineDetailBottomView.this.detailInfo;
                if (info != null && info.bottomInfo != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Only goodsCode is sent. The built URL goes to the router as is, without the
                    // wrapUrl step that the store entry uses.
                    map.put("goodsCode", info.deviceDetailDesBean.goodsCode);
                    RouterNavigator.openPageWithParams(getContext(),
                            ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/Enquiry/index", map), null, 1);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing the dialog and clearing the field when the view leaves the window keeps the
        // dialog from outliving the bar that opened it.
        if (skuDialog != null) {
            skuDialog.dismiss();
            skuDialog = null;
        }
    }

}
