/*
 * Starts the QR scanner on the bridge context's activity and lets ScanCodeCallback reply to the
 * page when scanning ends.
 */
package app.h5.bridge;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.scan.QrScanner;

public class ScanCodeHandler implements ResultCallback2 {

    @Override
    public void accept(Object event, Object hCtx) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) hCtx;
        // Without a context there is no activity and no way to reply, so the call is ignored.
        if (null != context) {
            QrScanner.getInstance().startScan(context.getActivity(),new ScanCodeCallback(this, context));
        }
    }

}
