package app.alsavan.edit;

import app.device.ui.dialog.CommonDialogListener;

public class FenceSaveListener implements CommonDialogListener {
    public final FencePage fence;

    public FenceSaveListener(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Confirming deletes the current fence by its id through the presenter's service, with the
     * outcome going to DeleteCallback. Without a listener nothing happens.
     */
    @Override
    public void onConfirm() {
        if (fence.listener != null) {
            FenceController controller = (FenceController) fence.listener;
            controller.presenter.fenceService.deleteFence(
                    fence.activity,
                    Long.valueOf(fence.alsavanInfo.getAlsavanId().longValue()),
                    new DeleteCallback(controller)
            );
        }
    }
}
