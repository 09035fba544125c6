/*
 * Grid-layout adapter for goods search results. bindView fills one cell from a Rows item: the
 * adaptation line, title, SKU, current price, optional struck-through original price, first
 * promotion region, purchase badges, shop name and image. It then attaches two click listeners
 * that call back into openGoodsDetail, which routes to the detail page and sends a tracking event,
 * and openShopPage, which routes to the member's store page. Price views get fixed widths from
 * fitPriceWidth only when the original price is shown.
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
import app.text.TextHelper;
import com.blankj.utilcode.util.ScreenUtils;
import app.price.PriceFormatter;
import app.image.ImageLoader;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.search.track.SearchTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridRowHolder extends RowsAdapter {

    /**
     * These view fields are reassigned on every bindView, so they only ever point at the views of
     * the most recently bound cell.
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

    public GridRowHolder(Context context, List<Rows> rows) {
        super(context, rows, R.layout.module_search_grid);
    }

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
        shopLayout = view.findViewById(R.id.cpsearch_shop_lay);
        adaptationView = view.findViewById(R.id.tvadaptation);

        // TextUtils.isEmpty treats null as empty. The else branch hides the line so that a
        // recycled cell does not keep the previous row's text.
        if (!TextUtils.isEmpty(rows.getGoodsProperty())) {
            String adaptation = new StringBuilder().append("适配:").append(rows.getGoodsProperty()).toString();
            adaptationView.setText(adaptation);
            adaptationView.setVisibility(View.VISIBLE);
        } else {
            adaptationView.setVisibility(View.GONE);
        }

        // 标题
        titleView.setText(rows.getGoodsName());
        // SKU 编号获取
        String skuNo = new StringBuilder().append("编号:").append(rows.getSkuNo()).toString();
        numberView.setText(skuNo);
        String priceString = PriceFormatter.format(rows.getPricesetNprice());
        moneyView.setText(priceString);
        //商品原价
        if (rows.getPricesetNprice() < rows.getPricesetMakeprice()) {
            crossedPriceView.setVisibility(View.VISIBLE);
            // The strike-through flag is ORed onto the existing paint flags, so other flags on the
            // view are kept.
            crossedPriceView.setPaintFlags(crossedPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String makePriceString = String.format("￥%s", PriceFormatter.format(rows.getPricesetMakeprice()));
            crossedPriceView.setText(makePriceString);
            // Both prices are sized in this branch so that the current and original price fit side
            // by side within the computed cap.
            fitPriceWidth(moneyView, priceString);
            fitPriceWidth(crossedPriceView, makePriceString);
        } else {
            crossedPriceView.setVisibility(View.GONE);
            // fitPriceWidth calls setWidth, which fixes both the minimum and maximum width; a
            // recycled cell would keep that fixed width, so both limits are reset here.
            moneyView.setMinWidth(0);
            moneyView.setMaxWidth(Integer.MAX_VALUE);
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
        if (rows.getUserGoodsType() != null && (rows.getUserGoodsType()== 1 || rows.getUserGoodsType() == 3)) {
            oftenView.setVisibility(View.VISIBLE);
            String number = "购买" + rows.getUserGoodsCount() + "次";
            oftenView.setText(number);
            // The cast assumes the badge's parent is a LinearLayout, and the margin of 6 is in
            // pixels, as LayoutParams margins are.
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
        //店铺名字
        memberNameView.setText(rows.getMemberName());
        //加载图片
        ImageLoader.loadImageWithOptions(imageView, ApiUrls.getImageUrl(rows.getDataPic()), 0, 0,
                R.mipmap.ic_default_img, 0, false);
        //添加item的点击事件
        view.setOnClickListener(new GridGoodsClick(this, rows));
        shopLayout.setOnClickListener(new GridMemberClick(this, rows));

    }

    /**
     * Navigates first with goodsCode as the only route parameter, then records a search-list click
     * carrying the page name, goods code and name, shop name and the same formatted current price
     * the cell shows.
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

    /**
     * Width cap: TextHelper.computeRemainingPerUnit is called with 48 and the screen width, then
     * again with 38 and that first result, each time with 2. The measured text width in pixels is
     * clamped to the cap, and setWidth truncates it to an int; for example, with a cap of 100,
     * 120.4 becomes 100 and 80.7 becomes 80. Empty text measures as 0 and sets width 0.
     */
    public final void fitPriceWidth(TextView goodsPrice, String price) {
        int screenWidth = ScreenUtils.getScreenWidth();
        //间隙
        int width = TextHelper.computeRemainingPerUnit(48.0F, screenWidth, 2);
        //搜索列表页 间隙
        int appWidth = TextHelper.computeRemainingPerUnit(38.0F,
                width, 2);
        float priceWidth = 0;
        if (goodsPrice != null && !TextUtils.isEmpty(price)) {
            priceWidth = goodsPrice.getPaint().measureText(price);
        }
        if (priceWidth > appWidth) {
            priceWidth = appWidth;
        }
        goodsPrice.setWidth((int) priceWidth);
    }

    /**
     * Combines the fixed store page path with a memberCode parameter, wraps the result with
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
