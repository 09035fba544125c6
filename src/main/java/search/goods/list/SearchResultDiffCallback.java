/*
 * Tells DiffUtil how two lists of search result Rows relate. Two positions hold the same item when
 * both rows are non-null and getGoodsId compares equal with ==. Their contents match when the rows
 * are equal under Objects.equals.
 */
package search.goods.list;

import com.selbelia.comp.module.search.bean.Rows;

import java.util.List;
import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public class SearchResultDiffCallback extends DiffUtil.Callback {

    public final List<Rows> oldItems;
    public final List<Rows> newItems;

    public SearchResultDiffCallback(List<Rows> oldItems, List<Rows> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals counts two null rows as equal and otherwise uses Rows.equals.
        return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Rows oldItem = oldItems.get(oldItemPosition);
        Rows newItem = newItems.get(newItemPosition);
        // A null row on either side is never the same item, even when both are null, so DiffUtil
        // treats it as a removal plus an insertion.
        return oldItem != null && newItem != null && oldItem.getGoodsId() == newItem.getGoodsId();
    }
}
