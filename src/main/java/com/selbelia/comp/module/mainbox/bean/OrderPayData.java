/*
 * Holds one order's payment record as a serializable bean: the billed order amount and its split
 * into labour-time, parts, travel, mileage and other fees, a matching paid-so-far value for each,
 * plus payment, service and store identifiers, channel, times, failure reason, invoice address and
 * remark. Every field is public and each getter or setter only reads or writes its own field, so
 * callers get the same effect through either path. No method checks, parses or totals the values,
 * and all amounts stay the strings they were given.
 */
package com.selbelia.comp.module.mainbox.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 订单支付数据。
 */
public class OrderPayData extends SerialBaseBean {


   /**
   * serialVersionUID：序列版本号
   */
   public static final long serialVersionUID = 3348383486693761113L;

   /**
    * 订单金额
    */
   public String orderAmount;

   /**
    * 工时费
    */
   public String timeFee;

   /**
    * 备件费
    */
   public String partsFee;

   /**
    * 行驶费
    */
   public String travelFee;

   /**
    * 里程费
    */
   public String mileageFee;

   /**
    * 其他费
    */
   public String otherFee;

   /**
    * 订单支付状态
    */
   public String orderStatus;

   /**
    * 支付完成金额
    */
   public String orderAmountPay;

   /**
    * 支付完成工时费
    */
   public String timeFeePay;

   /**
    * 支付完成备件费
    */
   public String partsFeePay;

   /**
    * 支付完成行驶费
    */
   public String travelFeePay;

   /**
    * 支付完成里程费
    */
   public String mileageFeePay;

   /**
    * 支付完成其他费
    */
   public String otherFeePay;

   /**
    * 支付订单号
    */
   public String paymentOrderId;

   /**
    * 商城订单编号
    */
   public Object sanyMallOrderid;

   /**
    * 流水号
    */
   public Object serialId;

   /**
    * 服务单号
    */
   public String serviceId;

   /**
    * 门店编码
    */
   public String storeCode;

   /**
    * 支付通道类型
    */
   public Object paymentChannelType;

   /**
    * 订单通知时间
    */
   public Object notificationTime;

   /**
    * 支付失败理由
    */
   public Object reasonForFailure;

   /**
    * 支付完成时间
    */
   public Object paymentTime;

   /**
    * 开票地址
    */
   public Object invoiceAddress;

   /**
    * 备注
    */
   public Object remark;

   /**
    * Typed as Object, like the mall order id, serial id, channel type, both times, failure reason
    * and remark, so the getter returns whatever object was stored and callers must cast or convert
    * it themselves.
    */
   public Object getInvoiceAddress() {
      return invoiceAddress;
   }

   /**
    * The amount getters return the raw string unchanged; a null comes back as null and nothing
    * here turns it into zero or a number.
    */
   public String getMileageFee() {
      return mileageFee;
   }

   /**
    * Each fee has a paid counterpart with the Pay suffix; the two are stored independently, so the
    * bean never checks that the paid value stays within the billed one.
    */
   public String getMileageFeePay() {
      return mileageFeePay;
   }

   public Object getNotificationTime() {
      return notificationTime;
   }

   /**
    * The order amount is not computed from the five fee fields; if it must equal their sum, the
    * caller has to set it that way.
    */
   public String getOrderAmount() {
      return orderAmount;
   }

   public String getOrderAmountPay() {
      return orderAmountPay;
   }

   /**
    * The status is an opaque string, and this bean defines no allowed values for it.
    */
   public String getOrderStatus() {
      return orderStatus;
   }

   public String getOtherFee() {
      return otherFee;
   }

   public String getOtherFeePay() {
      return otherFeePay;
   }

   public String getPartsFee() {
      return partsFee;
   }

   public String getPartsFeePay() {
      return partsFeePay;
   }

   public Object getPaymentChannelType() {
      return paymentChannelType;
   }

   /**
    * Unlike the mall order id and serial id, the payment order id is typed as String.
    */
   public String getPaymentOrderId() {
      return paymentOrderId;
   }

   public Object getPaymentTime() {
      return paymentTime;
   }

   public Object getReasonForFailure() {
      return reasonForFailure;
   }

   public Object getRemark() {
      return remark;
   }

   public Object getSanyMallOrderid() {
      return sanyMallOrderid;
   }

   public Object getSerialId() {
      return serialId;
   }

   public String getServiceId() {
      return serviceId;
   }

   public String getStoreCode() {
      return storeCode;
   }

   public String getTimeFee() {
      return timeFee;
   }

   public String getTimeFeePay() {
      return timeFeePay;
   }

   public String getTravelFee() {
      return travelFee;
   }

   public String getTravelFeePay() {
      return travelFeePay;
   }

   /**
    * Setters store the reference as given, with no null check or copy, and overwrite any earlier
    * value.
    */
   public void setInvoiceAddress(Object invoiceAddress) {
      this.invoiceAddress = invoiceAddress;
   }

   public void setMileageFee(String mileageFee) {
      this.mileageFee = mileageFee;
   }

   public void setMileageFeePay(String mileageFeePay) {
      this.mileageFeePay = mileageFeePay;
   }

   public void setNotificationTime(Object notificationTime) {
      this.notificationTime = notificationTime;
   }

   /**
    * Setting the order amount leaves the fee fields untouched, and setting a fee does not update
    * the order amount.
    */
   public void setOrderAmount(String orderAmount) {
      this.orderAmount = orderAmount;
   }

   public void setOrderAmountPay(String orderAmountPay) {
      this.orderAmountPay = orderAmountPay;
   }

   public void setOrderStatus(String orderStatus) {
      this.orderStatus = orderStatus;
   }

   public void setOtherFee(String otherFee) {
      this.otherFee = otherFee;
   }

   public void setOtherFeePay(String otherFeePay) {
      this.otherFeePay = otherFeePay;
   }

   public void setPartsFee(String partsFee) {
      this.partsFee = partsFee;
   }

   public void setPartsFeePay(String partsFeePay) {
      this.partsFeePay = partsFeePay;
   }

   public void setPaymentChannelType(Object paymentChannelType) {
      this.paymentChannelType = paymentChannelType;
   }

   public void setPaymentOrderId(String paymentOrderId) {
      this.paymentOrderId = paymentOrderId;
   }

   public void setPaymentTime(Object paymentTime) {
      this.paymentTime = paymentTime;
   }

   public void setReasonForFailure(Object reasonForFailure) {
      this.reasonForFailure = reasonForFailure;
   }

   public void setRemark(Object remark) {
      this.remark = remark;
   }

   /**
    * Accepts any object, so a numeric or a string mall order id is stored as it is.
    */
   public void setSanyMallOrderid(Object sanyMallOrderid) {
      this.sanyMallOrderid = sanyMallOrderid;
   }

   public void setSerialId(Object serialId) {
      this.serialId = serialId;
   }

   public void setServiceId(String serviceId) {
      this.serviceId = serviceId;
   }

   public void setStoreCode(String storeCode) {
      this.storeCode = storeCode;
   }

   public void setTimeFee(String timeFee) {
      this.timeFee = timeFee;
   }

   public void setTimeFeePay(String timeFeePay) {
      this.timeFeePay = timeFeePay;
   }

   public void setTravelFee(String travelFee) {
      this.travelFee = travelFee;
   }

   public void setTravelFeePay(String travelFeePay) {
      this.travelFeePay = travelFeePay;
   }
}
