/*
 * Binds shop items to the itemholdershop layout. Every item loads the same fixed image URL
 * whatever its bean holds. When a callback was supplied, tapping an item reports its position to
 * that callback.
 */
package com.selbelia.comp.module.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import java.util.List;

/**
 * 店铺的adapter
 *
 */
public class ItemHolderShopAdapter extends BaseAdapter<Object> {
 public INCallBack callBack4;
 public ImageView imageView;

 public ItemHolderShopAdapter(Context context, List<Object> data,INCallBack callback) {
  super(context, data, R.layout.itemholdershop);
  this.callBack4 = callback;
 }

 @Override
 public void bindItem(View view, Object bean, int position, int viewtype) {
  // The imageView field is overwritten on each bind, and the image load below uses it, so the load
  // always targets the view being bound.
  imageView = view.findViewById(R.id.iv_image);
  TextView shop = view.findViewById(R.id.tvtitle);
  TextView tvshop = view.findViewById(R.id.tv_shop);
  TextView tvwell = view.findViewById(R.id.tv_wellreceived);
  TextView tventer = view.findViewById(R.id.tv_enteringthestore);
  // With no callback, no click listener is attached and taps are ignored.
  if (this.callBack4 != null) {
   view.setOnClickListener((cv) -> {
    this.callBack4.onClickPosition(position);
   });
  }
  PayService.loadImage(context,
   "https://img.alicdn.com/simba/img/TB1lUZLJVXXXXXtXFXXSutbFXXX.jpg"
   ,this.imageView, 3);
 }

 public interface INCallBack {
  /**
   * 设置点击的方位
   */
  void onClickPosition(int position);
 }

}
