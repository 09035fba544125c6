/*
 * Wraps a controller as the adapter's listener, so a row click can reach the controller and its
 * callback.
 */
package comparison.popup;

import comparison.adapter.MachineChooseAdapter;

public class ComparisonPopupRef implements MachineChooseAdapter.MachineSelectListener {
    public final ComparisonPopupController controller;

    public ComparisonPopupRef(ComparisonPopupController controller) {
        this.controller = controller;
    }
}
