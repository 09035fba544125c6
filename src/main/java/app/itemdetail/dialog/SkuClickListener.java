/*
 * Reacts to a tap on one spec option in the SKU dialog. It marks the tapped view selected, clears
 * the view tapped before it, picks one SKU of the option and asks the item detail activity to load
 * that SKU in the dialog's current mode. The pick uses the dialog's selectedSkus map, which holds,
 * for each spec row name, the SKU list of the option selected when the rows were built.
 */
package app.itemdetail.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.bean.Selection;

import app.util.CollectionUtils;

import java.util.List;

public class SkuClickListener implements View.OnClickListener {

    public final SkuSelectDialog.SelectionListener selectionListener;
    public final String optionName;
    public final Selection selection;

    public SkuClickListener(SkuSelectDialog dialog, SkuSelectDialog.SelectionListener selectionListener, String name, Selection selection) {
        this.selectionListener = selectionListener;
        this.optionName = name;
        this.selection = selection;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        if (this.selectionListener == null) {
            return;
        }
        SelectionHolder holder = (SelectionHolder) this.selectionListener;
        // A repeat tap on the view already recorded changes nothing and loads nothing.
        if (holder.view == v) {
            return;
        }
        if (holder.view != null) {
            holder.view.setSelected(false);
        }
        holder.view = v;
        if (selection == null || CollectionUtils.isEmpty(selection.getSkuList())) {
            return;
        }
        SkuSelectDialog dialog = holder.owner;
        String target;
        // Counting runs only when more than one row is selected and this option covers several
        // SKUs; otherwise its first SKU is loaded directly.
        if (dialog.selectedSkus.size() > 1 && selection.getSkuList().size() != 1) {
            // Count how many of the other selected specs contain each sku of this option
            ArrayMap<String, Integer> map = new ArrayMap<>();
            for (String key : dialog.selectedSkus.keySet()) {
                if (TextUtils.equals(optionName, key)) {
                    continue;
                }
                List<String> skus = dialog.selectedSkus.get(key);
                if (CollectionUtils.isEmpty(skus)) {
                    continue;
                }
                for (String skuNo : selection.getSkuList()) {
                    if (skus.contains(skuNo)) {
                        Integer count = map.get(skuNo);
                        map.put(skuNo, (count == null) ? 1 : count + 1);
                    }
                }
            }
            // Pick the sku matching the most other selections, else the first one
            target = selection.getSkuList().get(0);
            // Only a strictly larger count replaces the target, so the first maximum met while
            // iterating wins. For example, option [A,B] with other rows [A,C] and [A,B] counts A=2
            // and B=1, and picks A.
            int max = 0;
            for (String skuNo : map.keySet()) {
                Integer count = map.get(skuNo);
                if (count != null && max < count) {
                    max = count;
                    target = skuNo;
                }
            }
        } else {
            target = selection.getSkuList().get(0);
        }
        ((ItemDetailActivity) dialog.context).loadGoods(null, target, SkuSelectDialog.getMode(dialog));
    }
}
