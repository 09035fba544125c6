/*
 * Builds a product card from a RowsBean, GoodsDomainList or CmsContlistReDomainList and routes
 * taps on it. fillData copies each bean type's fields into common locals, and bind then fills
 * every view and records the shop code, goods code and state in fields. Click listeners created in
 * bind read those fields, or the captured name and price, when tapped. The shop area opens a store
 * web page, and the card opens goods detail or a CMS content link; goods-detail taps report an
 * analytics event. initView has to run first, since bind uses every cached view.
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
import com.selbelia.comp.shopping.home.bean.more.RowsBean;

import app.text.TextHelper;
import app.route.ToastUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.util.AppUtils2;
import app.price.PriceFormatter;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTemplate extends AbsViewTemplate {
    /**
     * Member code of the bound shop, read by the shop listener when tapped.
     */
    public String currShopId;
    /**
     * Goods code and data state of the last bind, used by the card listener for non-CMS beans.
     */
    public String currCode;
    public int currState;
    /**
     * The last bean given to fillData. An identical reference makes fillData return early, and its
     * type decides the card-tap route.
     */
    public Object currData;
    public static final int LINE_ROWS = 2;
    /**
     * Title type that enables the Top rank label; a null title type fails the equals test.
     */
    public static final String GOODS = "goods";

    public ImageView ivImage;
    public TextView tvTitleName;
    public TextView tvNumber;
    public TextView tvNumber2;
    public TextView tvProvince, tvProvinceOften;
    public TextView tvMoney;
    public TextView tvCrossedPrice;
    public TextView tvMemberName;
    public TextView tvDataState;
    public View shopView, imageLayout;

    public ProductTemplate(Context context) {
        super(context);
    }

    /**
     * Fills the views from values fillData has already copied, then replaces both click listeners.
     * The final itemName and price are captured by the card listener for the analytics event.
     */
    private void bind(final String itemName, String fitter, String itemNo, final double price, double crossedPrice,
                      String province,
                      String memberName, String memberCode, int dataState, String imageUrl, String itemCode, Integer userGoodsType, Integer userGoodsCount) {
        tvTitleName.setText(itemName);
        // The rank label starts hidden on each bind; fillData sets it afterwards for CMS items.
        tvDataState.setVisibility(View.GONE);
        // The title width is compared with TextHelper.columnWidth(48, screen width, 2) less 28dp,
        // the same value that later sizes the image.
        float nameWidth = ToastUtils2.measureTextWidth(tvTitleName, itemName);
        int tv_titlename_width = TextHelper.columnWidth(48, AppUtils2.getScreenWidth(), 2);
        int widthPx = AppUtils2.dpToPx(28);
        tv_titlename_width = tv_titlename_width - widthPx;
        if (TextUtils.isEmpty(fitter)) {
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(String.format(mContext.getString(R.string.module_home_fitter), fitter));
        }

        // The second number line hides when the item number is empty or the title measures wider
        // than the limit. For example, with a 300px limit, a 310px title hides it.
        if (TextUtils.isEmpty(itemNo) || nameWidth > tv_titlename_width) {
            tvNumber2.setVisibility(View.GONE);
        } else {
            tvNumber2.setVisibility(View.VISIBLE);
            tvNumber2.setText(String.format(mContext.getString(R.string.module_home_number), itemNo));
        }

        String priceStr = PriceFormatter.format(String.valueOf(price));
        tvMoney.setText(priceStr);
        // Crossed price only when strictly greater than the price. For example, 50.0 versus 80.0
        // shows 80.0 struck through, while 80.0 versus 80.0 blanks it.
        if (price < crossedPrice) {
            String crossedPriceStr = String.format(mContext.getString(R.string.module_home_price),
                    PriceFormatter.format(String.valueOf(crossedPrice)));
            tvCrossedPrice.setText(crossedPriceStr);
            // The bitwise OR adds strike-through without clearing the view's other paint flags.
            tvCrossedPrice.setPaintFlags(tvCrossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Each visible price view is resized to its own text, so widths from the item
            // previously bound to this view are replaced.
            resetTextWidth(tvMoney, priceStr);
            resetTextWidth(tvCrossedPrice, crossedPriceStr);
        } else {
            tvCrossedPrice.setText("");
            resetTextWidth(tvMoney, priceStr);
        }

        if (TextUtils.isEmpty(province)) {
            tvProvince.setVisibility(View.GONE);
        } else {
            tvProvince.setVisibility(View.VISIBLE);
            tvProvince.setText(province);
        }

        // The count label needs userGoodsType 1 or 3. For example, a count of 2 gives 购买2次; a null
        // count concatenates as 购买null次.
        if (userGoodsType != null && (userGoodsType == 1 || userGoodsType == 3)) {
            tvProvinceOften.setVisibility(View.VISIBLE);
            String num = "购买" + userGoodsCount + "次";
            tvProvinceOften.setText(num);
            // The cast assumes a LinearLayout parent and throws ClassCastException otherwise; the
            // margin of 6 is in pixels.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvProvinceOften.getLayoutParams();
            linearParams.setMarginEnd(6);
            tvProvinceOften.setLayoutParams(linearParams);

        } else {
            tvProvinceOften.setVisibility(View.GONE);
        }
        tvMemberName.setText(memberName);
        // Square image sized like the title limit, with the same size passed to the image loader
        // and a placeholder drawable.
        int imagesize = TextHelper.columnWidth(48, AppUtils2.getScreenWidth(), 2);
        int imageParams = imagesize - AppUtils2.dpToPx(28);// 算图片宽高
        ivImage.getLayoutParams().width = imageParams;
        ivImage.getLayoutParams().height = imageParams;
        ToastUtils2.loadImage(ivImage, ApiUrls.getImageUrl(imageUrl), imageParams, imageParams,
                R.mipmap.ic_default_img9, 0, false);

        // Listeners read these fields on tap, not the arguments, so they reflect the last bind.
        currShopId = memberCode;
        currCode = itemCode;
        currState = dataState;
        shopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(currShopId);
            }
        });
        // CMS beans go through onClickPosition; the other types open detail with this bind's
        // captured values.
        mLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currData instanceof CmsContlistReDomainList) {
                    onClickPosition();
                } else {
                    openItemDetail(currCode, currState, itemName, memberName, String.valueOf(price));
                }

            }
        });
    }

    /**
     * Handles a CMS card tap; only valid while currData is a CmsContlistReDomainList, as the card
     * listener ensures, otherwise the cast throws.
     */
    public void onClickPosition() {
        CmsContlistReDomainList data = (CmsContlistReDomainList) currData;
        int prdState = data.getDataState();

        String ss = JSON.toJSONString(data);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        // All five keys are sent either way. A non-empty goods code opens goods detail with mode 2
        // plus a 热销爆款 click event; otherwise the resolved content URL opens with mode 1 and no
        // event.
        HashMap<String, Object> bundle = new HashMap();
        bundle.put("getUserCode", data.getUserCode());
        bundle.put("getTenantCode", data.getTenantCode());
        bundle.put("getMemberCode", data.getMemberCode());
        bundle.put("contlistUrl", data.getContlistUrl());
        bundle.put("goodsCode", data.getGoodsCode());
        if (!TextUtils.isEmpty(data.getGoodsCode())) {
            TextHelper.newStringBuilderFrom("app goodscode:").append(data.getGoodsCode()).toString();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            RouterNavigator.openPageWithParams(mContext, "cpshopping://goods/detail", bundle, 2);

            // The reported name comes from getContlistNameNow, while the card displays
            // getContlistName.
            String itemName = data.getContlistNameNow();
            String shopName = data.getMemberName();
            String itemPrice = String.valueOf(data.getnPrice());
            String moduleItem = "热销爆款";
            clickPointEvent(data.getGoodsCode(), itemName, shopName, itemPrice, moduleItem);
        } else {
            TextHelper.newStringBuilderFrom("h5 url:").append(ApiUrls.getUrl(data.getContlistUrl())).toString();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            RouterNavigator.openPageWithParams(mContext, ApiUrls.getUrl(data.getContlistUrl()), bundle,
                    1);
        }
    }

    /**
     * Layout used for every card; initView's ids must exist in it.
     */
    @Override
    public int bindLayout() {
        return R.layout.recyclergridview;
    }

    /**
     * Looks up and caches the views bind depends on; an id missing from the layout leaves a null
     * field that bind then dereferences.
     */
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
        tvMemberName = findViewById(R.id.tv_membername);
        tvDataState = findViewById(R.id.dataState);
        shopView = findViewById(R.id.ll_shop);
        imageLayout = findViewById(R.id.imageLayout);
    }

    /**
     * Turns a bean into common values and binds them; pos is used only for CMS rank labels.
     */
    @Override
    public void fillData(Object data, int pos) {
        if (currData == data) { // 防止刷新好几次
            return;
        }
        // Set before the type checks, so an unsupported bean still becomes currData even though
        // nothing is rebound.
        currData = data;
        // Defaults remain for fields a type doesn't fill. For example, RowsBean keeps purchase
        // type 0, which hides the count label.
        String itemName = "", itemNo = "", fitter = "", memberName = "", imageUrl = "", itemCode = "";
        double price = 0.00, crossedPrice = 0.00;
        String province = "";
        Integer userGoodsType = 0;
        Integer userGoodsCount = 0;
        int dataState = 0;
        String memberCode = "";

        if (data instanceof RowsBean) {
            RowsBean rowsBean = (RowsBean) data;
            itemName = rowsBean.getGoodsName();
            fitter = rowsBean.getGoodsProperty();
            itemNo = rowsBean.getGoodsShowno();
            price = rowsBean.getPricesetNprice();
            crossedPrice = rowsBean.getPricesetMakeprice();
            // Null hides the promotion label for RowsBean items.
            province = null;
            memberName = rowsBean.getMemberName();
            memberCode = rowsBean.getMemberCode();
            dataState = rowsBean.getDataState();
            imageUrl = rowsBean.getDataPic();
            itemCode = rowsBean.getGoodsCode();
        } else if (data instanceof GoodsDomainList) {
            // Province comes only from the first discount's discName; a null or empty list, or a
            // null first entry, keeps it empty.
            GoodsDomainList goodsDomainList = (GoodsDomainList) data;
            List<GoodsDiscountInfo> list = goodsDomainList.getPmPromotionDiscounts();
            if (!CollectionUtils.isEmpty(list)) {
                GoodsDiscountInfo discountInfo = list.get(0);
                if (discountInfo != null) {
                    province = discountInfo.discName;
                }
            }
            itemName = goodsDomainList.getGoodsName();
            fitter = goodsDomainList.getGoodsProperty();
            itemNo = goodsDomainList.getGoodsShowno();
            price = goodsDomainList.getPricesetNprice();
            crossedPrice = goodsDomainList.getPricesetMakeprice();
            memberName = goodsDomainList.getMemberName();
            // This type reads the shop code through getMemberCcode, unlike getMemberCode
            // elsewhere.
            memberCode = goodsDomainList.getMemberCcode();
            dataState = goodsDomainList.getDataState();
            imageUrl = goodsDomainList.getDataPic();
            itemCode = goodsDomainList.getGoodsCode();
            userGoodsType = goodsDomainList.getUserGoodsType();
            userGoodsCount = goodsDomainList.getUserGoodsCount();
        } else if (data instanceof CmsContlistReDomainList) {
            // CMS fields map differently: subtitle to the property line, SKU number to the item
            // number, and mark price to the crossed price.
            CmsContlistReDomainList cmsContlistReDomainList = (CmsContlistReDomainList) data;
            List<GoodsDiscountInfo> list = cmsContlistReDomainList.getPmPromotionDiscounts();
            if (!CollectionUtils.isEmpty(list)) {
                GoodsDiscountInfo discountInfo = list.get(0);
                if (discountInfo != null) {
                    province = discountInfo.discName;
                }
            }
            itemName = cmsContlistReDomainList.getContlistName();
            fitter = cmsContlistReDomainList.getSubTitle();
            itemNo = cmsContlistReDomainList.getSkuNo();
            price = cmsContlistReDomainList.getnPrice();
            crossedPrice = cmsContlistReDomainList.getMarkPrice();
            memberName = cmsContlistReDomainList.getMemberName();
            memberCode = cmsContlistReDomainList.getMemberCode();
            dataState = cmsContlistReDomainList.getDataState();
            imageUrl = cmsContlistReDomainList.getContlistPicurl();
            itemCode = cmsContlistReDomainList.getGoodsCode();


            // CMS items are bound here rather than by the shared call below, so the rank label can
            // be applied after bind.
            bind(itemName, fitter, itemNo, price, crossedPrice, province, memberName, memberCode,
                    dataState, imageUrl, itemCode, userGoodsType, userGoodsCount);
            // The rank label, hidden by bind, shows only in a "goods" list: pos 0, 1 and 2 give
            // Top1, Top2 and Top3, and pos 3 or more hides and clears it.
            if(GOODS.equals(cmsContlistReDomainList.getConttitleType())){
                if(pos <= 2){
                    tvDataState.setVisibility(View.VISIBLE);
                    tvDataState.setText(String.format("Top%s", pos+1));
                }
                else{
                    tvDataState.setVisibility(View.GONE);
                    tvDataState.setText(null);
                }
            }
            // Leaving now stops the final bind from running and hiding the rank label.
            return;
        } else {
            // Unsupported types keep whatever the views showed before.
            return;
        }
        // Common bind for RowsBean and GoodsDomainList.
        bind(itemName, fitter, itemNo, price, crossedPrice, province, memberName, memberCode,
                dataState, imageUrl, itemCode, userGoodsType, userGoodsCount);
    }


    /**
     * 打开商品详情
     */
    private void openItemDetail(String itemCode, int state, String itemName, String shopName, String itemPrice) {
        // Only the goods code is passed to the detail route, with mode 2; the click is tagged
        // 专属配件.
        HashMap bundle = TextHelper.hashMapOf("goodsCode", itemCode);
        RouterNavigator.openPageWithParams(mContext, "cpshopping://goods/detail", bundle, 2);

        String moduleItem = "专属配件";
        clickPointEvent(itemCode, itemName, shopName, itemPrice, moduleItem);
    }

    /**
     * 打开商店
     */
    private void openShop(String memberCode) {
        // memberCode is added to the store path by ApiUrls.buildUrl, and the result is resolved by
        // ApiUrls.getUrl and opened with mode 1 and a null bundle.
        String linkUrl = "/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main";
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", memberCode);
        linkUrl = ApiUrls.buildUrl(linkUrl, params);
        RouterNavigator.openPageWithParams(mContext, ApiUrls.getUrl(linkUrl), null,
                1);
    }

    /**
     * Sets a text view's width to its measured text, capped at columnWidth(28, columnWidth(48,
     * screen, 2), 2). For example, with a cap of 160, 88.9px text gives 88 after the int cast, and
     * 200px text gives 160.
     */
    private void resetTextWidth(TextView tv, String content) {
        int width = AppUtils2.getScreenWidth();
        width = TextHelper.columnWidth(48, width, 2);
        width = TextHelper.columnWidth(28, width, 2);

        float newWidth = ToastUtils2.measureTextWidth(tv, content);
        if (newWidth > width) {
            newWidth = width;
        }
        tv.setWidth((int) newWidth);
    }

    /**
     * Builds the click event map from the given values as-is and reports it under
     * HomePageGoodsClick, covering both detail and CMS goods taps.
     */
    private void clickPointEvent(String itemCode, String itemName, String shopName, String itemPrice, String moduleItem) {
        Map<String, String> map = new HashMap<>();
        map.put("page_name", "商城首页");// 页面名称 当前页面名称
        map.put("goods_code", itemCode);// "商品编码"
        map.put("goods_name", itemName);// "商品名称"
        map.put("shop_name", shopName);// "店铺名称 "
        map.put("goods_price", itemPrice);// "商品价格"
        map.put("module_item", moduleItem);// "模块专位"
        BeaconEventReporter.reportEvent(mContext, "HomePageGoodsClick", map);
    }
}
