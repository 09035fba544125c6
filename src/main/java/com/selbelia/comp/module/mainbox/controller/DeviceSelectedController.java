/*
 * Holds the network request object for device management, which is created as a DeviceModel from
 * the supplied context when the controller is constructed.
 */
package com.selbelia.comp.module.mainbox.controller;

import android.content.Context;

import com.selbelia.comp.module.mainbox.model.DeviceModel;
import com.selbelia.comp.module.mainbox.network.INetworkRequest;

/**
 * Name: DeviceSelectedController
 * <p>Description: 我的设备管理控制器</p>
 */
public class DeviceSelectedController {
    public INetworkRequest networkRequest;

    public DeviceSelectedController(Context context) {
        this.networkRequest = new DeviceModel(context);
    }
}
