/*
 * Popup callback holding the ComparisonView to update and the flag passed to bindGoodsInfo and
 * loadDeviceParams.
 */
package comparison.popup;

import com.selbelia.comp.shopping.norlaro.comparison.widget.ComparisonView;

public class ComparisonSelection implements ComparisonPopupController.PopupCallback{
    public final ComparisonView comparisonView;
    public final boolean selected;

    public ComparisonSelection(ComparisonView comparisonView, boolean selected) {
        this.comparisonView = comparisonView;
        this.selected = selected;
    }


}
