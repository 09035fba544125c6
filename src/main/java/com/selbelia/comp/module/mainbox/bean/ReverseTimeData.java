/*
 * Holds a start and an end time as plain strings; nothing here parses, orders or checks them, so
 * callers have to handle the format themselves.
 */
package com.selbelia.comp.module.mainbox.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 预约时间范围
 */
public class ReverseTimeData extends SerialBaseBean {

    public static final long serialVersionUID = -3416290875537418612L;

    public String startTime;
    public String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
