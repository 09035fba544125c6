/*
 * Base adapter for goods results whose updateRows replaces the list contents and reports only the
 * differences to the RecyclerView.
 */
package app.search.adapter;

import android.content.Context;

import com.selbelia.comp.module.search.bean.Rows;

import app.device.ui.base.BaseListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import search.goods.list.SearchResultDiffCallback;

import java.util.List;

public abstract class RowsAdapter extends BaseListAdapter<Rows> {

    public RowsAdapter(Context context, List<Rows> items, int layoutId) {
        super(context, items, layoutId);
    }

    public void updateRows(List<Rows> updateRows) {
        // The diff must run before items is cleared, because the callback compares against the old
        // contents. updateRows must also be a different list from items, or clear() would empty
        // both.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SearchResultDiffCallback(items, updateRows));
        items.clear();
        items.addAll(updateRows);
        // Dispatching the diff instead of a full refresh means only inserted, removed, moved or
        // changed rows rebind.
        diffResult.dispatchUpdatesTo(this);
    }
}
