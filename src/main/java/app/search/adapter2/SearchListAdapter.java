/*
 * Binds one search result into a list row. It sets a click listener for the detail page, shows the
 * goods number and name as the title and loads the picture with a default placeholder. It then
 * fills a table with one inflated name-value row for each of the first three parameters.
 */
package app.search.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceBaseParamBean;
import com.selbelia.comp.shopping.norlaro.search.bean.SearchGoodsBean;

import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import app.text.TextHelper;
import app.util.CollectionUtils;

import java.util.List;

public class SearchListAdapter extends SearchGoodsAdapter {

  /**
   * These three fields are reassigned on every bindView call, so they point at the views of
   * whichever row was bound last.
   */
  public ImageView picture;
  public TextView title;
  public TableLayout paramTable;

  public SearchListAdapter(Context context, List<SearchGoodsBean> items) {
    super(context, items, R.layout.cpmainengin_search_list);
  }

  @Override
  public void bindView(View itemView, final SearchGoodsBean item, final int pos, int viewType) {
    final SearchGoodsBean bean = (SearchGoodsBean) item;
    itemView.setOnClickListener(new ListItemClickListener(this, bean));
    picture = itemView.findViewById(R.id.cpmainengin_search_list_item_image);
    title = itemView.findViewById(R.id.cpmainengin_search_list_item_title);
    paramTable = itemView.findViewById(R.id.cpmainengin_search_list_item_table);

    TextHelper.setTextViewFromBuilder(new StringBuilder().append(bean.goodsNo).append(" "),bean.goodsName,title);

    ToastUtils2.displayImage(picture, ApiUrls.getImageUrl(bean.goodsPic), 0, 0, R.mipmap.ic_default_img, 0, false);

    // Rows are recycled, so the table is emptied before new rows are added; without this, rows
    // from earlier binds would pile up.
    paramTable.removeAllViews();

    if (!CollectionUtils.isEmpty(bean.paramList)) {
      // Example: five parameters add rows for indexes 0, 1 and 2, and the break at index 2 then
      // ends the loop.
      for (int index = 0; index < bean.paramList.size(); index++) {
        View child = View.inflate(context, R.layout.cpmainengin_search_list_table_item, null);
        TextView key = child.findViewById(R.id.cpmainengin_search_list_item_table_title);
        TextView value = child.findViewById(R.id.cpmainengin_search_list_item_table_value);
        DeviceBaseParamBean param = bean.paramList.get(index);
        key.setText(param.name);
        value.setText(param.value);
        paramTable.addView(child);
        // show at most three params
        if (index == 2) {
          break;
        }
      }
    }
  }
}
