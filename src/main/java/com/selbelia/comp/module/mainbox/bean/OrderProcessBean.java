/*
 * Describes one step in an order's progress as a serializable bean: when it happened, a status
 * code, its display name and a remark; the constants give the codes for done and not done, though
 * the setters accept any string.
 */
package com.selbelia.comp.module.mainbox.bean;

import java.io.Serializable;

/**
 * 订单处理动作
 */
public class OrderProcessBean implements Serializable {

   /**
    * 完成状态
    */
   public static final String STATUS_DONE = "1";

   /**
    * 未完成状态
    */
   public static final String STATUS_UNDONE = "0";

   /**
    * 时间
    */
   public String time;

   /**
    * 当前状态
    */
   public String status;

   /**
    * 当前状态的名称
    */
   public String statusDesc;

   /**
    * 备注
    */
   public String remark;

   /**
    * Leaves all four fields null, for callers that fill them through setters.
    */
   public OrderProcessBean() {

   }

   /**
    * Arguments are stored in the order time, status, status name, remark.
    */
   public OrderProcessBean(String time, String status, String statusDesc, String remark) {
      this.time = time;
      this.status = status;
      this.statusDesc = statusDesc;
      this.remark = remark;
   }

   public String getRemark() {
      return remark;
   }

   public String getStatus() {
      return status;
   }

   public String getStatusDesc() {
      return statusDesc;
   }

   public String getTime() {
      return time;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setStatusDesc(String statusDesc) {
      this.statusDesc = statusDesc;
   }

   public void setTime(String time) {
      this.time = time;
   }
}
