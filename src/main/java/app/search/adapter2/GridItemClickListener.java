/*
 * Click listener for a grid search result cell that passes the item bound when the cell was built
 * to its adapter's openDetail.
 */
package app.search.adapter2;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.search.bean.SearchGoodsBean;

public class GridItemClickListener implements View.OnClickListener {
    public final SearchGridAdapter adapter;
    public final SearchGoodsBean bean;

    public GridItemClickListener(SearchGridAdapter adapter, SearchGoodsBean bean) {
      this.adapter = adapter;
      this.bean = bean;
    }

    @Override
    public void onClick(View v) {
      adapter.openDetail(bean);
    }
  }
