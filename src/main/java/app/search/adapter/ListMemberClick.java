/*
 * Click listener on a list row's shop area; it passes the captured row's member code to
 * ListRowHolder.openShopPage to open that store page.
 */
package app.search.adapter;

import android.view.View;

import com.selbelia.comp.module.search.bean.Rows;

public class ListMemberClick implements View.OnClickListener {

    public final ListRowHolder owner;

    public final Rows rows;

    public ListMemberClick(ListRowHolder owner, Rows rows) {
        this.owner = owner;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        owner.openShopPage(rows.getMemberCode());
    }
}
