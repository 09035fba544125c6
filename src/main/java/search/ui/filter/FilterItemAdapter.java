/*
 * Binds filter items as tappable text and routes each tap to the group's FilterSelector, keeping
 * the text view's selected state in step with the selector.
 */
package search.ui.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterDataBean;

import app.device.ui.base.BaseListAdapter;

import java.util.List;
import app.util.CollectionUtils;

public class FilterItemAdapter extends BaseListAdapter {
    public FilterSelectCallback callback;

    public FilterItemAdapter(Context context, List<FilterDataBean> list, FilterSelectCallback callback) {
        super(context, list, R.layout.cpmainengin_filter_list_item);
        this.callback = callback;
    }

    @Override
    public void bindView(final View view, Object itemObject, final int position, int viewType) {
        final FilterDataBean data = (FilterDataBean) itemObject;
        final TextView tvName = view.findViewById(R.id.tvFilterText);
        tvName.setText(data.title);
        // callback must be a FilterDialog.FilterSelector, since every tap casts it.
        if (callback != null) {
            CollectionUtils.debounceClick(view, 300L, v -> {
                // This is the state before the tap: selected means this tap deselects the item.
                boolean isSelected = tvName.isSelected();
                FilterDialog.FilterSelector selector = (FilterDialog.FilterSelector) callback;
                // Single-select lists unhighlight the previous pick; multi-select lists leave it
                // highlighted while the selector remembers only the latest tap.
                if (!selector.multiSelect) {
                    // clear other selected views
                    if (!isSelected && selector.selectedView != tvName) {
                        if (selector.selectedView != null) {
                            selector.selectedView.setSelected(false);
                        }
                    }
                }
                FilterDataBean dataBean = (FilterDataBean) items.get(position);
                if (isSelected) {
                    selector.selectedView = null;
                    selector.selectedData = null;
                } else {
                    selector.selectedView = tvName;
                    selector.selectedData = dataBean;
                }
                // The selector fields are set first, then onItemSelected gets the old state, then
                // the view flips. Tapping an unselected item passes false and loads the next
                // level; tapping it again passes true and only prunes.
                selector.onItemSelected(dataBean, isSelected);
                tvName.setSelected(!isSelected);
            });
        }
    }
}
