/*
 * Fills one product card from a RowsBean, GoodsDomainList or CmsContlistReDomainList, and routes
 * taps on the card and its shop area to navigation and click reporting. fillData pulls the name,
 * spec, number, prices, shop, state, picture and goods code out of whichever type it receives. It
 * hands them to bind, which sets texts, visibility, price widths, purchase-history labels and the
 * image size, then installs the click listeners. Only GoodsDomainList supplies the
 * purchase-history type and count. CmsContlistReDomainList items can also get a Top badge, and
 * their taps go through onClickPosition instead of openItemDetail. currData is shared state:
 * fillData uses it to skip repeat fills, and the card listener reads it at tap time to pick a
 * branch.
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

import app.util.AppUtils2;
import app.price.PriceFormatter;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.route.ToastUtils2;
import app.util.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 配件模版
 */
public class HomeExclusiveProductTemplate extends AbsViewTemplate {


    /**
     * Content type compared with getConttitleType(); only CMS items of this type can show the Top
     * badge.
     */
    public final static String GOODS = "goods";
    /**
     * Passed as the last argument to every computeRemainingPerUnit call in this class, covering
     * the image width, the title check and the price width cap.
     */
    public final static int LINE_ROWS = 2;

    public ImageView ivImage;
    public TextView tvTitleName, tvNumber, tvNumber2, tvProvince, tvProvinceOften, tvProvinceDevice, tvMoney, tvCrossedPrice, tvMemberName, tvDataState;


    public View shopView;
    /**
     * currShopId, currCode and currState are written at the end of each bind, but the click
     * listeners use bind's own parameters, not these fields.
     */
    public String currShopId;
    public String currCode;
    public int currState;
    public View imageLayout;

    /**
     * Last object handed to fillData, stored before its type is checked; compared by identity to
     * skip refills, read by the card listener at tap time, and cast in onClickPosition.
     */
    public Object currData;

    public HomeExclusiveProductTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.recyclergridview;
    }

    @Override
    public void fillData(final Object data, int position) {
        // Identity check, not equals: the same instance is skipped, but a new object with equal
        // content is bound again.
        if (currData == data) {
            //避免重复刷新
            return;
        }
        this.currData = data;
        String goodsName;
        String goodsProperty = "";//规格型号
        String goodsNo = "";//配件号
        String memberCode;
        String memberName;
        double money;
        double crossedPrice;
        String url;
        String disName = "";//优惠券描述
        String goodsCode = "";//配件Code
        // This local shadows the currState field until bind copies the value over.
        int currState;
        // Purchase-history values stay 0 unless the data is a GoodsDomainList, and 0 hides both
        // purchase labels in bind.
        Integer userGoodsType = 0;
        Integer userGoodsCount = 0;
        if (data instanceof RowsBean) {
            //商品更多列表
            RowsBean goodsList = (RowsBean) data;
            goodsName = goodsList.getGoodsName();//配件名称
            goodsProperty = goodsList.getGoodsProperty();
            goodsNo = goodsList.getGoodsShowno();
            money = (goodsList.getPricesetNprice());//售价
            crossedPrice = (goodsList.getPricesetMakeprice());//被划线的价格
            memberName = goodsList.getMemberName();//店铺名称
            memberCode = goodsList.getMemberCode();
            currState = goodsList.getDataState();
            url = goodsList.getDataPic();//商品图片展示
            goodsCode = goodsList.getGoodsCode();
        } else if (data instanceof GoodsDomainList) {
            GoodsDomainList goodsDomainList = (GoodsDomainList) data;
            // Only the first promotion discount is shown; a null first entry leaves disName empty.
            if (!CollectionUtils.isEmpty(goodsDomainList.getPmPromotionDiscounts())) {
                GoodsDiscountInfo discountInfo = (GoodsDiscountInfo) goodsDomainList.getPmPromotionDiscounts().get(0);
                if (discountInfo != null) {
                    disName = discountInfo.discName;//优惠券描述
                }
            }
            goodsName = goodsDomainList.getGoodsName();//配件名称
            goodsProperty = goodsDomainList.getGoodsProperty();
            goodsNo = goodsDomainList.getGoodsShowno();
            money = (goodsDomainList.getPricesetNprice());//售价
            crossedPrice = (goodsDomainList.getPricesetMakeprice());//被划线的价格
            memberName = goodsDomainList.getMemberName();//店铺名称
            memberCode = goodsDomainList.getMemberCcode();
            currState = goodsDomainList.getDataState();
            url = goodsDomainList.getDataPic();
            goodsCode = goodsDomainList.getGoodsCode();
            userGoodsType = goodsDomainList.getUserGoodsType();
            userGoodsCount = goodsDomainList.getUserGoodsCount();
        } else if (data instanceof CmsContlistReDomainList) {
            CmsContlistReDomainList goodsDomainList = (CmsContlistReDomainList) data;
            if (!CollectionUtils.isEmpty(goodsDomainList.getPmPromotionDiscounts())) {
                GoodsDiscountInfo discountInfo = (GoodsDiscountInfo) goodsDomainList.getPmPromotionDiscounts().get(0);
                if (discountInfo != null) {
                    disName = discountInfo.discName;//优惠券描述
                }
            }
            goodsName = goodsDomainList.getContlistName();//配件名称
            goodsProperty = goodsDomainList.getSubTitle();
            goodsNo = goodsDomainList.getSkuNo();
            money = (goodsDomainList.getnPrice());//售价
            crossedPrice = (goodsDomainList.getMarkPrice());//被划线的价格
            memberName = goodsDomainList.getMemberName();//店铺名称
            memberCode = goodsDomainList.getMemberCode();
            currState = goodsDomainList.getDataState();
            url = goodsDomainList.getContlistPicurl();
            goodsCode = goodsDomainList.getGoodsCode();
            // bind must run before the badge step because bind hides tvDataState, so reversing
            // them would hide every badge. This type always passes 0 for both purchase-history
            // arguments.
            bind(goodsName, goodsProperty, goodsNo, money, crossedPrice, disName, memberName, memberCode, currState, url, goodsCode, 0, 0);
            //如果是商品类型，需要显示top标记
            if (GOODS.equals(goodsDomainList.getConttitleType())) {
                // Position is zero-based: 0, 1 and 2 show Top1, Top2 and Top3, and 3 onward hides
                // the badge. Other content types keep the badge hidden.
                if (position <= 2) {
                    tvDataState.setVisibility(View.VISIBLE);
                    tvDataState.setText(String.format("Top%s", position + 1));
                } else {
                    tvDataState.setVisibility(View.GONE);
                    tvDataState.setText(null);
                }
            }
            // Returns here so the shared bind call below does not run again and hide the badge.
            return;
        } else {
            // Unsupported types return without changing the views, although currData has already
            // been replaced.
            return;
        }
        // Reached only for RowsBean and GoodsDomainList.
        bind(goodsName, goodsProperty, goodsNo, money, crossedPrice, disName, memberName, memberCode, currState, url, goodsCode, userGoodsType, userGoodsCount);

    }

    /**
     * @param goodsName   配件名称
     * @param goodsNo     配件编号
     * @param price       价格
     * @param disName     优惠券描述
     * @param memberName  店铺名称
     * @param currShopId  店铺code
     * @param currState   数据状态
     * @param url         图片链接
     * @param currCode    配件Code
     * @param userGoodsType  用户购买配件类型：1：常购，2：常购设备，3：同时购买常购和常购设备
     */
    private void bind(String goodsName, String goodsProperty, String goodsNo, double price, double crossedPrice, String disName,
                      String memberName, String currShopId, int currState, String url, String currCode, Integer userGoodsType, Integer userGoodsCount) {
        tvTitleName.setText(goodsName);
        // Hidden on every bind so a refilled view does not keep a Top label from earlier data;
        // fillData may show it again afterwards.
        tvDataState.setVisibility(View.GONE);

        //获取文本宽度
        float goodsNewsTextSize = ToastUtils2.measureText(tvTitleName, goodsName);

        //屏幕宽度
        int screenWidth = AppUtils2.getScreenWidth();
        //每个商品图片的宽度
        int imageWidth = TextHelper.computeRemainingPerUnit(48, screenWidth, LINE_ROWS) - AppUtils2.dp2px(28);

        // An empty or null spec hides the spec line; otherwise the spec is formatted into the
        // module_home_fitter string.
        if (TextUtils.isEmpty(goodsProperty)) {
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(String.format(mContext.getString(R.string.module_home_fitter), goodsProperty));
        }

        // The number line is hidden when there is no number, or when the measured title is wider
        // than imageWidth, which is computeRemainingPerUnit(48, screenWidth, LINE_ROWS) minus
        // 28dp. For example, a 300 px title against a 250 px imageWidth hides it.
        if (TextUtils.isEmpty(goodsNo) || goodsNewsTextSize > imageWidth) {
            tvNumber2.setVisibility(View.GONE);
        } else {
            tvNumber2.setVisibility(View.VISIBLE);
            tvNumber2.setText(String.format(mContext.getString(R.string.module_home_number), goodsNo));
        }
        // The double goes through String.valueOf before formatting, so a price of 80 reaches
        // PriceFormatter as "80.0".
        String moneyStr = PriceFormatter.format(String.valueOf(price));
        tvMoney.setText(moneyStr);
        //售价小于划线价时，显示划掉的价格
        if (price < crossedPrice) {
            // Example: a price of 80 with a crossed price of 100 shows both values, with 100
            // struck through. A price of 100 with 100, or any price at or above the crossed price,
            // shows only the sale price.
            String crossedPriceStr = String.format(mContext.getString(R.string.module_home_price), PriceFormatter.format(String.valueOf(crossedPrice)));
            tvCrossedPrice.setText(crossedPriceStr);
            // 给 crossedPrice 这个 TextView 添加上 删除线
            tvCrossedPrice.setPaintFlags(tvCrossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Each price view gets a fixed width equal to its measured text, capped at the limit
            // resetTextWidth derives.
            resetTextWidth(tvMoney, moneyStr);
            resetTextWidth(tvCrossedPrice, crossedPriceStr);
        } else {
            tvCrossedPrice.setText("");
            // TextView.setWidth pins both the minimum and maximum width, so these two calls undo a
            // width fixed by resetTextWidth when the template is filled again.
            tvMoney.setMinWidth(0);
            tvMoney.setMaxWidth(Integer.MAX_VALUE);
        }

        if (TextUtils.isEmpty(disName)) {
            tvProvince.setVisibility(View.GONE);
        } else {
            tvProvince.setVisibility(View.VISIBLE);
            tvProvince.setText(disName);
        }
        tvMemberName.setText(memberName);

        // Type 1 or 3 shows the purchase-count label, and type 2 or 3 shows the device label, so 3
        // shows both. Null or any other value hides both. Example: type 3 with count 5 shows
        // "购买5次" plus the device label.
        if (null != userGoodsType && (userGoodsType == 1 || userGoodsType == 3)){
            tvProvinceOften.setVisibility(View.VISIBLE);
            String goodsCount = "购买" + userGoodsCount + "次";
            tvProvinceOften.setText(goodsCount);
            //修改tvProvinceOften 控件的marginEnd参数
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProvinceOften.getLayoutParams();
            // setMarginEnd takes pixels, so this end margin is 6 px, not 6 dp.
            int marginSize = 6;
            layoutParams.setMarginEnd(marginSize);
            tvProvinceOften.setLayoutParams(layoutParams);
        }else {
            tvProvinceOften.setVisibility(View.GONE);
        }
        if (null != userGoodsType && (userGoodsType == 2 || userGoodsType == 3)){
            tvProvinceDevice.setVisibility(View.VISIBLE);
        }else {
            tvProvinceDevice.setVisibility(View.GONE);
        }

        // The image is made square, using the same formula as the title check above.
        imageWidth = TextHelper.computeRemainingPerUnit(48, AppUtils2.getScreenWidth(), LINE_ROWS) - AppUtils2.dp2px(28);
        ivImage.getLayoutParams().width = imageWidth;
        ivImage.getLayoutParams().height = imageWidth;
        ToastUtils2.loadImage(ivImage, ApiUrls.resolveImageUrl(url), imageWidth, imageWidth, R.mipmap.ic_default_img9, 0, false);
        this.currShopId = currShopId;
        this.currCode = currCode;
        this.currState = currState;
        // Both listeners are replaced on every bind, and each captures this call's parameters, so
        // a tap acts on the latest bound data.
        shopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(currShopId);
            }
        });

        mLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //区分点击逻辑
                if (currData instanceof CmsContlistReDomainList) {
                    // CMS items take the goods-code-or-H5 route. Every other type opens goods
                    // detail with its code and reports ExcluSugClick.
                    onClickPosition();
                } else {
                    openItemDetail(currCode, currState, goodsName, memberName, String.valueOf(price));
                }
            }
        });
    }


    /**
     * Must only run while currData is a CmsContlistReDomainList, or the cast fails. The user,
     * tenant, shop, H5 URL and goods code are sent as parameters either way. A non-empty goods
     * code opens the goods detail page and reports SalesSugClick under 热销爆款, while an empty or
     * null one opens the resolved contlistUrl and reports nothing.
     */
    public void onClickPosition() {
        CmsContlistReDomainList goodsList = (CmsContlistReDomainList) currData;
        goodsList.getDataState();
        JSON.toJSONString(goodsList);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        HashMap<String, Object> params = new HashMap<>();
        // 用户id
        params.put("getUserCode", goodsList.getUserCode());
        //租户code
        params.put("getTenantCode", goodsList.getTenantCode());
        //当前店铺code
        params.put("getMemberCode", goodsList.getMemberCode());
        // 跳转h5的url
        params.put("contlistUrl", goodsList.getContlistUrl());
        // 商品code
        params.put("goodsCode", goodsList.getGoodsCode());
        //有商品code时跳转商品详情，否则跳转h5
        if (!TextUtils.isEmpty(goodsList.getGoodsCode())) {
            TextHelper.newStringBuilderFrom("app goodscode:").append(goodsList.getGoodsCode()).toString();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            RouterNavigator.openPageWithParams(mContext, "cpshopping://goods/detail", params, 2);
            //商品跳到商品详情
            //点击位的点位事件
            clickPointEvent(goodsList.getGoodsCode(),goodsList.getContlistNameNow(),goodsList.getMemberName(),String.valueOf(((CmsContlistReDomainList) currData).getnPrice()),"热销爆款","SalesSugClick");
        } else {
            TextHelper.newStringBuilderFrom("h5 url:").append(ApiUrls.resolveUrl(goodsList.getContlistUrl())).toString();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            RouterNavigator.openPageWithParams(mContext, ApiUrls.resolveUrl(goodsList.getContlistUrl()), params, 1);
        }
    }

    /**
     * 埋点
     */
    private void clickPointEvent(String goodsCode, String goodsTitle, String shopName, String goodsPrice, String moduleName,String moduleItem){
        // Starts from the page_name and goods_code pairs, then adds name, shop, price and module.
        // moduleName is stored under module_item, while moduleItem is the event name passed to
        // BeaconEventReporter.
        Map map = TextHelper.pairHashMap("page_name", "商城首页", "goods_code", goodsCode);
        map.put("goods_name", goodsTitle);//商品名称
        map.put("shop_name", shopName);//店铺名称
        map.put("goods_price", goodsPrice);
        map.put("module_item", moduleName);//模块名称
        UserInfo userInfo = ToastUtils2.getUserInfo(AppUtils2.getApplication().getApplicationContext());
        // user_phone is added only when a user is found and the phone is non-null and non-empty.
        if(null != userInfo && null != userInfo.getUserPhone() && userInfo.getUserPhone().length() > 0){
            map.put("user_phone", userInfo.getUserPhone());
        }
        BeaconEventReporter.reportEvent(
                mContext,
                moduleItem,
                map);
    }

    /**
     * Only goodsCode reaches the detail page; the click is reported as ExcluSugClick under 专属配件.
     */
    private void openItemDetail(String goodsCode, int linkObjType, String goodsTitle, String shopName, String goodsPrice) {
        HashMap params = TextHelper.singletonMap("goodsCode", goodsCode);
        RouterNavigator.openPageWithParams(mContext, "cpshopping://goods/detail", params, 2);
        clickPointEvent(goodsCode, goodsTitle, shopName, goodsPrice, "专属配件","ExcluSugClick");
    }


    /**
     * The shop code becomes the memberCode parameter of the store page path; the built address is
     * resolved and opened with no extra parameters.
     */
    private void openShop(String currShopId) {
        Map<String, String> param = new HashMap<>();
        param.put("memberCode", currShopId);
        String shopUrl = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main", param);
        RouterNavigator.openPageWithParams(mContext, ApiUrls.resolveUrl(shopUrl), null, 1);
    }

    @Override
    public void initView() {
        // bind and fillData dereference these views, so initView must have run before the first
        // fill.
        ivImage = findViewById(R.id.iv_image);
        tvTitleName = findViewById(R.id.tv_titlename);
        tvNumber = findViewById(R.id.tvnumber);
        tvNumber2 = findViewById(R.id.tvnumber2);
        tvProvince = findViewById(R.id.tv_province);
        tvProvinceDevice = findViewById(R.id.tv_province_device);
        tvProvinceOften = findViewById(R.id.tv_province_often);
        tvMoney = findViewById(R.id.tv_money);
        tvCrossedPrice = findViewById(R.id.crossed_price);
        tvMemberName = findViewById(R.id.tv_membername);
        tvDataState = findViewById(R.id.dataState);
        shopView = findViewById(R.id.ll_shop);
        imageLayout = findViewById(R.id.imageLayout);
    }

    /**
     * 调节 价格的 宽度问题
     */
    private void resetTextWidth(TextView textView, String money) {
        //屏幕宽度
        int screenWidth = AppUtils2.getScreenWidth();
        // The cap comes from applying computeRemainingPerUnit twice: first with 48 to the screen
        // width, then with 28 to that result.
        screenWidth = TextHelper.computeRemainingPerUnit(48, screenWidth, LINE_ROWS);
        screenWidth = TextHelper.computeRemainingPerUnit(28, screenWidth, LINE_ROWS);


        //获取文本宽度
        float goodsNewsTextSize = ToastUtils2.measureText(textView, money);
        // The width is the measured text capped at that limit. For example, 150 px against a 120
        // px cap gives 120, and 90.7 px gives 90 after the int cast truncates it.
        textView.setWidth((int) (goodsNewsTextSize > screenWidth ? screenWidth : goodsNewsTextSize));
    }

}
