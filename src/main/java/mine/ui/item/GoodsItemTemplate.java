/*
 * Binds one goods recommendation card in the mine page list. From a GoodsDomainList it fills the
 * title, spec, number, current price, struck-through original price, discount, store name and a
 * square image sized from the screen width. It then puts a StoreClickListener on the store area
 * and a GoodsClickListener on the whole card. Those listeners call back into openMyStore,
 * openGoodsDetail and reportCardClick. The view fields are reassigned on each bind, so they point
 * at the views of the most recently bound row.
 */
package mine.ui.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelia.comp.module.ui.bean.GoodsDiscountInfo;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;
import com.selbelia.comp.shopping.module.fragmentMine.R;

import app.util.CollectionUtils;
import app.device.ui.base.BaseListAdapter;
import app.shop.analytics.BeaconEventReporter;
import app.price.PriceFormatter;
import app.text.TextHelper;
import app.route.ToastUtils2;
import app.util.AppUtils2;
import app.net.api.ApiUrls;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsItemTemplate extends BaseListAdapter<Object> {
    public TextView numberView;
    public TextView propertyView;
    public TextView priceView;
    public View itemView;
    public TextView crossedPriceView;
    public View shopView;
    public TextView discountView;
    public TextView titleView;
    public ImageView itemImage;
    public TextView memberNameView;



    @Override
    public int getLayoutId(ViewGroup viewGroup, int viewType) {
        return 0;
    }

    @Override
    public void bindView(View view, Object value, int position, int viewType) {
        // These lookups run on every bind, so each field is replaced by the views of the row now
        // being bound.
        itemView = view;

        itemImage = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.tv_titlename);
        propertyView = view.findViewById(R.id.tvnumber);
        numberView = view.findViewById(R.id.tvnumber2);
        discountView= view.findViewById(R.id.tv_discount);
        priceView= view.findViewById(R.id.tv_money);
        crossedPriceView= view.findViewById(R.id.crossed_price);
        memberNameView= view.findViewById(R.id.tv_membername);
        shopView= view.findViewById(R.id.ll_shop);


        // Only GoodsDomainList items are filled. Any other value keeps the views found above but
        // changes no text and sets no listeners.
        if (value instanceof GoodsDomainList) {
            GoodsDomainList mBean = (GoodsDomainList) value;
            String discount = "";
            // Only the first promotion discount is shown. An empty list, or a null first entry,
            // leaves discount empty, and the discount view is then hidden further down.
            if (!CollectionUtils.isEmpty(mBean.getPmPromotionDiscounts())) {
                GoodsDiscountInfo pmPromotionDiscount = mBean.getPmPromotionDiscounts().get(0);
                if (pmPromotionDiscount != null) {
                    discount = pmPromotionDiscount.discName;
                }

            }
            String goodsName = mBean.getGoodsName();
            String property = mBean.getGoodsProperty();
            String number = mBean.getGoodsShowno();
            double currentPrice = mBean.getPricesetNprice();
            double originalPrice = mBean.getPricesetMakeprice();
            String storeName = mBean.getMemberName();
            String memberCode = mBean.getMemberCcode();
            int goodsStatus = mBean.getDataState();
            String bannerIcon = mBean.getDataPic();
            String goodsCode = mBean.getGoodsCode();

            titleView.setText(goodsName);

            // 标题文字宽度
            float viewWidth = 0.0F;
            // viewWidth stays 0 for an empty title, so in that case only the number text decides
            // whether the number line shows.
            if (titleView != null) {
                if (!TextUtils.isEmpty(goodsName)) {
                    float textWidth = titleView.getPaint().measureText(goodsName);
                    viewWidth = textWidth;
                }
            }

            // 屏幕宽度
            int screenWidth = AppUtils2.getScreenWidth();

            // This sets the width limit the title is compared with. It is the TextHelper result
            // for 48, the screen width and 2, less 28dp converted to pixels.
            int textWidth = TextHelper.computeRemainingPerUnit(48.0F, screenWidth, 2) - AppUtils2.dp(28.0F);

            if (!TextUtils.isEmpty(property)) {
                propertyView.setVisibility(View.VISIBLE);
                String formattedProperty = String.format(context.getString(R.string.module_fitter), property);
                propertyView.setText(formattedProperty);
            } else {
                propertyView.setVisibility(View.GONE);
            }
            // The number line shows only when a number exists and the title fits. For example,
            // with a limit of 280px, a title measuring 300px hides the number and a title
            // measuring 250px shows it.
            if (!TextUtils.isEmpty(number) && viewWidth <= textWidth) {
                numberView.setVisibility(View.VISIBLE);
                String formattedNumber = String.format(context.getString(R.string.module_number), number);
                numberView.setText(formattedNumber);
            } else {
                numberView.setVisibility(View.GONE);
            }
            priceView.setText(PriceFormatter.format(String.valueOf(currentPrice)));
            // The doubles are compared exactly, so the struck-through original price appears
            // whenever the two prices differ at all. When they are equal, its text is cleared.
            if (currentPrice != originalPrice) {
                String crossedPrice = String.format(context.getString(R.string.module_price), PriceFormatter.format(String.valueOf(originalPrice)));
                crossedPriceView.setText(crossedPrice);
                // The strike-through flag is OR-ed into the existing paint flags, so the view's
                // other paint flags stay as they were.
                crossedPriceView.setPaintFlags(crossedPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线效果
            } else {
                crossedPriceView.setText("");
            }

            if (TextUtils.isEmpty(discount)) {
                discountView.setVisibility(View.GONE);
            } else {
                discountView.setVisibility(View.VISIBLE);
                discountView.setText(discount);
            }

            memberNameView.setText(storeName);

            int imageWidth;

            // 屏幕宽度
            int imageScreenWidth = AppUtils2.getScreenWidth();

            // The image is square, with its side taken from the same TextHelper call using 24 and
            // the screen width, less 22dp. The same size is passed to the image loader below.
            imageWidth = TextHelper.computeRemainingPerUnit(24.0F, imageScreenWidth, 2) - AppUtils2.dp(22.0F);

            // 调整图片尺寸
            itemImage.getLayoutParams().width = imageWidth;
            itemImage.getLayoutParams().height = imageWidth;

            String fullUrl = ApiUrls.toImageUrl(bannerIcon);

            ToastUtils2.loadImage(itemImage, fullUrl, imageWidth, imageWidth, R.mipmap.ic_default_img9,0,false);

            // Each listener captures this row's codes and values, so a tap acts on the item shown
            // at bind time, not on the last one bound.
            shopView.setOnClickListener(new StoreClickListener(this, memberCode));
            itemView.setOnClickListener(new GoodsClickListener(this, goodsCode,goodsStatus,goodsName,storeName,currentPrice));
        }
    }

    /**
     * The route parameters hold only goodsCode, passed as a one-entry map.
     */
    public final void openGoodsDetail(String goodsCode){
        HashMap params = TextHelper.singletonMap("goodsCode", goodsCode);
        RouterNavigator.openPageWithParams(context, "cpshopping://goods/detail", params, 2);
    }

    /**
     * The store page is a web page: memberCode goes into its URL through ApiUrls.buildUrl, and the
     * result is turned into a router URL before it is opened.
     */
    public final void openMyStore(String memberCode) {
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", memberCode);
        String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main", params);
        RouterNavigator.openPageWithParams(context, ApiUrls.toRouterUrl(url), null, 1);
    }


    /**
     * Builds the MeCardClick event from the goods fields plus fixed module and page labels. The
     * user's phone is added only when both the user info and its phone are non-null.
     */
    public final void reportCardClick(String goodsCode, String goodsName, String shopName, String goodsPrice) {
        Map<String, String> params = TextHelper.pairHashMap(
                "goods_code", goodsCode,
                "goods_name", goodsName
        );
        params.put("shop_name", shopName);
        params.put("goods_price", goodsPrice);
        params.put("module_item", " 商品推荐");
        params.put("page_from", "MineSugClick");
        // 获取userInfo
        UserInfo userInfo = ToastUtils2.getUserInfo(AppUtils2.getContext().getApplicationContext());
        if (userInfo != null) {
            String userPhone = userInfo.getUserPhone();
            if (userPhone != null) {
                params.put("user_phone", userPhone);
            }
        }
        BeaconEventReporter.reportEvent(context, "MeCardClick", params);
    }

    /**
     * The list and the click listener are also stored on the base adapter's fields.
     */
    public GoodsItemTemplate(Context context, List<Object> list, OnClickPositionListener listener) {
        super(context, list, R.layout.itemminelayout);
        this.items = list;
        this.itemListener = listener;
    }
}
