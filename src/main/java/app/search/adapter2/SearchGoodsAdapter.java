/*
 * Shared base for the grid and list search adapters. It replaces the item list through a DiffUtil
 * diff, so only changed rows update. It also opens a goods detail page by routing with the item's
 * goodsCode, the key that both the diff and the route depend on.
 */
package app.search.adapter2;

import android.content.Context;
import android.text.TextUtils;

import com.selbelia.comp.shopping.norlaro.search.bean.SearchGoodsBean;

import androidx.recyclerview.widget.DiffUtil;

import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.router.RouterNavigator;
import app.search.controller.GoodsDiffCallback;
import app.shop.analytics.UserTracker;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.List;

public abstract class SearchGoodsAdapter extends BaseListAdapter<SearchGoodsBean> {
  public SearchGoodsAdapter(Context context, List<SearchGoodsBean> items, int layoutId) {
    super(context, items, layoutId);
  }

  public void updateGoods(List<SearchGoodsBean> newItems) {
    // The diff must be computed before items is cleared, because the callback reads this same
    // items list as the old list.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GoodsDiffCallback(items, newItems));
    items.clear();
    items.addAll(newItems);
    diffResult.dispatchUpdatesTo(this);
  }

  public void openDetail(SearchGoodsBean goodsBean) {
    if (goodsBean == null || TextUtils.isEmpty(goodsBean.goodsCode)) {
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      AppUtils2.showToast(context, "获取数据失败");
      return;
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("goodsCode",goodsBean.goodsCode);
    RouterNavigator.openPageWithParams(context, "cpshopping://machine/detail", param, 2);
  }
}
