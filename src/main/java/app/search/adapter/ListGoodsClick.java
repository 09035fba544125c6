/*
 * Click listener on a list row's whole item view; it passes the Rows captured at bind time to
 * ListRowHolder.openGoodsDetail.
 */
package app.search.adapter;

import android.view.View;

import com.selbelia.comp.module.search.bean.Rows;

public class ListGoodsClick implements View.OnClickListener {

    public final ListRowHolder owner;

    public final Rows rows;

    public ListGoodsClick(ListRowHolder owner, Rows rows) {
        this.owner = owner;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        owner.openGoodsDetail(rows);
    }
}
