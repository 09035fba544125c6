/*
 * Binds one goods item of the exclusive recommendations grid to a card layout and routes taps on
 * the card. fillData takes a GoodsDomainList, picks the first promotion discount name as a label,
 * and passes the fields to bind. bind fills the texts, prices, image and purchase-count badge and
 * sets the click listeners. A tap on the shop area opens a store H5 page. A tap on the card opens
 * goods detail and reports a click through clickPointEvent; when the last stored data is a
 * CmsContlistReDomainList, the tap goes through onClickPosition instead. The curr* fields hold the
 * last bound values, which these listeners read at click time.
 */
package com.selbelia.comp.shopping.home.template;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.module.ui.bean.GoodsDiscountInfo;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.util.CollectionUtils;
import app.util.AppUtils2;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.route.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 专属产品推荐模版
 *
 */
public class ExclusiveProductTemplate extends AbsViewTemplate {

    public static final String GOODS = "goods";
    /**
     * Number of grid columns; bind divides the usable screen width by it to estimate the width of
     * one card.
     */
    public static final int LINE_ROWS = 2;
    public ImageView ivImage;
    public TextView tvTitleName;
    public TextView tvNumber;
    public TextView tvNumber2;
    public TextView tvProvince;
    public TextView tvProvinceOften;
    public TextView tvMoney;
    public TextView tvCrossedPrice;
    public TextView tvTotalsale;
    public TextView tvMemberName;
    public View shopView;
    /**
     * currState, currShopId and currCode are rewritten on every bind and read by the listeners
     * when tapped, so a recycled card opens the item it last bound.
     */
    public int currState;
    public String currShopId;
    public String currCode;
    /**
     * Reference to the object last passed to fillData, stored even when that object is not a
     * GoodsDomainList.
     */
    public Object currData;


    public ExclusiveProductTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.exclusive_recyclergridview;
    }

    @Override
    public void fillData(Object data, int position) {

        // If this is the same object reference as the last call, the views already show it and
        // rebinding is skipped; an equal but distinct object is bound again.
        if (currData == data) {
            return;
        }
        // Stored before the type check, so data of another type replaces currData without changing
        // the views.
        currData = data;

        if (currData instanceof GoodsDomainList) {
            //专属数据
            GoodsDomainList goodsDomainList = ((GoodsDomainList) currData);
            String contlistNameNow = "";
            // Only the first discount is used; when there is none, an empty label is passed and
            // bind hides tvProvince.
            if (!CollectionUtils.isEmpty(goodsDomainList.getPmPromotionDiscounts())) {
                GoodsDiscountInfo goodsDiscountInfo = (GoodsDiscountInfo) goodsDomainList.getPmPromotionDiscounts().get(0);
                if (goodsDiscountInfo != null) {
                    contlistNameNow = goodsDiscountInfo.discName;
                }
            }
            // Argument order matters: the discount name fills the province slot, and
            // getMemberCcode becomes the shop id that openShop uses.
            bind(
                    goodsDomainList.getGoodsName(),
                    goodsDomainList.getGoodsProperty(),
                    goodsDomainList.getGoodsShowno(),
                    goodsDomainList.getPricesetNprice(),
                    goodsDomainList.getPricesetMakeprice(),
                    contlistNameNow,
                    goodsDomainList.getMemberName(),
                    goodsDomainList.getMemberCcode(),
                    goodsDomainList.getDataState(),
                    goodsDomainList.getDataPic(),
                    goodsDomainList.getGoodsCode(),
                    goodsDomainList.getUserGoodsType(),
                    goodsDomainList.getUserGoodsCount()
            );
        }
    }


    @Override
    public void initView() {
        ivImage = findViewById(R.id.iv_image);
        tvTitleName = findViewById(R.id.tv_titlename);
        tvNumber = findViewById(R.id.tvnumber);
        tvNumber2 = findViewById(R.id.tvnumber2);
        tvProvince = findViewById(R.id.tv_province);
        tvProvinceOften = findViewById(R.id.tv_province_often);
        tvMoney = findViewById(R.id.tv_money);
        tvCrossedPrice = findViewById(R.id.crossed_price);
        tvTotalsale = findViewById(R.id.tv_totalsale);
        tvMemberName = findViewById(R.id.tv_membername);
        shopView = findViewById(R.id.ll_shop);
        // Stays hidden until bind finds a non-empty label for it.
        tvProvince.setVisibility(View.GONE);
    }

    private void bind(String titleName, String number, String number2, double money, double crossedPrice, String province, String memberName, String shopId,
                      int currState, String iamgeUrl, String code, Integer userGoodsType, Integer userGoodsCount) {
        tvTitleName.setText(titleName);
        // Pixel width the title would need on one line, compared below with mNumWidth.
        float textWidth = ToastUtils2.measureTextWidth(tvTitleName, titleName);
        // width left for the title in one of the LINE_ROWS columns
        int mNumWidth = (AppUtils2.getScreenWidth() - AppUtils2.dp2px(48.0f)) / LINE_ROWS - AppUtils2.dp2px(28.0f);
        if (TextUtils.isEmpty(number)) {
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(String.format(mContext.getString(R.string.module_home_fitter), number));
        }
        // Example: on a 1080px screen at 3 pixels per dp, mNumWidth is (1080 - 144) / 2 - 84 =
        // 384, so tvNumber2 shows only if number2 is non-empty and the title measures at most
        // 384px.
        if (!TextUtils.isEmpty(number2) && !(textWidth > mNumWidth)) {
            tvNumber2.setVisibility(View.VISIBLE);
            tvNumber2.setText(String.format(mContext.getString(R.string.module_home_number), number2));
        } else {
            tvNumber2.setVisibility(View.GONE);
        }
        tvMoney.setText(String.valueOf(money));
        // Exact double comparison: any difference shows the crossed price with a strike-through,
        // while equal prices leave that text empty.
        if (money != crossedPrice) {
            tvCrossedPrice.setText(String.format(mContext.getString(R.string.module_home_price), String.valueOf(crossedPrice)));
            tvCrossedPrice.setPaintFlags(tvCrossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvCrossedPrice.setText("");
        }

        if (TextUtils.isEmpty(province)) {
            tvProvince.setVisibility(View.GONE);
        } else {
            tvProvince.setVisibility(View.VISIBLE);
            tvProvince.setText(province);
        }

        // Types 1 and 3 show a badge reading 购买N次 with the purchase count; a null type or any
        // other value hides the badge.
        if (userGoodsType != null && (userGoodsType == 1 || userGoodsType == 3)) {
            tvProvinceOften.setVisibility(View.VISIBLE);
            String a = "购买" + userGoodsCount + "次";
            tvProvinceOften.setText(a);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tvProvinceOften.getLayoutParams();
            // The end margin is given in raw pixels, not converted from dp.
            ll.setMarginEnd(6);
            tvProvinceOften.setLayoutParams(ll);
        } else {
            tvProvinceOften.setVisibility(View.GONE);
        }
        tvMemberName.setText(memberName);

        // Absolute http or https URLs and null are passed as they are; any other value is treated
        // as a relative path and expanded by ApiUrls.buildImageUrl, with ic_default_img as the
        // placeholder.
        ToastUtils2.loadImage(mContext, (iamgeUrl == null || iamgeUrl.contains("http://") || iamgeUrl.contains("https://")) ? iamgeUrl : ApiUrls.buildImageUrl(iamgeUrl), ivImage, 4, R.mipmap.ic_default_img);

        this.currShopId = shopId;
        this.currCode = code;
        this.currState = currState;

        // Each bind replaces the old listener with a new one, which reads currShopId at click
        // time.
        shopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(currShopId);

            }
        });

        // titleName, memberName and money are captured from this bind call, while code and state
        // come from the fields; the type check reads currData at click time.
        mLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情
                if (currData instanceof CmsContlistReDomainList) {
                    onClickPosition();
                } else {
                    // Going by openItemDetail's parameter names, memberName arrives as orderTotal
                    // and the price as salesNumber, and clickPointEvent reports them as shop_name
                    // and goods_price.
                    openItemDetail(currCode, ExclusiveProductTemplate.this.currState, titleName, memberName, String.valueOf(money));
                }

            }
        });
    }

    /**
     * 爆款位跳转
     */
    public void onClickPosition() {
        // Casts currData without a check; the card's listener calls this only after confirming the
        // type.
        CmsContlistReDomainList cmsContlistReDomain = (CmsContlistReDomainList) currData;
        cmsContlistReDomain.getDataState();
        String s = JSON.toJSONString(cmsContlistReDomain);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // The same params map goes to either destination, tagged with page_from.
        HashMap<String, Object> params = new HashMap<>();
        params.put("getUserCode", cmsContlistReDomain.getUserCode());
        params.put("getTenantCode", cmsContlistReDomain.getTenantCode());
        params.put("getMemberCode", cmsContlistReDomain.getMemberCode());
        params.put("contlistUrl", cmsContlistReDomain.getContlistUrl());
        params.put("goodsCode", cmsContlistReDomain.getGoodsCode());
        params.put("page_from", "ExclueSugClick");

        String getGoodsCode = cmsContlistReDomain.getGoodsCode();
        String logs = "onClickPosition " + TextUtils.isEmpty(getGoodsCode);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        // An empty goods code sends the user to the H5 page built from contlistUrl and reports no
        // click event; a non-empty code opens the native goods detail route and reports the click
        // with the 热销爆款 module label.
        if (TextUtils.isEmpty(getGoodsCode)) {
            logs = "h5 url:" + ApiUrls.buildH5Url(cmsContlistReDomain.getContlistUrl());
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            RouterNavigator.openPageWithParams(mContext, ApiUrls.buildH5Url(cmsContlistReDomain.getContlistUrl()), params, 1);
        } else {
            logs = "app goodscode:" + cmsContlistReDomain.getGoodsCode();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            RouterNavigator.openPageWithParams(mContext, "cpshopping://goods/detail", params, 2);
            clickPointEvent(cmsContlistReDomain.getGoodsCode(),
                    cmsContlistReDomain.getContlistNameNow(),
                    cmsContlistReDomain.getMemberName(),
                    String.valueOf(cmsContlistReDomain.getnPrice()),
                    "热销爆款"
            );
        }
    }

    private void openItemDetail(String code, int currState, String goodsName, String orderTotal, String salesNumber) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Only the goods code is passed to the detail page.
        HashMap<String, Object> param = new HashMap<>();
        param.put("goodsCode", code);
        RouterNavigator.openPageWithParams(mContext, "cpshopping://goods/detail", param, 2);
        clickPointEvent(code, goodsName, orderTotal, salesNumber, "专属配件");
    }

    private void clickPointEvent(String goodsCode, String goodsName, String orderTotal, String salesNumber, String moduleItem) {
        Map<String, String> params = new HashMap<>();
        params.put("page_name", "商城首页");
        params.put("goods_code", goodsCode);
        params.put("goods_name", goodsName);
        params.put("shop_name", orderTotal);
        params.put("goods_price", salesNumber);
        params.put("module_item", moduleItem);
        params.put("page_from", "ExclueSuginsClick");
        // The phone is added only when a user is found and the number is non-empty; otherwise the
        // event is sent without it.
        UserInfo userInfo = ToastUtils2.getUserInfo(AppUtils2.getApp().getApplicationContext());
        if (userInfo != null && userInfo.getUserPhone() != null && userInfo.getUserPhone().length() > 0) {
            params.put("user_phone", userInfo.getUserPhone());
        }
        BeaconEventReporter.reportEvent(mContext, "ExcluSuginsClick", params);
    }

    /**
     * Reports an impression event, with the memberCode argument stored under goods_name.
     */
    private void exploreItemEvent(String goodsCode, String memberCode, View v) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_code", goodsCode);
        params.put("goods_name", memberCode);
        UserInfo userInfo = ToastUtils2.getUserInfo(AppUtils2.getApp().getApplicationContext());
        if (userInfo != null && userInfo.getUserPhone() != null && userInfo.getUserPhone().length() > 0) {
            params.put("user_phone", userInfo.getUserPhone());
        }
        BeaconEventReporter.reportEvent(mContext, "ExcluSugImpression", params);
    }

    private void openShop(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", code);
        //跳转店铺H5
        String shopUrl = "/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main";
        String url = ApiUrls.appendParams(shopUrl, params);
        RouterNavigator.openPageWithParams(mContext, ApiUrls.buildH5Url(url), null, 1);
    }


}
