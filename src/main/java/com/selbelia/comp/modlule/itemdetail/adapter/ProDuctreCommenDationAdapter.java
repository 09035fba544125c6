package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.module.utils.MoneyUtils;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import java.util.HashMap;
import java.util.List;

/**
 * 描述: 商品推荐
 */

public class ProDuctreCommenDationAdapter extends RecyclerView.Adapter {
    /**
     * The class name, used as the tag for every PayService.log call in this adapter.
     */
    public String tag = ProDuctreCommenDationAdapter.class.getName();
    public Context context;
    public List<CmsContlistReDomainList> items;

    public ProDuctreCommenDationAdapter(Context context, List<CmsContlistReDomainList> items, CallBack callBack) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        CmsContlistReDomainList list = items.get(pos);
        viewHolder.titleText.setText(list.getGoodsName());
        // Prices are formatted by MoneyUtils without a currency symbol.
        viewHolder.moneyText.setText((MoneyUtils.formatMoneyNoSymbol(list.getPricesetNprice())));
        // When the make price equals the current price, the second price is hidden, so items
        // without a discount show no strike-through.
        if (list.getPricesetNprice() != list.getPricesetMakeprice()) {
            viewHolder.delMoneyText.setVisibility(View.VISIBLE);
            viewHolder.delMoneyText.setText((MoneyUtils.formatMoneyNoSymbol(list.getPricesetMakeprice())));

        } else {

            viewHolder.delMoneyText.setVisibility(View.GONE);
        }
        viewHolder.numberText.setText(list.getGoodsProperty());
        // URLs starting with http or https load directly, and others go through Gateway.buildUrl;
        // in both cases ic_default_img is passed as the placeholder.
        if(list.getDataPic().startsWith("http://")||list.getDataPic().startsWith("https://")){
            PayService.loadImageWithPlaceholder(context, list.getDataPic(), viewHolder.imageView, 2, R.mipmap.ic_default_img);
        }else{
            PayService.loadImageWithPlaceholder(context, Gateway.buildUrl(list.getDataPic()), viewHolder.imageView, 2, R.mipmap.ic_default_img);
        }
        // The lambda captures this row's item, so the jump carries the goods code of the product
        // actually shown.
        viewHolder.itemView.setOnClickListener(view -> {
            HashMap<String, Object> parmMp = new HashMap<>();
            parmMp.put("goodsCode", list.getGoodsCode());
            PayService.log(tag, JSON.toJSONString(parmMp));
            SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(context, "cpshopping://goods/detail", parmMp, 2);
        });
        // Serializes the whole item to JSON on every bind, and binding runs again each time the
        // row scrolls into view.
        PayService.log(tag, JSON.toJSONString(list));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerimg, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Static holder, so it holds no reference to the adapter.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyText;
        public TextView delMoneyText;
        public TextView titleText;
        public TextView numberText;
        public ImageView imageView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            moneyText = itemView.findViewById(R.id.tv_money);
            delMoneyText = itemView.findViewById(R.id.delmoney);
            titleText = itemView.findViewById(R.id.detailstitle);
            numberText = itemView.findViewById(R.id.enumber);
            // The strike-through flag is set once when the holder is created, so every reuse of
            // the row keeps it without being set again on bind.
            delMoneyText.setPaintFlags(delMoneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ImageView image = itemView.findViewById(R.id.image);


        }
    }
}
