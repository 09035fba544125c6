/*
 * List-layout adapter for goods search results. bindView fills one row from a Rows item: the
 * title, the adaptation line from the classtree full name, SKU, current and optional
 * struck-through original price, first promotion region, purchase badges, shop name and image. It
 * then attaches click listeners that route through openGoodsDetail and openShopPage. Unlike the
 * grid version, line counts depend on the goods name length, and price views are not width-fitted.
 */
package app.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.bean.PmPromotionDomainList;
import com.selbelia.comp.module.search.bean.Rows;

import app.util.CollectionUtils;
import app.price.PriceFormatter;
import app.image.ImageLoader;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.search.track.SearchTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListRowHolder extends RowsAdapter {

    /**
     * These view fields are reassigned on every bindView, so they only point at the views of the
     * most recently bound row.
     */
    public TextView adaptationView;
    public ImageView imageView;
    public TextView titleView;
    public TextView numberView;
    public TextView crossedPriceView;
    public TextView provinceView;
    public TextView oftenView;
    public TextView deviceView;
    public TextView moneyView;
    public TextView memberNameView;
    public LinearLayout shopLayout;
    /**
     * Character threshold for the goods name: 51 or more characters fix the title, and the
     * adaptation line when it is shown, at two lines; 50 or fewer do not.
     */
    public int nameLengthLimit = 50;

    @Override
    public void bindView(View view, Rows data, int dataPosition, int position) {
        Rows rows = (Rows) data;
        imageView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.tv_titlename);
        numberView = view.findViewById(R.id.tvnumber);
        provinceView = view.findViewById(R.id.tv_province);
        oftenView = view.findViewById(R.id.tv_province_often);
        deviceView = view.findViewById(R.id.tv_province_device);
        moneyView = view.findViewById(R.id.tv_money);
        crossedPriceView = view.findViewById(R.id.crossed_price);
        memberNameView = view.findViewById(R.id.tv_membername);
        adaptationView = view.findViewById(R.id.tvadaptation);
        shopLayout = view.findViewById(R.id.cpsearch_shop_lay);
        //标题
        titleView.setText(rows.getGoodsName());
        // getGoodsName must be non-null here. setLines(2) sets both the minimum and maximum to two
        // lines, while setMinLines(0) in the else branch changes only the minimum.
        if (rows.getGoodsName().length() > nameLengthLimit){
            titleView.setLines(2);
        } else {
            titleView.setMinLines(0);
        }

        //适用获取
        if (!TextUtils.isEmpty(rows.getClasstreeFullName())) {
            String adaptation = new StringBuilder().append("适配:").append(rows.getClasstreeFullName()).toString();
            adaptationView.setText(adaptation);
            adaptationView.setVisibility(View.VISIBLE);
            // The adaptation line count follows the goods name length, not the adaptation text; in
            // the else branch both limits are reset so a recycled view is not held at two lines.
            if (rows.getGoodsName().length() > nameLengthLimit){
                adaptationView.setLines(2);
            } else {
                adaptationView.setMinLines(0);
                adaptationView.setMaxLines(Integer.MAX_VALUE);
            }
        } else {
            adaptationView.setVisibility(View.GONE);
        }
        // SKU 编号获取
        String skuNo = new StringBuilder().append("编号:").append(rows.getSkuNo()).toString();
        numberView.setText(skuNo);
        //商品原价
        if (rows.getPricesetNprice() < rows.getPricesetMakeprice()) {
            crossedPriceView.setVisibility(View.VISIBLE);
            crossedPriceView.setPaintFlags(crossedPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String goodsPrice = String.format("￥%s", PriceFormatter.format(rows.getPricesetMakeprice()));
            crossedPriceView.setText(goodsPrice);
        } else {
            crossedPriceView.setVisibility(View.GONE);
        }
        //适用省份获取
        if (!CollectionUtils.isEmpty(rows.getPmPromotionDomainList())) {
            provinceView.setVisibility(View.VISIBLE);
            // Only the first promotion domain's region name is shown, and the element is cast to
            // PmPromotionDomainList.
            String province = ((PmPromotionDomainList) rows.getPmPromotionDomainList().get(0)).getDiscName();
            provinceView.setText(province);
        } else {
            provinceView.setVisibility(View.GONE);
        }
        //是否经常
        if (rows.getUserGoodsType() != null && (rows.getUserGoodsType() == 1 || rows.getUserGoodsType() == 3)) {
            oftenView.setVisibility(View.VISIBLE);
            String number = "购买" + rows.getUserGoodsCount() + "次";
            oftenView.setText(number);
            // The cast assumes the badge's parent is a LinearLayout, and the margin end of 6 is in
            // pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) oftenView.getLayoutParams();
            layoutParams.setMarginEnd(6);
            oftenView.setLayoutParams(layoutParams);
        } else {
            oftenView.setVisibility(View.GONE);
        }
        //是否使用过
        if (rows.getUserGoodsType() != null && (rows.getUserGoodsType() == 2 || rows.getUserGoodsType() == 3)) {
            deviceView.setVisibility(View.VISIBLE);
        } else {
            deviceView.setVisibility(View.GONE);
        }
        //商品金额
        String priceString = PriceFormatter.format(rows.getPricesetNprice());
        moneyView.setText(priceString);
        //店铺名字
        memberNameView.setText(rows.getMemberName());
        //加载图片
        ImageLoader.loadImageWithOptions(imageView, ApiUrls.getImageUrl(rows.getDataPic()), 0, 0,
                R.mipmap.ic_default_img, 0, false);
        //添加item的点击事件
        view.setOnClickListener(new ListGoodsClick(this, rows));
        shopLayout.setOnClickListener(new ListMemberClick(this, rows));


    }

    /**
     * Navigates to goods detail with goodsCode, then records a search-list click with the page
     * name, goods code and name, shop name and the formatted current price.
     */
    public final void openGoodsDetail(Rows rows) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsCode", rows.getGoodsCode());
        RouterNavigator.openPageWithParams(context, "cpshopping://goods/detail", params, 2);
        //埋点--点击搜索列表商品进入商品详情
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("page_name", "搜索列表");
        customParams.put("goods_code", rows.getGoodsCode());
        customParams.put("goods_name", rows.getGoodsName());
        customParams.put("shop_name", rows.getMemberName());
        String goodsPrice = PriceFormatter.format(rows.getPricesetNprice());
        customParams.put("goods_price", goodsPrice);
        SearchTracker.trackGoodsListClick(context, customParams);
    }

    public ListRowHolder(Context context, List<Rows> rows) {
        super(context, rows, R.layout.module_search_list);
    }

    /**
     * Combines the fixed store page path with a memberCode parameter, wraps it with
     * ApiUrls.wrapRouteUrl and routes to it with no extra parameter map.
     */
    public final void openShopPage(String memberCode) {
        //openShop 点击事件
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", memberCode);
        String url = ApiUrls.buildUrlWithParams("/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main", params);
        RouterNavigator.openPageWithParams(context, ApiUrls.wrapRouteUrl(url), null,
                1);
    }

}
