/*
 * Binds search-result Rows into the list item layout and opens the goods detail page when an item
 * is tapped. Each item shows title, SKU number, savings, current price, a struck-through list
 * price, member name, an optional adaptation line and a product image. Long goods names make the
 * title, and a visible adaptation label, use two lines. bindItem looks up the views on every call
 * and stores them in the public fields, so the fields hold the views of the last bound item.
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
 * 列表的adapter
 *
 */
public class ItemHolderSearchlistAdapter extends BaseAdapter<Object> {
 public TextView titleText;
 public TextView numberText;
 public TextView provinceText;
 public TextView moneyText;
 public TextView crossedPriceText;
 public TextView adaptationText;
 public TextView memberNameText;
 public ImageView imageView;
 /**
  * This is the character count above which two lines are used. A 51-character goods name gets two
  * lines; a 50-character name does not.
  */
 public int titleMaxLength=50;

 public ItemHolderSearchlistAdapter(Context mContext, List<Object> mData) {
  super(mContext, mData, R.layout.module_search_list);
 }

 @Override
 public void bindItem(View convertView1, Object bean,int position,int viewtype) {
  imageView = convertView1.findViewById(R.id.iv_image);
  titleText=convertView1.findViewById(R.id.tv_titlename);
  numberText=convertView1.findViewById(R.id.tvnumber);
  provinceText=convertView1.findViewById(R.id.tv_province);
  moneyText=convertView1.findViewById(R.id.tv_money);
  crossedPriceText=convertView1.findViewById(R.id.crossed_price);
  memberNameText=convertView1.findViewById(R.id.tv_membername);
  adaptationText = convertView1.findViewById(R.id.tvadaptation);

  Rows data = (Rows) bean;
  // The item is cast to Rows above, and getGoodsName() is dereferenced for its length, so a null
  // name throws here.
  titleText.setText(data.getGoodsName());
  // The line count is set only for long names. A short name leaves whatever line count the view
  // already has.
  if(data.getGoodsName().length()>titleMaxLength){
   titleText.setLines(2);
  }
  if(!TextUtils.isEmpty(data.getClasstreeFullName())) {
   String adaptation = String.format("适配:%s",data.getClasstreeFullName());
   adaptationText.setText(adaptation);
   adaptationText.setVisibility(View.VISIBLE);
   // The adaptation label's height follows the length of the goods name, not the length of its own
   // text.
   if(data.getGoodsName().length()>titleMaxLength){
    adaptationText.setLines(2);
   }
  } else {
   adaptationText.setVisibility(View.GONE);
  }
  numberText.setText(String.format("编号:%s",data.getSkuNo()));
  // A zero or negative saving hides the savings line, but its text is still filled in below.
  if(data.getOldPricesetNprice() > 0)
   provinceText.setVisibility(View.VISIBLE);
  else
   provinceText.setVisibility(View.GONE);

  provinceText.setText(TextHelper.newStringBuilderFrom("立省:").append(data.getOldPricesetNprice()).toString());
  moneyText.setText(String.valueOf(data.getPricesetNprice()));
  crossedPriceText.setText(String.format("￥%s",data.getPricesetMakeprice()));
  memberNameText.setText(data.getMemberName());
  // The strike-through bit is OR-ed in, so other paint flags on the price view are kept.
  crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() |
   Paint.STRIKE_THRU_TEXT_FLAG);
  String imgUrl = data.getDataPic();
  PayService.log(ItemHolderSearchlistAdapter.class.getCanonicalName(), JSON.toJSONString(data));
  if (!imgUrl.toLowerCase().startsWith("http://") && !imgUrl.toLowerCase().startsWith("https://")){
   imgUrl = Gateway.buildUrl(imgUrl);
   PayService.log(ItemHolderSearchlistAdapter.class.getCanonicalName(), imgUrl);
   PayService.loadImage(this.context,
    imgUrl,this.imageView, 3);
  } else {
   PayService.loadImage(this.context, imgUrl,this.imageView, 3);
   PayService.log(ItemHolderSearchlistAdapter.class.getCanonicalName(), imgUrl);
  }
  // The listener captures this row's data, so a tap opens the item most recently bound to the
  // view.
  convertView1.setOnClickListener((v) -> {
   jumpToDetail(data);
  });
 }

 /**
  * Sends the goods detail scheme with the row's goodsCode as the only extra. The trailing 2 is
  * passed through to jumpWithParams unchanged.
  */
 public final void jumpToDetail(Rows data) {

  HashMap<String, Object> extra = new HashMap<>();
  extra.put("goodsCode", data.getGoodsCode());
  SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(this.context, "cpshopping://goods/detail",
                                             extra, 2);

 }
}
