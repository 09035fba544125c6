/*
 * Implements the channel filter. Tapping a grid item toggles that channel code in selectedIds, and
 * confirm sends all chosen codes as one comma-joined selectedChannelIds value to the result
 * listener before closing. The caller attaches the adapter and the confirm button after
 * construction, so channelAdapter is null until then.
 */
package search.shop.filter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.search.bean.ShopdeInfo;

import app.search.adapter.MschannelAdapter;
import common.util.CommonUtils;

import java.util.List;

 public class ShopChannelDialog extends FilterDialog {

    public MschannelAdapter channelAdapter;

    public void toggleChannelSelection(int position) {
        // Set.add fails for a code already present, so a second tap on the same channel removes
        // it; the boolean payload tells the adapter the new state.
        Object selectedItem = channelAdapter.items.get(position);
        if (selectedItem instanceof ShopdeInfo) {
            ShopdeInfo channel = (ShopdeInfo) selectedItem;

            // Toggle selection based on the current state.
            if (selectedIds.add(channel.getMschannelCode())) {
                channelAdapter.notifyItemChanged(position, true);
            } else {
                selectedIds.remove(channel.getMschannelCode());
                channelAdapter.notifyItemChanged(position, false);
            }
        }
    }

    public ShopChannelDialog(@NonNull Context context, List<ShopdeInfo> data, String selectedCategoryIds) {
        super(context, data, selectedCategoryIds);
    }

    public void onConfirm(View v) {
        if (resultListener != null) {
            // With nothing selected the key is left out, so the listener reads null for
            // selectedChannelIds.
            if (selectedIds != null && selectedIds.size() > 0) {
                params.put("selectedChannelIds", CommonUtils.join(",",  selectedIds));
            }

            resultListener.onFilterApplied(params);
        }
        dismiss();
    }

}
