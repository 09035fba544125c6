package app.device.bridge;

import app.shop.login.LoginTask;

/**
 * A LoginTask whose execute step does nothing; onCancel defers to LoginTask.
 */
public class BridgeBase extends LoginTask {
    public BridgeBase(BridgeListener listener) {
    }

    @Override
    public void execute() {
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }
}
