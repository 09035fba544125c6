/*
 * Shows a bottom dialog that lists the goods of a combo in a RecyclerView, under a header with
 * their total piece count. The constructor inflates the layout, applies the bottom style and binds
 * the views. It then attaches a ComboGoodsAdapter, which starts on an empty list, and gives the
 * close button a ComboCloseListener that dismisses the dialog. Later, setGoods hands the adapter a
 * new list and redraws it.
 */
package app.cart.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.ComboGoodsSkuDomain;

import app.cart.list.ComboGoodsAdapter;
import app.util.CollectionUtils;
import app.device.ui.base.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class ComboGoodsDialog extends BaseBottomDialog {
    public RecyclerView goodsListView;
    public TextView countText;
    public ImageView closeButton;

    public List<ComboGoodsSkuDomain> goodsList;

    public ComboGoodsAdapter adapter;

    public ComboGoodsDialog(@NonNull Context context) {
        super(context, R.layout.cart_combomgoods_view);
        applyBottomStyle();

        // The adapter starts on this empty list. setGoods later replaces adapter.domains rather
        // than adding to goodsList.
        goodsList = new ArrayList<>();
        countText = findViewById(R.id.tv_combination_count);
        goodsListView = findViewById(R.id.ry_combination_goodslist);
        closeButton = findViewById(R.id.tv_combination_close);

        adapter = new ComboGoodsAdapter(context, goodsList);
        goodsListView.setLayoutManager(new LinearLayoutManager(context));
        goodsListView.setAdapter(adapter);

        closeButton.setOnClickListener(new ComboCloseListener(ComboGoodsDialog.this));
    }

    public void setGoods(List<ComboGoodsSkuDomain> goodsDomains) {
        // A null or empty list is ignored, so the header and the rows keep whatever they showed
        // before.
        if (CollectionUtils.isEmpty(goodsDomains)) return;

        // Adds up skuNum over all entries. For example, entries with 2 and 3 give 5, which ends
        // the header text.
        int goodsCount = 0;
        for (ComboGoodsSkuDomain domain : goodsDomains)
            goodsCount += domain.getSkuNum();

        countText.setText("超值组合商品" + "(共" + goodsCount + "件)");

        // The adapter now reads the caller's list directly, and notifyDataSetChanged rebinds every
        // row.
        adapter.domains = goodsDomains;
        adapter.notifyDataSetChanged();
    }
}
