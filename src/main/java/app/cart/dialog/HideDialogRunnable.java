/*
 * Hides the dialog's loadingView when run, so that the hide can be posted as a task.
 */
package app.cart.dialog;

public class HideDialogRunnable implements Runnable {
    public final SpecChangeDialog dialog;

    public HideDialogRunnable(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.loadingView.hide();
    }
}
