/*
 * Shows each list item in the searchekey layout as its toString() text. When a callback was given,
 * tapping an item reports that item's position to the callback.
 */
package com.selbelia.comp.module.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import java.util.List;

/**
 * 筛选数组的adapter
 *
 */
public class ItemHolderAdapter extends BaseAdapter<Object> {
 public INCallBack callBack3;

 public ItemHolderAdapter(Context context, List<Object> datas, INCallBack callback) {
  super(context, datas, R.layout.searchekey);
  this.callBack3 = callback;
 }

 @Override
 public void bindItem(View view, Object data, int position, int viewtype) {
  TextView search = view.findViewById(R.id.search_key);
  search.setText(data.toString());
  // With a null callback no click listener is set, so taps on items do nothing here.
  if (this.callBack3 != null) {
   view.setOnClickListener((cv) -> {
    this.callBack3.onClickPosition(position);
   });
  }
 }

 public interface INCallBack {
  /**
   * 设置点击的方位
   */
  void onClickPosition(int position);
 }

}
