/*
 * Shows one image per row for CmsContlistReDomainList items, using the recylerimage layout. It
 * loads each goods image URL through PayService and then logs the URL it actually used.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import java.util.List;

/**
 * 描述:商品数据展示
 */

public class DataDisplayAdapter extends BaseAdapter<Object> {
    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound row's image
     * view.
     */
    public ImageView imageView;

    public DataDisplayAdapter(Context context, List<Object> items, CallBack callBack) {
        super(context, items, R.layout.recylerimage, callBack);
    }

    @Override
    public void bindItem(View itemView, Object model, int viewType, int index) {
        // The list is typed as Object, but each model must be a CmsContlistReDomainList or the
        // cast fails.
        final CmsContlistReDomainList item = (CmsContlistReDomainList) model;
        imageView = itemView.findViewById(R.id.image);
        if(item.getGoodsFileUrl().startsWith("https://")||item.getGoodsFileUrl().startsWith("http://")) {
            PayService.loadImage(context, item.getGoodsFileUrl(), imageView);
            PayService.log("com.selbelia.comp.modlule.itemdetail.adapter.DataDisplayAdapter", item.getGoodsFileUrl());
        }else {
            // Gateway.buildUrl is called once for loading and again for the log line, so both
            // receive the same input.
            PayService.loadImage(context, Gateway.buildUrl(item.getGoodsFileUrl()),imageView);
            PayService.log("com.selbelia.comp.modlule.itemdetail.adapter.DataDisplayAdapter", Gateway.buildUrl(item.getGoodsFileUrl()));
        }
    }
}
