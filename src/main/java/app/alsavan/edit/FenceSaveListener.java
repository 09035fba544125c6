package app.alsavan.edit;

import app.device.ui.dialog.CommonDialogListener;

public class FenceSaveListener implements CommonDialogListener {
    public final AlsavanEditPage fence;

    public FenceSaveListener(AlsavanEditPage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Confirming deletes the current fence by its id through the presenter's service, with the
     * outcome going to FenceDeleteCallback. Without a listener nothing happens.
     */
    @Override
    public void onConfirm() {
        if (fence.listener != null) {
            int mode = fence.mode;
            AlsavanEditPresenter presenter = (AlsavanEditPresenter) fence.listener;
            presenter.fenceService.deleteFence(
                    fence.activity,
                    Long.valueOf(fence.alsavanInfo.getAlsavanId().longValue()),
                    new FenceDeleteCallback(presenter)
            );
        }
    }
}
