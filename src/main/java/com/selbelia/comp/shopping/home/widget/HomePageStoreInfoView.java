/*
 * Shows a shop card with logo, name, goods count and follower count, and opens the shop page when
 * tapped. Every constructor calls initView, which inflates the layout, finds the child views and
 * installs the click handler. bindStoreInfo stores the ShopdeInfo that the handler reads when a
 * click happens, so binding after construction changes where a tap leads.
 */
package com.selbelia.comp.shopping.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.ShopdeInfo;

import app.route.ToastUtils2;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.text.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺信息
 */
public class HomePageStoreInfoView extends ConstraintLayout {
    public ImageView storeImage;
    public TextView storeNameView;
    public TextView goodsCountView;
    public TextView fansCountView;
    /**
     * Read by the click handler; before any bind it is null and taps do nothing.
     */
    public ShopdeInfo shopInfo;


    public HomePageStoreInfoView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomePageStoreInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomePageStoreInfoView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated into this ConstraintLayout itself, so the child views can be found
     * directly on it.
     */
    public final void initView() {

        inflate(getContext(), R.layout.layout_home_page_store_info, this);
        storeImage = findViewById(R.id.ivStorePic);
        storeNameView = findViewById(R.id.tvStoreName);
        goodsCountView = findViewById(R.id.tvStoreGoodsCount);
        fansCountView = findViewById(R.id.tvStoreFansCount);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing member code shows an error toast instead of navigating.
                if (shopInfo != null) {
                    if (TextUtils.isEmpty(shopInfo.getMemberCode())) {
                        ToastUtils2.showToast(getContext(), getContext().getString(R.string.shop_id_error));
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("memberCode", shopInfo.getMemberCode());
                        // The member code is added to the H5 shop page address as a query
                        // parameter, and the result goes through ApiUrls.getUrl before it is
                        // opened.
                        String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main",
                            params);
                        RouterNavigator.openPageWithParams(getContext(), ApiUrls.getUrl(url), null, 1);
                    }

                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void bindStoreInfo(ShopdeInfo shopInfo) {
        this.shopInfo = shopInfo;
        storeNameView.setText(shopInfo.getShopdeName());
        goodsCountView.setText(TextHelper.newStringBuilderFrom("商品数 ").append(shopInfo.getShopdeUrl3()).toString());
        fansCountView.setText(TextHelper.newStringBuilderFrom("关注数 ").append(shopInfo.getShopdeUrl4()).toString());
        // The logo URL is resolved through ApiUrls.getImageUrl, with a default mipmap image as the
        // placeholder.
        ToastUtils2.loadImage(storeImage, ApiUrls.getImageUrl(shopInfo.getShopdeLogo()), 0,
            0, R.mipmap.ic_default_img9, 0, false);
    }
}
