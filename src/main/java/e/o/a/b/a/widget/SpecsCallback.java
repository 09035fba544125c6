/*
 * Pairs a specs view with its spec list as an AddressSelectDialog.AddressSelectHost. It declares
 * no methods and only holds both references.
 */
package e.o.a.b.a.widget;

import com.selbelia.comp.modlule.itemdetail.widget.ShopItemSpecsView;

import app.itemdetail.dialog.AddressSelectDialog;

import java.util.List;

/**
 * the callback for specs
 */
public class SpecsCallback implements AddressSelectDialog.AddressSelectHost {
    public final ShopItemSpecsView view;
    public final List specs;

    public SpecsCallback(ShopItemSpecsView view, List specs) {
        this.view = view;
        this.specs = specs;
    }

}
