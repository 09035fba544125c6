/*
 * Bridge action that returns the device info held by DeviceState to the calling page, serialized
 * to JSON under the deviceInfo key.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.shop.device.DeviceState;

public class DeviceInfoAction implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        h5BridgeContext.sendBridgeResult("deviceInfo", JSON.toJSON(((DeviceState.DeviceStateHolder) null).INSTANCE.deviceInfo));
    }
}
