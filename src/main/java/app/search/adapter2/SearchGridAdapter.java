/*
 * Binds one search result into a grid cell. It sets a click listener that opens the item's detail,
 * sizes the cover from the window width and loads the picture with a default placeholder. It then
 * shows the goods number and name, plus name-value lines for up to the first three parameters.
 */
package app.search.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.search.bean.SearchGoodsBean;

import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import app.text.TextHelper;
import app.util.AppUtils2;
import app.util.CollectionUtils;

import java.util.List;

public class SearchGridAdapter extends SearchGoodsAdapter {

  public SearchGridAdapter(Context context, List<SearchGoodsBean> items) {
    super(context, items, R.layout.cpmainengin_search_grid);
  }

  @Override
  public void bindView(View itemView, final SearchGoodsBean item, final int pos, int viewType) {
    final SearchGoodsBean bean = (SearchGoodsBean) item;
    itemView.setOnClickListener(new GridItemClickListener(this, bean));
    // The cover width comes from a value TextHelper derives from the window width, so the cell
    // scales with the screen rather than with the layout file.
    itemView.findViewById(R.id.coverBg).getLayoutParams().width = TextHelper.computeRemainingPerUnit(46.0F, AppUtils2.getWindowWidth(), 2);
    ToastUtils2.displayImage((ImageView) itemView.findViewById(R.id.ivDeviceCover), ApiUrls.getImageUrl(bean.goodsPic), 0, 0,
            R.mipmap.ic_default_img, 0, false);

    TextView name = itemView.findViewById(R.id.tvDeviceCodeAndName);
    TextHelper.setTextViewFromBuilder(new StringBuilder().append(bean.goodsNo).append(" "),bean.goodsName,name);

    TextView param1 = itemView.findViewById(R.id.tvDeviceParam1);
    TextView param2 = itemView.findViewById(R.id.tvDeviceParam2);
    TextView param3 = itemView.findViewById(R.id.tvDeviceParam3);

    // Cells are reused, so all three fields are blanked first; otherwise a cell that last showed
    // three parameters would keep stale text. Example: with two parameters, param1 and param2 are
    // filled and param3 stays empty.
    param1.setText("");
    param2.setText("");
    param3.setText("");
    if (!CollectionUtils.isEmpty(bean.paramList)) {
      int size = bean.paramList.size();
      TextHelper.setTextViewFromBuilder(new StringBuilder().append(bean.paramList.get(0).name).append(" "),bean.paramList.get(0).value,param1);
      if (size >= 2) {
        TextHelper.setTextViewFromBuilder(new StringBuilder().append(bean.paramList.get(1).name).append(" "),bean.paramList.get(1).value,param2);
        if (size >= 3) {
          TextHelper.setTextViewFromBuilder(new StringBuilder().append(bean.paramList.get(2).name).append(" "),bean.paramList.get(2).value,param3);
        }
      }
    }
  }
}
