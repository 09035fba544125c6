/*
 * Shows the store's location card (name, distance, address and cover image) and opens an ask-price
 * dialog on tap. initView looks up the views once. fillData copies a ConsultLocationInfo into them
 * each time the row is bound.
 */
package com.selbelia.comp.shopping.norlaro.main.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;

import app.route.ToastUtils2;
import app.store.askprice.AskPriceDialog;

/**
 * 描述：店铺详情 - 当前位置/联系方式 布局
 */

public class ConsultLocationItemTemplate extends AbsViewTemplate {
    public ImageView ivShop;
    public TextView tvShopName;
    public TextView tvLocationDistance;
    public TextView tvAddress;
    public TextView tvAskPrice;

    public ImageView ivLocationEntry;
    public ImageView ivPhone;
    /**
     * Set only by fillData; kept so that the ask-price click can pass the current store to the
     * dialog.
     */
    public DeviceStoreInfo.ConsultLocationInfo mInfo;

    public ConsultLocationItemTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.cpmainengin_item_consult_location;
    }

    @Override
    public void fillData(Object data, int position) {
        // Data of any other type is ignored, and the views keep their previous contents.
        if (!(data instanceof DeviceStoreInfo.ConsultLocationInfo)) {
            return;
        }
        mInfo = (DeviceStoreInfo.ConsultLocationInfo) data;
        tvShopName.setText(mInfo.storeName);
        tvLocationDistance.setText(mInfo.distance);
        tvAddress.setText(mInfo.address);
        ToastUtils2.loadImage(ivShop, mInfo.storeCoverUrl, 0, 0, R.mipmap.ic_default_img, 0, false);
    }

    @Override
    public void initView() {
        ivShop = (ImageView) findViewById(R.id.ivShopImage);
        tvShopName = (TextView) findViewById(R.id.tvShopName);
        tvLocationDistance = (TextView) findViewById(R.id.tvLocationDistance);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvAskPrice = (TextView) findViewById(R.id.tvAskPrice);
        ivLocationEntry = (ImageView) findViewById(R.id.ivLocationEntry);
        ivPhone = (ImageView) findViewById(R.id.ivPhone);

        // The listener is created once per template. It reads mInfo at click time instead of
        // capturing the data, so the dialog receives whichever location was bound last.
        tvAskPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskPriceDialog askPriceDialog = new AskPriceDialog(mContext, mInfo);
                askPriceDialog.show();
            }
        });
    }

}
