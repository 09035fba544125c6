/*
 * Custom RelativeLayout that shows one product inside a combination: a title, a spec line, an
 * "x"-prefixed quantity and an image. Every constructor inflates the same layout through
 * initViews, so the four child views exist before setData is called. setData then fills only the
 * pieces whose argument is non-empty.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbelia.comp.module.itemdetail.R;

import app.util.AppUtils;
import app.net.api.ApiUrls;
import app.util.ToastUtils;

/**
 * 组合中商品项View
 */

public class ComboGoodsItemView extends RelativeLayout {
    public Context context;
    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;
    public ImageView imageView;

    public ComboGoodsItemView(Context context) {
        super(context);
        initViews(context);
    }

    public ComboGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ComboGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so the lookups below search this view's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.detail_combonation_goods_item, this);
        this.context = context;
        titleView = (TextView) rootView.findViewById(R.id.tv_combination_goods_item_title);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_combination_goods_item_subtitle);
        countView = (TextView) rootView.findViewById(R.id.tv_combination_goods_item_count);
        imageView = (ImageView) rootView.findViewById(R.id.iv_combination_goods_item_image);
    }

    /**
     * Arguments that AppUtils.isEmpty reports as empty leave the matching view untouched, so a
     * reused view keeps its earlier text or image for those fields.
     */
    public void setData(String title, String subTitle, String goodsNum, String imageUrl) {
        if (!AppUtils.isEmpty(title)) {
            titleView.setText(title);  // 标题
        }
        if (!AppUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);  // 规格
        }
        if (!AppUtils.isEmpty(goodsNum)) {
            // A goodsNum of "3" is shown as "x3".
            countView.setText("x" + goodsNum);   // 数量
        }
        if (!AppUtils.isEmpty(imageUrl)) {
            ToastUtils.loadImage(context, ApiUrls.getImageUrl(imageUrl), imageView); // 图标
        }
    }
}
