/*
 * Click listener for a combination goods row; it keeps the adapter and the row's item, and on tap
 * passes that item to the adapter's openGoodsDetail.
 */
package app.itemdetail.adapter;

import android.view.View;

import com.selbelia.comp.modlule.itemdetail.bean.ComboGoodsSkuDomain;

/**
 * ComboGoodsAdapter点击处理
 */
public class ComboGoodsClickListener implements View.OnClickListener{
    public final ComboGoodsAdapter adapter;
    public final ComboGoodsSkuDomain domain;

    public ComboGoodsClickListener(ComboGoodsAdapter adapter, ComboGoodsSkuDomain domain) {
        this.adapter = adapter;
        this.domain = domain;
    }

    @Override
    public void onClick(View v) {
        adapter.openGoodsDetail(domain);
    }
}
