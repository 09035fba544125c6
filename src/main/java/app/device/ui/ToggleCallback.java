/*
 * Reacts to a switch change for a MineHomeView: when show is true it loads wallet data, otherwise
 * it hides the wallet.
 */
package app.device.ui;

import app.api.service.SwitchService;

public class ToggleCallback extends SwitchService.SwitchHandler {

    public final MineHomeView owner;

    public ToggleCallback(MineHomeView owner, boolean show) {
        super(show);
        this.owner = owner;
    }

    @Override
    public void onSwitch(boolean show) {
        if (show) {
            owner.loadWalletData();
        } else {
            MineHomeView.hideWallet(owner);
        }
    }
}
