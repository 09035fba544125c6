/*
 * Handles a click on one spec option. It marks the view selected, unselects the previous view
 * tracked in SelectedSpecState, picks a sku code from the option's skuList and asks the dialog to
 * reload specs. When more than one spec group is selected, it picks the sku that appears in the
 * most other groups' sku lists.
 */
package app.cart.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.selbelia.comp.module.shoppingcar.bean.SpecChangeInfo;

import app.util.CollectionUtils;

import java.util.List;

public class SpecItemClickListener implements View.OnClickListener {
    public final SpecChangeInfo.SpecItem specItem;
    public final SpecChangeDialog.SpecDialogObserver listener;
    public final String specName;

    /**
     * The dialog argument is not stored; the dialog is reached later through the listener.
     */
    public SpecItemClickListener(SpecChangeDialog dialog, SpecChangeDialog.SpecDialogObserver listener, String specName, SpecChangeInfo.SpecItem specItem) {
        this.listener = listener;
        this.specName = specName;
        this.specItem = specItem;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        if (listener == null)
            return;

        // The listener must be a SelectedSpecState for this cast to succeed.
        SelectedSpecState state = (SelectedSpecState) listener;
        View previous = state.selectedView;
        if (previous == v)
            return;

        int maxCount = 0;
        if (previous != null)
            previous.setSelected(false);
        state.selectedView = v;
        if (specItem == null || CollectionUtils.isEmpty(specItem.skuList))
            return;

        SpecChangeDialog dialog = state.dialog;
        String skuCode;
        // With at most one selected group, or an option with a single sku, the first sku is used
        // directly.
        if (dialog.selectedSpecs.size() > 1 && specItem.skuList.size() != 1) {
            // count how many other spec groups contain each sku of the clicked item
            ArrayMap<String, Integer> counts = new ArrayMap<>();
            for (String name : dialog.selectedSpecs.keySet()) {
                if (TextUtils.equals(specName, name))
                    continue;
                List<String> skus = dialog.selectedSpecs.get(name);
                if (CollectionUtils.isEmpty(skus))
                    continue;
                for (String sku : specItem.skuList) {
                    if (skus.contains(sku)) {
                        Integer count = counts.get(sku);
                        counts.put(sku, count == null ? 1 : count.intValue() + 1);
                    }
                }
            }
            // pick the sku shared by the most other spec groups
            skuCode = specItem.skuList.get(0);
            for (String sku : counts.keySet()) {
                Integer count = counts.get(sku);
                // Only a strictly larger count replaces the pick, so on a tie the sku met first in
                // counts' iteration order wins, and an empty counts leaves skuList's first sku.
                // Example: A found in two other groups and B in one gives A.
                if (count == null || maxCount >= count.intValue())
                    continue;
                maxCount = count;
                skuCode = sku;
            }
        } else {
            skuCode = specItem.skuList.get(0);
        }
        dialog.skuCode = skuCode;
        state.dialog.requestSpecs();
    }
}
