package app.device.bridge;

import app.shop.login.LoginTask;

/**
 * A LoginTask whose execute step does nothing; finish defers to LoginTask.
 */
public class BridgeBase extends LoginTask {
    public BridgeBase(BridgeListener listener) {
    }

    @Override
    public void execute() {
    }

    @Override
    public void finish() {
        super.finish();
    }
}
