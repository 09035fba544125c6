/*
 * Click listener on a grid cell's shop area; it passes the captured row's member code to
 * GridRowHolder.openShopPage to open that store page.
 */
package app.search.adapter;

import android.view.View;

import com.selbelia.comp.module.search.bean.Rows;

public class GridMemberClick implements View.OnClickListener {

    public final GridRowHolder owner;

    public final Rows rows;

    public GridMemberClick(GridRowHolder owner, Rows rows) {
        this.owner = owner;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        owner.openShopPage(rows.getMemberCode());
    }
}
