/*
 * Selection state shared by every row of one address dialog: the dialog itself and the selected
 * row's check box, or null.
 */
package app.itemdetail.dialog;

import android.view.View;

/**
 * AddressSelectHolder 类实现了 AddressSelectDialog.AddressSelectListener 接口，记录当前选中的视图。
 */
public class AddressSelectHolder implements AddressSelectDialog.AddressSelectListener {

    public final AddressSelectDialog host;
    public View selectedView;

    public AddressSelectHolder(AddressSelectDialog host) {
        this.host = host;
    }
}
