package app.shopping.home.controller.internal.support;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.bean.device.Device;
import com.selbelia.comp.shopping.home.controller.HomeFragmentController;

/**
 * Receives the device list that HomeFragmentController asks for. The body arrives through
 * onFailure and becomes the controller's device; a coded failure goes to showRequestError.
 */
public class DeviceListRequestListener implements INetworRequestListener {
    public final HomeFragmentController controller;

    public DeviceListRequestListener(HomeFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure(String result) {
        try {
            controller.device = JSON.parseObject(result, Device.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureWithCode(String msg, int httpStatus) {
        controller.showRequestError(httpStatus);
    }
}
