/*
 * Tells DiffUtil how to compare the old and new search result lists. Rows are the same item when
 * their goodsCode matches, and unchanged when the beans are equal under their own equals.
 */
package app.search.controller;

import android.text.TextUtils;

import com.selbelia.comp.shopping.norlaro.search.bean.SearchGoodsBean;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class GoodsDiffCallback extends DiffUtil.Callback {
    public final List<SearchGoodsBean> oldList;
    public final List<SearchGoodsBean> newList;

    public GoodsDiffCallback(List<SearchGoodsBean> oldItems, List<SearchGoodsBean> newList) {
      this.oldList = oldItems;
      this.newList = newList;
    }

    @Override
    public int getOldListSize() {
      return oldList.size();
    }

    @Override
    public int getNewListSize() {
      return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
      return Objects.equals(oldList.get(oldPos),newList.get(newPos));
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
      SearchGoodsBean olditem = oldList.get(oldPos);
      SearchGoodsBean ne = newList.get(newPos);
      // TextUtils.equals treats two null codes as equal, so two items that both lack a code count
      // as the same item.
      return TextUtils.equals(olditem.goodsCode, ne.goodsCode);
    }
  }
