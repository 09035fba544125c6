/*
 * Plain data holder for one device entry: strings for its code, name and image, two more strings
 * that are only stored and returned, and three flags. Because the flags are primitive booleans,
 * each is false until a setter changes it, so a new entry is neither chosen, adapted nor from
 * detail.
 */
package com.selbelia.comp.module.ui.bean.device;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * One device of the user's device list: code, name, picture; choice marks the default device,
 * adapter a device the goods fits.
 */
public class RowsBean extends SerialBaseBean {

    private String deviceCode;
    private String deviceName;
    private String deviceImg;
    /**
     * appmanageIcode and property3 are read and written only through their accessors; no logic
     * here looks at them.
     */
    private String appmanageIcode;
    private String property3;
    /**
     * choice, adapter and fromDetail carry no behaviour in this class; their meaning comes from
     * the code that sets and reads them.
     */
    private boolean choice;
    private boolean adapter;
    private boolean fromDetail;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getProperty3() {
        return property3;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public boolean isAdapter() {
        return adapter;
    }

    public void setAdapter(boolean adapter) {
        this.adapter = adapter;
    }

    public boolean isFromDetail() {
        return fromDetail;
    }

    public void setFromDetail(boolean fromDetail) {
        this.fromDetail = fromDetail;
    }
}
