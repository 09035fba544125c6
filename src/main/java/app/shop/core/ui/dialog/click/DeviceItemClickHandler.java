package app.shop.core.ui.dialog.click;

import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.module.ui.dialog.DialogDeviceMessage;
import com.selbelia.comp.module.ui.module.INtDeviceImp;

import app.shop.core.ui.dialog.callback.SetDefaultDeviceListener;

/**
 * A tap on a row of the device dialog makes that device the current one.
 */
public final class DeviceItemClickHandler {

    private DeviceItemClickHandler() {
    }

    public static void handle(DialogDeviceMessage dialog, int position) {
        RowsBean rowsBean = dialog.rows.get(position);
        INtDeviceImp.DeviceHolder.instance.bindDevice(dialog.context, rowsBean.getDeviceCode(), new SetDefaultDeviceListener(dialog, rowsBean));
    }
}
