/*
 * Binds search-result Rows into the grid item layout and makes each item open the goods detail
 * page. Each item shows a title, SKU number, savings, current price, a struck-through list price,
 * the member name and an optional adaptation line. It also loads the product image. bindItem looks
 * up the views on every call and stores them in the public fields, so those fields always hold the
 * views of the item bound last.
 */
package com.selbelia.comp.module.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.bean.Rows;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import app.text.TextHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 表格的adapter
 *
 */
public class ItemHolderSearchAdapter extends BaseAdapter<Object> {
 public TextView titleText;
 public TextView numberText;
 public TextView provinceText;
 public TextView moneyText;
 public TextView crossedPriceText;
 public TextView memberNameText;
 public TextView adaptationText;
 public ImageView imageView;

 public ItemHolderSearchAdapter(Context mContext, List<Object> mData) {
  super(mContext, mData, R.layout.module_search_grid);
 }

 @Override
 public void bindItem(View convertView1, Object bean,int position,int viewtype) {
  imageView = convertView1.findViewById(R.id.iv_image);
  titleText = convertView1.findViewById(R.id.tv_titlename);
  numberText = convertView1.findViewById(R.id.tvnumber);
  provinceText = convertView1.findViewById(R.id.tv_province);
  moneyText = convertView1.findViewById(R.id.tv_money);
  crossedPriceText = convertView1.findViewById(R.id.crossed_price);
  memberNameText = convertView1.findViewById(R.id.tv_membername);
  adaptationText = convertView1.findViewById(R.id.tvadaptation);

  // The list is typed Object, but every item is cast to Rows here, so any other element type
  // throws ClassCastException.
  Rows data = (Rows) bean;
  // A null or empty category full name hides the adaptation label with GONE, so it takes no space.
  // Any other name is shown inside the format's prefix.
  if(!TextUtils.isEmpty(data.getClasstreeFullName())) {
   String adaptation = String.format("适配:%s",data.getClasstreeFullName());
   adaptationText.setText(adaptation);
   adaptationText.setVisibility(View.VISIBLE);
  } else {
   adaptationText.setVisibility(View.GONE);
  }
  titleText.setText(data.getGoodsName());
  numberText.setText(String.format("编号:%s",data.getSkuNo()));
  // The savings line is visible only for a positive amount; zero or a negative value hides it. Its
  // text is still set on the next step either way.
  if(data.getOldPricesetNprice() > 0)
   provinceText.setVisibility(View.VISIBLE);
  else
   provinceText.setVisibility(View.GONE);

  provinceText.setText(TextHelper.newStringBuilderFrom("立省:").append(data.getOldPricesetNprice()).toString());
  moneyText.setText(String.valueOf(data.getPricesetNprice()));
  crossedPriceText.setText(String.format("￥%s",data.getPricesetMakeprice()));
  memberNameText.setText(data.getMemberName());
  // The strike-through bit is OR-ed into the existing paint flags, so other flags are kept.
  // Setting it again on a recycled view changes nothing.
  crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() |
   Paint.STRIKE_THRU_TEXT_FLAG);
  String imgUrl = data.getDataPic();
  PayService.log(ItemHolderSearchAdapter.class.getCanonicalName(), JSON.toJSONString(data));
  if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")){
   imgUrl = Gateway.buildUrl(imgUrl);
   PayService.log(ItemHolderSearchAdapter.class.getCanonicalName(), imgUrl);
   PayService.loadImage(this.context,
    imgUrl,this.imageView, 3);
  } else {
   PayService.loadImage(this.context, imgUrl,this.imageView, 3);
   PayService.log(ItemHolderSearchAdapter.class.getCanonicalName(), imgUrl);
  }
  // The lambda captures this call's data, so a tap opens the item most recently bound to this
  // view.
  convertView1.setOnClickListener((v) -> {
   jumpToDetail(data);
  });
 }

 /**
  * Opens the goods detail scheme with the row's goodsCode as the only extra. The last argument, 2,
  * is passed to jumpWithParams as given.
  */
 public final void jumpToDetail(Rows data) {

  HashMap<String, Object> extra = new HashMap<>();
  extra.put("goodsCode", data.getGoodsCode());
  SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(this.context, "cpshopping://goods/detail",
                                             extra, 2);

 }
}
