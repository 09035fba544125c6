/*
 * Click listener that holds one combo item and its adapter. On a click it asks the adapter to open
 * that item's goods detail page, which opens nothing when the item has no goods code.
 */
package app.cart.list;

import android.view.View;

import com.selbelia.comp.module.shoppingcar.bean.ComboGoodsSkuDomain;

public class ComboItemClickListener implements View.OnClickListener {
    public final ComboGoodsAdapter adapter;
    public final ComboGoodsSkuDomain domain;

    @Override
    public void onClick(View view) {
        adapter.openGoodsDetail(domain);
    }

    public ComboItemClickListener(ComboGoodsAdapter adapter, ComboGoodsSkuDomain domain) {
        this.adapter = adapter;
        this.domain = domain;
    }
}
