/*
 * Callback contract for a clicked item view, its typed data and its position.
 */
package e.o.a.c.o.list;

import android.view.View;

public interface OnItemClickListener<T> {
    public void onItemClick(View v, T data, int position);
}
