/*
 * Bottom sheet listing the component SKUs of a combo product with a total piece count. The
 * constructor inflates the layout, wires the list and close icon and creates the adapter with no
 * data. setSkuList later supplies the list, updates the count and refreshes the adapter.
 */
package app.itemdetail.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.ComboGoodsSkuDomain;
import com.selbelia.comp.module.itemdetail.R;

import app.device.ui.base.BaseBottomDialog;
import e.o.a.c.o.decoration.DividerItemDecoration;
import app.itemdetail.adapter.ComboGoodsAdapter;
import app.util.CollectionUtils;

import java.util.List;

//组合商品成分弹框
public class ComboGoodsDialog extends BaseBottomDialog {

    public TextView countText;
    public RecyclerView recyclerView;
    public ImageView closeView;
    public ComboGoodsAdapter adapter;

    public List<ComboGoodsSkuDomain> skuList;

    public ComboGoodsDialog(@NonNull Context context) {
        super(context, R.layout.detail_combomgoods_view);
        super.applyBottomStyle();
        countText = (TextView) findViewById(R.id.tv_combination_count);
        recyclerView = (RecyclerView) findViewById(R.id.ry_combination_goodslist);
        closeView = (ImageView) findViewById(R.id.tv_combination_close);

        // skuList is still null here, so the adapter starts empty until setSkuList replaces its
        // goodsList.
        adapter = new ComboGoodsAdapter(this.context, this.skuList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        recyclerView.setAdapter(adapter);

        closeView.setOnClickListener(new CloseIfShowingListener(this));
    }

    public void setSkuList(List<ComboGoodsSkuDomain> skuList) {
        // A null or empty list is ignored, so the previous list and count stay on screen.
        if (CollectionUtils.isEmpty(skuList)) {
            return;
        }
        this.skuList = skuList;
        int count = 0;
        // The count sums each SKU's quantity rather than counting entries; for example, quantities
        // 2 and 3 display (共5件).
        for (ComboGoodsSkuDomain skuDomain : skuList) {
            count += skuDomain.getSkuNum().intValue();
        }
        countText.setText("(共" + count + "件)");
        adapter.goodsList = skuList;
        adapter.notifyDataSetChanged();
    }
}
