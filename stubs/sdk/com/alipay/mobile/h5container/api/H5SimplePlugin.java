// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5SimplePlugin: base of the bridge
// plugins. The container asks onPrepare for the actions, then hands each call to interceptEvent and
// handleEvent; a true answer ends the call's dispatch.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {
    public void onPrepare(H5EventFilter filter) {
    }

    public void onInitialize(H5CoreNode node) {
    }

    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public void onRelease() {
    }
}
