/*
 * Stores one device record as JSON in a shared-preferences file and tells registered listeners
 * when a new one is saved. Listeners are added straight to the public set. loadDevice reads back
 * whatever saveDevice last wrote.
 */
package app.device.store;

import android.text.TextUtils;
import android.util.ArraySet;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

import com.blankj.utilcode.util.SPUtils;

public class DeviceStore {

    public static final DeviceStore instance = new DeviceStore();
    final static String KEY_USER_INFO = "userinfo";
    final static String KEY_DEFICE = "deviceData";

    /**
     * ArraySet keeps each listener at most once, so adding the same one twice still yields a
     * single callback.
     */
    public final ArraySet<DeviceListener> listeners;

    public DeviceStore() {

        listeners = new ArraySet<>();
    }

    /**
     * Returns null both when nothing has been stored and when the stored text fails to parse, so
     * callers cannot tell the two apart.
     */
    public DeviceBean loadDevice() {
        String dataString = SPUtils.getInstance(KEY_USER_INFO).getString(KEY_DEFICE, "");

        if (TextUtils.isEmpty(dataString)) return null;

        DeviceBean deviceBean = null;
        try {
            deviceBean = JSON.parseObject(dataString, DeviceBean.class);// 转换
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceBean;
    }

    /**
     * Listeners are notified before the record is written, so a listener that calls loadDevice
     * inside its callback still gets the previous device.
     */
    public void saveDevice(final DeviceBean bean) {
        for (final DeviceListener listener : listeners) {
            listener.onDeviceChanged(bean.getClasstreeCode(), bean.getClasstreeName());
        }
        SPUtils sp = SPUtils.getInstance(KEY_USER_INFO);
        sp.put(KEY_DEFICE, JSON.toJSONString(bean));
    }
}
