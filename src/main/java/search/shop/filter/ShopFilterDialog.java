/*
 * Implements the shop filter dialog. It carries the current keyword, sort field and order, and
 * tracks the class tree codes picked from a list and whether the search covers the current shop or
 * all shops. Row taps toggle codes through toggleRowSelection. The two range tabs switch
 * searchCurrentShop and redraw both tabs through updateTabStyles. On confirm,
 * ConfirmFilterListener reads these fields into params.
 */
package search.shop.filter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.bean.Rows;

import app.search.adapter.ClassTreeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopFilterDialog extends FilterDialog {

    public String searchKeyword;
    public String sortField;
    /**
     * Starts as true, but the constructor always overwrites it with the caller's value.
     */
    public boolean searchCurrentShop = true;
    public ClassTreeAdapter rowAdapter;
    public String sortOrder;
    public final List<Rows> rows=new ArrayList<>();

    public ShopFilterDialog(@NonNull Context context, List<Rows> data, String selectedCategoryIds
            , String sortOrder, String searchKeyword, String sortField, Boolean promotionFlag,boolean searchCurrentShop) {
        super(context, data, selectedCategoryIds);
        this.searchKeyword = searchKeyword;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        // A null promotionFlag counts as off.
        this.promotionFlag = promotionFlag != null && promotionFlag;
        this.searchCurrentShop=searchCurrentShop;
    }

    // A method to handle row selection.
    public void toggleRowSelection(int position) {
        // rowAdapter must be set before any tap arrives; the toggle works like the channel
        // dialog's, keyed by class tree code.
        Object selectedItem = rowAdapter.items.get(position);
        if (selectedItem instanceof Rows) {
            Rows row = (Rows) selectedItem;

            // Toggle selection based on the current state.
            if (selectedIds.add(row.getClasstreeCode())) {
                rowAdapter.notifyItemChanged(position, true);
            } else {
                selectedIds.remove(row.getClasstreeCode());
                rowAdapter.notifyItemChanged(position, false);
            }
        }
    }

    // 更新Tab样式
    public void updateTabStyles() {
        // Exactly one of the two range tabs is drawn as selected: the shop tab when
        // searchCurrentShop is true, the all-shops tab otherwise. Both Resources branches are the
        // same object.
        shopRangeTab.setTextColor(ResourcesCompat.getColor(searchCurrentShop ? context.getResources() :
                context.getResources(), searchCurrentShop ? R.color.cpsearch_search_selected_stroke :
                R.color.cpsearch_choose_unselected, null));
        shopRangeTab.setBackground(ResourcesCompat.getDrawable(searchCurrentShop ? context.getResources() :
                context.getResources(), searchCurrentShop ? R.drawable.cpsearch_filter_selected :
                R.drawable.cpsearch_filter_unselected, null));

        allShopRangeTab.setTextColor(ResourcesCompat.getColor(!searchCurrentShop ? context.getResources() :
                context.getResources(), !searchCurrentShop ? R.color.cpsearch_search_selected_stroke :
                R.color.cpsearch_choose_unselected, null));
        allShopRangeTab.setBackground(ResourcesCompat.getDrawable(!searchCurrentShop ? context.getResources() :
                context.getResources(), !searchCurrentShop ? R.drawable.cpsearch_filter_selected :
                R.drawable.cpsearch_filter_unselected, null));
    }


    /**
     * Makes the search cover the current shop and redraws both tabs; the View argument is not
     * read.
     */
    public void selectShopTab(View v) {
        if (searchCurrentShop) {
            return; // If already selected, do nothing.
        }
        searchCurrentShop = true;
        updateTabStyles();
    }

    /**
     * Makes the search cover all shops and redraws both tabs; the View argument is not read.
     */
    public void selectGoodsTab(View v) {
        if (!searchCurrentShop) {
            return; // If already selected, do nothing.
        }
        searchCurrentShop = false;
        updateTabStyles();
    }


}
