/*
 * Holds one entry of a work order's tracking list; it is the element type of
 * AfterSalesDataObj.orderNodeList and of OrderListBean's data. Fields are public and have plain
 * accessors that store and return values unchanged.
 */
package com.selbelia.comp.module.mainbox.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class OrderNodeItem extends SerialBaseBean {
    public static final long serialVersionUID = -225974684893836462L;

    /**
     * Typed Object, unlike the String time fields, so it takes any value; callers must check its
     * runtime type before treating it as text or a number.
     */
    public Object createTime;
    public String updateTime;
    public String operatingTime;
    public String serviceId;
    /**
     * Per-node status string, separate from the ticketStatus on AfterSalesDataObj; setting one
     * never changes the other.
     */
    public String ticketStatus;
    public String description;
    public String remark;

    /**
     * A node whose id was never set reads as 0.
     */
    public int id;

    public Object getCreateTime() {
        return createTime;
    }

    /**
     * Accepts any object, including null, and stores it without conversion.
     */
    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
