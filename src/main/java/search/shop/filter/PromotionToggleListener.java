/*
 * Toggles the shop filter dialog's promotion flag on each click and restyles the promotion tab to
 * match, so the flag that confirm reads always agrees with what the tab shows.
 */
package search.shop.filter;

import android.view.View;

public class PromotionToggleListener implements View.OnClickListener {
        public final ShopFilterDialog dialog;

        public PromotionToggleListener(ShopFilterDialog dialog) {
                this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
                dialog.promotionFlag = !dialog.promotionFlag;
                dialog.applyTabStyle(dialog.promotionTab);
        }
    }
