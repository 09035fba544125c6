/*
 * Renders one product card from a RowsBean, GoodsDomainList or CmsContlistReDomainList, and wires
 * up its taps. fillData copies the fields each type carries into shared locals and passes them to
 * bind. bind sets texts, visibility, widths and the square image, then stores the shop code, goods
 * code and state in fields that the click listeners read later. A shop tap opens a store web page.
 * A card tap opens goods detail, or, for CMS content, either goods detail or the content link;
 * goods-detail taps report an analytics event. initView must run before fillData, because bind
 * dereferences every view field.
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
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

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

public class HomeOftenViewProductTemplate extends AbsViewTemplate {
    /**
     * Shop member code from the last bind. The shop listener reads this field when the tap
     * happens, not when the listener is created, so it uses the most recently bound card's value.
     */
    public String currShopId;
    /**
     * Goods code and data state from the last bind, read by the card listener for non-CMS items.
     */
    public String currCode;
    public int currState;
    /**
     * The bean last passed to fillData. fillData compares it by identity to skip rebinding the
     * same object, and the card listener checks its type on tap to choose between onClickPosition
     * and openItemDetail.
     */
    public Object currData;
    public static final int LINE_ROWS = 2;
    /**
     * Title type value that turns on the Top rank label in fillData; GOODS.equals(...) makes a
     * null title type simply fail the test.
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

    public HomeOftenViewProductTemplate(Context context) {
        super(context);
    }

    /**
     * Writes every card view from already-copied values and installs new click listeners. itemName
     * and price are final because the card listener captures them, so a tap reports the values
     * from this call.
     */
    private void bind(final String itemName, String fitter, String itemNo, final double price, double crossedPrice,
                      String province,
                      String memberName, String memberCode, int dataState, String imageUrl, String itemCode, Integer userGoodsType, Integer userGoodsCount) {
        tvTitleName.setText(itemName);
        // The rank label is hidden on every bind, and fillData shows it again afterwards only for
        // ranked CMS items.
        tvDataState.setVisibility(View.GONE);
        // The title is measured with its own TextView and compared with TextHelper.columnWidth(48,
        // screen width, 2) minus 28dp, the same value that sizes the image below.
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

        // The item number line is dropped when the number is empty or when the measured title is
        // wider than that limit. For example, with a 300px limit, a 320px title hides it even when
        // a number exists.
        if (TextUtils.isEmpty(itemNo) || nameWidth > tv_titlename_width) {
            tvNumber2.setVisibility(View.GONE);
        } else {
            tvNumber2.setVisibility(View.VISIBLE);
            tvNumber2.setText(String.format(mContext.getString(R.string.module_home_number), itemNo));
        }

        String priceStr = PriceFormatter.format(String.valueOf(price));
        tvMoney.setText(priceStr);
        // The crossed price shows only when it is strictly above the selling price. For example,
        // 99.0 against 129.0 shows both, while 99.0 against 99.0 blanks the crossed text.
        if (price < crossedPrice) {
            String crossedPriceStr = String.format(mContext.getString(R.string.module_home_price),
                    PriceFormatter.format(String.valueOf(crossedPrice)));
            tvCrossedPrice.setText(crossedPriceStr);
            // OR-ing keeps the view's existing paint flags and adds strike-through.
            tvCrossedPrice.setPaintFlags(tvCrossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both price views get widths from their own measured text, capped by resetTextWidth,
            // so neither keeps a width left over from a previously bound item.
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

        // The purchase-count label appears only for userGoodsType 1 or 3; null or any other value
        // hides it. For example, a count of 4 gives 购买4次, and a null count concatenates as
        // 购买null次.
        if (userGoodsType != null && (userGoodsType == 1 || userGoodsType == 3)) {
            tvProvinceOften.setVisibility(View.VISIBLE);
            String num = "购买" + userGoodsCount + "次";
            tvProvinceOften.setText(num);
            // The cast requires the label's parent to be a LinearLayout; any other parent type
            // throws ClassCastException. setMarginEnd takes pixels, so 6 is a raw pixel value.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvProvinceOften.getLayoutParams();
            linearParams.setMarginEnd(6);
            tvProvinceOften.setLayoutParams(linearParams);

        } else {
            tvProvinceOften.setVisibility(View.GONE);
        }
        tvMemberName.setText(memberName);
        // The image side equals the title limit above. Setting both width and height on the
        // existing LayoutParams makes the image square, and the loader requests the same size with
        // a placeholder resource.
        int imagesize = TextHelper.columnWidth(48, AppUtils2.getScreenWidth(), 2);
        int imageParams = imagesize - AppUtils2.dpToPx(28);// 算图片宽高
        ivImage.getLayoutParams().width = imageParams;
        ivImage.getLayoutParams().height = imageParams;
        ToastUtils2.loadImage(ivImage, ApiUrls.getImageUrl(imageUrl), imageParams, imageParams,
                R.mipmap.ic_default_img9, 0, false);

        // These are stored after the views are set, and the listeners read these fields rather
        // than the arguments.
        currShopId = memberCode;
        currCode = itemCode;
        currState = dataState;
        shopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(currShopId);
            }
        });
        // Which route a card tap takes depends on currData's type at click time. CMS content goes
        // through onClickPosition; every other bound type opens goods detail with values captured
        // from this bind.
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
     * Routes a tap on CMS content. currData must be a CmsContlistReDomainList, which the card
     * listener checks before calling; otherwise the cast throws.
     */
    public void onClickPosition() {
        CmsContlistReDomainList data = (CmsContlistReDomainList) currData;
        int prdState = data.getDataState();

        String ss = JSON.toJSONString(data);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        // Every route gets the same five keys, and the goods code picks the target. A non-empty
        // code opens the in-app goods detail route with mode 2 and reports the click. An empty or
        // null code opens the content URL resolved by ApiUrls.getUrl with mode 1 and reports
        // nothing.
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

            // Analytics uses getContlistNameNow, not the getContlistName text shown on the card,
            // and tags the module 热销爆款, whereas openItemDetail tags 专属配件.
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
     * Layout inflated for each card; the ids looked up in initView must exist in it.
     */
    @Override
    public int bindLayout() {
        return R.layout.recyclergridview;
    }

    /**
     * Caches every view that bind uses. A missing id in the bound layout leaves a null field, and
     * bind then fails on it.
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
     * Copies one bean into shared locals and binds it; pos matters only for the CMS rank label.
     */
    @Override
    public void fillData(Object data, int pos) {
        if (currData == data) { // 防止刷新好几次
            return;
        }
        // currData changes before the type test, so an unsupported type still replaces it while
        // the views keep the previous card's content.
        currData = data;
        // Defaults stand for fields a bean type never sets. For example, RowsBean leaves the
        // purchase type at 0, so the count label stays hidden.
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
            // Null province hides the promotion label for RowsBean items.
            province = null;
            memberName = rowsBean.getMemberName();
            memberCode = rowsBean.getMemberCode();
            dataState = rowsBean.getDataState();
            imageUrl = rowsBean.getDataPic();
            itemCode = rowsBean.getGoodsCode();
        } else if (data instanceof GoodsDomainList) {
            // The promotion label uses only the first discount's discName. An empty or null list,
            // or a null first entry, leaves province empty and the label hidden.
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
            // For this type the shop code comes from getMemberCcode, while the other two types use
            // getMemberCode.
            memberCode = goodsDomainList.getMemberCcode();
            dataState = goodsDomainList.getDataState();
            imageUrl = goodsDomainList.getDataPic();
            itemCode = goodsDomainList.getGoodsCode();
            userGoodsType = goodsDomainList.getUserGoodsType();
            userGoodsCount = goodsDomainList.getUserGoodsCount();
        } else if (data instanceof CmsContlistReDomainList) {
            // CMS content maps its own fields: the subtitle fills the property line, the SKU
            // number the item number, and the mark price the crossed price.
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


            // bind runs before the rank step because bind hides tvDataState; setting the rank
            // first would have it overwritten.
            bind(itemName, fitter, itemNo, price, crossedPrice, province, memberName, memberCode,
                    dataState, imageUrl, itemCode, userGoodsType, userGoodsCount);
            // For "goods" lists, positions 0 to 2 show Top1 to Top3; for example, pos 2 shows
            // "Top3". Positions 3 and above hide the label and clear it. Other title types keep
            // the label hidden.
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
            // Returning here skips the shared bind at the end, which would hide the rank label
            // again.
            return;
        } else {
            // Any other type leaves the views untouched.
            return;
        }
        // Shared bind for RowsBean and GoodsDomainList.
        bind(itemName, fitter, itemNo, price, crossedPrice, province, memberName, memberCode,
                dataState, imageUrl, itemCode, userGoodsType, userGoodsCount);
    }


    /**
     * 打开商品详情
     */
    private void openItemDetail(String itemCode, int state, String itemName, String shopName, String itemPrice) {
        // The detail route receives only the goods code, with mode 2 as in the CMS goods route,
        // and the click is reported under 专属配件.
        HashMap bundle = TextHelper.hashMapOf("goodsCode", itemCode);
        RouterNavigator.openPageWithParams(mContext, "cpshopping://goods/detail", bundle, 2);

        String moduleItem = "专属配件";
        clickPointEvent(itemCode, itemName, shopName, itemPrice, moduleItem);
    }

    /**
     * 打开商店
     */
    private void openShop(String memberCode) {
        // ApiUrls.buildUrl adds memberCode to the store path, then ApiUrls.getUrl produces the
        // address that opens with mode 1 and no bundle; a null memberCode still goes into the map.
        String linkUrl = "/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main";
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", memberCode);
        linkUrl = ApiUrls.buildUrl(linkUrl, params);
        RouterNavigator.openPageWithParams(mContext, ApiUrls.getUrl(linkUrl), null,
                1);
    }

    /**
     * Fits a price view to its text: width is the measured text width, capped at columnWidth(28,
     * columnWidth(48, screen, 2), 2). For example, with a cap of 180, 95.6px text gives 95,
     * because the int cast truncates, and 240px text gives 180.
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
     * Sends one click event. Values go into the map as given, including null or empty ones.
     */
    private void clickPointEvent(String itemCode, String itemName, String shopName, String itemPrice, String moduleItem) {
        Map<String, String> map = new HashMap<>();
        map.put("page_name", "商城首页");// 页面名称 当前页面名称
        map.put("goods_code", itemCode);// "商品编码"
        map.put("goods_name", itemName);// "商品名称"
        map.put("shop_name", shopName);// "店铺名称 "
        map.put("goods_price", itemPrice);// "商品价格"
        map.put("module_item", moduleItem);// "模块专位"
        // user_phone is added only when stored user info exists and its phone is non-empty;
        // otherwise the key is absent.
        UserInfo userInfo = ToastUtils2.getUserInfo(AppUtils2.getApp().getApplicationContext());
        if (userInfo != null && userInfo.getUserPhone() != null && userInfo.getUserPhone().length() > 0) {
            map.put("user_phone", userInfo.getUserPhone());// "注册手机号码"
        }
        // One event name covers both the item-detail and the CMS goods clicks.
        BeaconEventReporter.reportEvent(mContext, "SalesSugClick", map);
    }
}
