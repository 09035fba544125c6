/*
 * Compares two ShopdeInfo lists for DiffUtil. Items are the same when their shop ids are equal,
 * and a matched pair is unchanged when the two objects are equal under equals.
 */
package search.goods.list;

import androidx.recyclerview.widget.DiffUtil;
import com.selbelia.comp.module.search.bean.ShopdeInfo;

import java.util.List;
import java.util.Objects;

public class ShopdeDiffCallback extends DiffUtil.Callback {
    public final List<ShopdeInfo> oldList;
    public final List<ShopdeInfo> newList;

    public ShopdeDiffCallback(List<ShopdeInfo> oldList, List<ShopdeInfo> newList) {
        this.oldList = oldList;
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
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals also counts two null entries as equal.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 按店铺ID比较
        ShopdeInfo oldItem = oldList.get(oldItemPosition);
        ShopdeInfo newItem = newList.get(newItemPosition);
        // A null item or a null id never matches, so DiffUtil treats such an entry as a removal
        // plus an insertion rather than an update.
        if (oldItem != null && newItem != null && oldItem.getShopdeId() != null && newItem.getShopdeId() != null) {
            return oldItem.getShopdeId().equals(newItem.getShopdeId());
        }
        return false;
    }
}
