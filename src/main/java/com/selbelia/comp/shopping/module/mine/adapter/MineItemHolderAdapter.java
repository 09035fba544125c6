/*
 * Binds goods rows on the mine page. Each GoodsDomainList item fills the title, property, number,
 * price, member name and image views of an itemminelayout row. It also sets click listeners that
 * open the store page or the goods detail page through SchemeJumpimp. Items of any other type only
 * get the province view hidden. View references live in adapter fields and are overwritten on
 * every bind, so they point at the most recently bound row.
 */
package com.selbelia.comp.shopping.module.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.DisplayUtil;

import com.module.utils.MoneyUtils;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.shopping.module.fragmentMine.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineItemHolderAdapter extends BaseAdapter<Object> {
    public View itemView;
    public ImageView productImage;
    public TextView titleView;
    public TextView propertyView;
    public TextView provinceView;
    public TextView priceView;
    public TextView oldPriceView;


    public TextView memberNameView;
    public TextView numberView;
    public View shopView;


    public MineItemHolderAdapter(Context context, List<Object> data, CallBack callBack) {
        super(context, data, R.layout.itemminelayout);
        this.items = data;
        this.callBack = callBack;
    }

    @Override
    public void bindItem(View convertView, Object data, int position, int viewType) {
        this.itemView = convertView;
        productImage = itemView.findViewById(R.id.iv_image);
        titleView = itemView.findViewById(R.id.tv_titlename);
        propertyView = itemView.findViewById(R.id.tvnumber);
        numberView = itemView.findViewById(R.id.tvnumber2);
        provinceView = itemView.findViewById(R.id.tv_province);
        priceView = itemView.findViewById(R.id.tv_money);
        oldPriceView = itemView.findViewById(R.id.crossed_price);

        memberNameView = itemView.findViewById(R.id.tv_membername);
        shopView = itemView.findViewById(R.id.ll_shop);
        // Province is hidden before the type check, so rows that are not goods never show it.
        provinceView.setVisibility(View.GONE);
        if (data instanceof GoodsDomainList) {
            GoodsDomainList domainList = (GoodsDomainList) data;
            String goodsName = domainList.getGoodsName();
            String property = domainList.getGoodsProperty();
            String goodsShowNo = domainList.getGoodsShowno();
            double goodsOldPrice = domainList.getPricesetNprice();
            double goodsNewPrice = domainList.getPricesetMakeprice();
            String memberName = domainList.getMemberName();
            int dataState = domainList.getDataState();
            String dataPic = domainList.getDataPic();
            String goodscode = domainList.getGoodsCode();
            String province = null;
            String memberCcode = domainList.getMemberCcode();

            titleView.setText(goodsName);
            float titlename = 0;
            // Measures the title width in pixels with the view's own Paint; it stays 0 for an
            // empty name, so width alone never hides the number in that case.
            if (titleView != null && !TextUtils.isEmpty(goodsName)) {
                titlename = titleView.getPaint().measureText(goodsName);
            }
            // 标题过宽时不显示编号
            int number1Width = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(48) ) / 2 - DisplayUtil.dp2px(28);


            if (TextUtils.isEmpty(property)) {
                propertyView.setVisibility(View.GONE);
            } else {
                propertyView.setVisibility(View.VISIBLE);
                propertyView.setText(String.format(context.getString(R.string.module_fitter), property));
            }
            // The number line shows only when a show number exists and the measured title fits
            // within number1Width.
            if (TextUtils.isEmpty(goodsShowNo) || titlename > number1Width) {
                numberView.setVisibility(View.GONE);

            } else {
                numberView.setVisibility(View.VISIBLE);
                numberView.setText(String.format(context.getString(R.string.module_number), goodsShowNo));
            }


            // The main price view shows pricesetNprice; pricesetMakeprice appears in the second
            // view only when the two values differ.
            priceView.setText(MoneyUtils.formatMoneyString(String.valueOf(goodsOldPrice)));
            // Uses exact double equality: any difference shows the struck-through second price,
            // and equal prices blank that view.
            if (!(goodsOldPrice == goodsNewPrice)) {
                oldPriceView.setText(String.format(context.getString(R.string.module_price), MoneyUtils.formatMoneyString(String.valueOf(goodsNewPrice))));
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags.
                oldPriceView.setPaintFlags(oldPriceView.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                oldPriceView.setText("");
            }

            if (TextUtils.isEmpty(province)) {
                provinceView.setVisibility(View.GONE);

            } else {
                provinceView.setVisibility(View.VISIBLE);
                provinceView.setText(province);
            }


            memberNameView.setText(memberName);

            // Null values and values containing an http or https prefix go straight to the loader;
            // any other value is resolved through Gateway.getImageUrl first. The 4 and the default
            // image are passed unchanged in both cases.
            if (dataPic == null || dataPic.contains("http://") || dataPic.contains("https://")) {
                PayService.loadImage(context, dataPic, productImage, 4, R.mipmap.ic_default_img);
            } else {
                PayService.loadImage(context, Gateway.getImageUrl(dataPic), productImage, 4, R.mipmap.ic_default_img);
            }

            // The lambdas capture this item's memberCcode and goodsCode and replace any listener
            // left from an earlier bind of a recycled view.
            shopView.setOnClickListener(v -> {
                openStorePage(memberCcode);
            });

            itemView.setOnClickListener(v -> {
                openGoodsDetail(goodscode);
            });
        }
    }


    /**
     * Opens the goods detail scheme with goodsCode as its only parameter; a null code is still put
     * into the map.
     */
    public final void openGoodsDetail(String goodscode) {
        HashMap params = new HashMap();
        params.put("goodsCode", goodscode);
        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(context
                , "cpshopping://goods/detail"
                , params
                , 2);
    }

    public final void openStorePage(String memberCode) {
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", memberCode);
        // Adds memberCode to the store page path via Gateway.buildUrl, then expands it with
        // getFullUrl and passes no extra params to the jump.
        String url = Gateway.buildUrl("/paas/bbc-cli-mobile-syzz/#/pages/myStore/index/main",params);

        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(context, Gateway.getFullUrl(url), null, 1);
    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int position) {
        return 0;
    }
}
