/*
 * Fills the SKU dialog's SelectionListener role, holding that dialog and a single view reference.
 */
package app.itemdetail.dialog;

import android.view.View;

public class SelectionHolder implements SkuSelectDialog.SelectionListener {

    public final SkuSelectDialog owner;
    public View view;

    public SelectionHolder(SkuSelectDialog owner) {
        this.owner = owner;
    }


}
