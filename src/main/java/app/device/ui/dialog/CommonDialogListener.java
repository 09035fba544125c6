/*
 * Callbacks for CommonDialog's two buttons; the dialog dismisses itself after either one.
 */
package app.device.ui.dialog;

public interface CommonDialogListener {

    void onCancel();
    void onConfirm();
}
