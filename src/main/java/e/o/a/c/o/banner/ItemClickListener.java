/*
 * Forwards a click to the adapter's onItemClick with the item at the position captured when the
 * view was bound.
 */
package e.o.a.c.o.banner;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final int position;

    public final ImageBannerAdapter adapter;

    public ItemClickListener(ImageBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(v, adapter.items.get(position), position);
    }
}
