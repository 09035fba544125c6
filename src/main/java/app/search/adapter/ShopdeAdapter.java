/*
 * Base adapter for shop results whose updateShops replaces the list contents and reports only the
 * differences to the RecyclerView.
 */
package app.search.adapter;

import android.content.Context;

import com.selbelia.comp.module.search.bean.ShopdeInfo;

import app.device.ui.base.BaseListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import search.goods.list.ShopdeDiffCallback;

import java.util.List;

public abstract class ShopdeAdapter extends BaseListAdapter<ShopdeInfo> {

    public ShopdeAdapter(Context context, List<ShopdeInfo> items, int layoutId) {
        super(context, items, layoutId);
    }

    public void updateShops(List<ShopdeInfo> updateShops) {
        // The diff must run before items is cleared, since ShopdeDiffCallback compares against the
        // old contents. updateShops must be a different list from items, or clear() would empty
        // both.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ShopdeDiffCallback(items, updateShops));
        items.clear();
        items.addAll(updateShops);
        // Only shops found to be inserted, removed, moved or changed are rebound, instead of the
        // whole list.
        diffResult.dispatchUpdatesTo(this);
    }
}
