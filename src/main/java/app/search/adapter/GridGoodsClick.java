/*
 * Click listener on a grid cell's whole item view; it passes the Rows captured at bind time to
 * GridRowHolder.openGoodsDetail.
 */
package app.search.adapter;

import android.view.View;

import com.selbelia.comp.module.search.bean.Rows;

public class GridGoodsClick implements View.OnClickListener {

    public final GridRowHolder owner;

    public final Rows rows;

    public GridGoodsClick(GridRowHolder owner, Rows rows) {
        this.owner = owner;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        owner.openGoodsDetail(rows);
    }
}
