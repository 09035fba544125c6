/*
 * Carries the DepositAdapter into each DepositViewHolder; the holder casts its listener to this
 * type to update the adapter's selection.
 */
package app.ui.dialog;

import e.o.a.c.o.list.ListMarker;

/**
 * DepositViewHolder 内匿名类 OnClickListener 的监听的转发工具类，持有 DepositAdapter。
 */
public class DepositItemCallback implements ListMarker {

    public final DepositSelectDialog.DepositAdapter adapter;

    public DepositItemCallback(DepositSelectDialog.DepositAdapter adapter) {
        this.adapter = adapter;
    }
}
