/*
 * Handles the confirm click of the shop filter dialog: it copies the dialog's inputs into the
 * dialog's params map, hands that map to the result listener, and then always closes the dialog.
 */
package search.shop.filter;

import android.text.TextUtils;
import android.view.View;

import common.util.CommonUtils;

public class ConfirmFilterListener implements View.OnClickListener {
        public final ShopFilterDialog dialog;

        public ConfirmFilterListener(ShopFilterDialog dialog) {
                this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
                // Without a listener nothing is collected, but the dialog still closes.
                if (dialog.resultListener != null) {
                        // The price keys are only put when the field has text, so an empty field
                        // leaves any earlier value in params.
                        if (!TextUtils.isEmpty(dialog.minPriceInput.getText())) {
                                dialog.params.put("minPrice", dialog.minPriceInput.getText().toString());
                        }
                        if (!TextUtils.isEmpty(dialog.maxPriceInput.getText())) {
                                dialog.params.put("maxPrice", dialog.maxPriceInput.getText().toString());
                        }
                        if (dialog.promotionFlag) {
                                dialog.params.put("promotionFlag", true);
                        }
                        // The selected class tree codes go out as one comma-joined string; for
                        // example, a set holding a and b becomes "a,b" in the set's order.
                        if (dialog.selectedIds != null && dialog.selectedIds.size() > 0) {
                                dialog.params.put("classtreeCode", CommonUtils.join(",", dialog.selectedIds));
                        }
                        // Unlike the keys above, isSearchCurrentShop is always put, whichever
                        // range tab is chosen.
                        dialog.params.put("isSearchCurrentShop", dialog.searchCurrentShop);
                        dialog.resultListener.onFilterApplied(dialog.params);
                }
                dialog.dismiss();
        }
    }
