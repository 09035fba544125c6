/*
 * Holds the details of one after-sales work order as a plain data object: order and request
 * identifiers, many time strings, the caller's address and coordinates, status values with their
 * text, device and media links, evaluation data, plus nested engineer, payment and tracking-node
 * objects. Every instance field is public and also has a plain getter and setter that return or
 * store it unchanged, with no validation, conversion or copying. No field is derived from another,
 * so setting one status, text or coordinate never updates a related one. A new instance has every
 * reference field null and both int fields at 0.
 */
package com.selbelia.comp.module.mainbox.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * 售后工单详情
 */
public class AfterSalesDataObj extends SerialBaseBean {
    /**
     * Serialization version stamp; changing it stops instances serialized with the old value from
     * being read back.
     */
    public static final long serialVersionUID = -8883443759133852238L;

    /**
     * Time values here and below are raw strings; nothing in this class parses or formats them, so
     * callers must cope with null, empty or unexpected formats.
     */
    public String actualArriveTime;
    public String actualCompleteTime;
    public String app;
    /**
     * Address text is kept apart from callLatitude and callLongitude, and changing one leaves the
     * others as they were.
     */
    public String callAddress;
    public String callTime;
    public String expectArriveTime;
    public String expectCompleteTime;
    public String faultInfo;
    /**
     * evaluationUrl and evaluationUrlPdf are independent, so either may be null while the other is
     * set.
     */
    public String evaluationUrl;
    public String evaluationUrlPdf;
    public String graExpireTime;
    public String latestAppointment;
    public String mpAppTime;
    /**
     * operationNode and operationNodeTxt are set separately and never derived from each other, so
     * code updating one must update both to keep them matching.
     */
    public String operationNode;
    public String operationNodeTxt;
    /**
     * One of only two int fields; when never set it reads as 0, which cannot be told apart from a
     * real 0.
     */
    public int preOrderStatus;
    public String operationResult;
    public String orderNo;
    /**
     * preOrderNo is stored separately from orderNo, and neither is checked against the other.
     */
    public String preOrderNo;
    /**
     * Like preOrderStatus, defaults to 0 when never set.
     */
    public int grabStatus;
    public String requestTime;
    public String setOutTime;
    public String startAppointment;
    public String totalTime;
    public String updateTime;
    public String userName;
    public String userTelNo;

    /**
     * Spelled creatTime, so its accessors are getCreatTime and setCreatTime, and any name-based
     * field mapping must use exactly this spelling.
     */
    public String creatTime;
    public String serialAddress;
    public String deviceImage;
    public String serialNo;
    /**
     * status, statusTxt and the ticketStatus field further down are three separate values; setting
     * one does not change the others.
     */
    public String status;
    public String statusTxt;
    public String haltFlag;
    public String deviceAlias;
    public String imageURL;
    public String videoURL;
    public String zifanon;


    /**
     * 工单跟踪列表数据
     */

    public List<OrderNodeItem> orderNodeList;

    /**
     * Null until set; the getter never creates a default EngineerInfoBean.
     */
    public EngineerInfoBean engineerInfo;

    public String cancelReason;
    public String orderScore;
    public String orderScoreNotes;
    public String processType;
    public String processTypeTxt;
    public String hflx;
    public String faultReason;
    public String addressType;
    /**
     * Coordinates are strings, so numeric use needs parsing; for example "31.2" goes through
     * Double.parseDouble, which throws on null or empty input.
     */
    public String callLatitude;
    public String callLongitude;
    public String serviceLatitude;
    /**
     * The service coordinates are a second pair kept apart from the call coordinates, with no
     * range checks on either.
     */
    public String serviceLongitude;
    public String evaluationStatus;

    /**
     * Nested payment data, null until set.
     */
    public OrderPayData orderPayment;

    /**
     * Getters return the stored value directly, with no defaulting of null to an empty string.
     */
    public String getActualArriveTime() {
        return actualArriveTime;
    }

    public String getActualCompleteTime() {
        return actualCompleteTime;
    }

    public String getApp() {
        return app;
    }

    public String getCallAddress() {
        return callAddress;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getExpectArriveTime() {
        return expectArriveTime;
    }

    public String getExpectCompleteTime() {
        return expectCompleteTime;
    }

    public String getFaultInfo() {
        return faultInfo;
    }


    public String getGraExpireTime() {
        return graExpireTime;
    }

    public String getLatestAppointment() {
        return latestAppointment;
    }

    public String getMpAppTime() {
        return mpAppTime;
    }

    public String getOperationNode() {
        return operationNode;
    }

    public String getOperationNodeTxt() {
        return operationNodeTxt;
    }

    public String getOperationResult() {
        return operationResult;
    }

    public String getOrderNo() {
        return orderNo;
    }


    public String getRequestTime() {
        return requestTime;
    }

    public String getSetOutTime() {
        return setOutTime;
    }

    public String getStartAppointment() {
        return startAppointment;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTelNo() {
        return userTelNo;
    }

    /**
     * Setters take the argument as is, so null or empty strings are accepted and simply replace
     * the old value.
     */
    public void setActualArriveTime(String actualArriveTime) {
        this.actualArriveTime = actualArriveTime;
    }

    public void setActualCompleteTime(String actualCompleteTime) {
        this.actualCompleteTime = actualCompleteTime;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCallAddress(String callAddress) {
        this.callAddress = callAddress;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setExpectArriveTime(String expectArriveTime) {
        this.expectArriveTime = expectArriveTime;
    }

    public void setExpectCompleteTime(String expectCompleteTime) {
        this.expectCompleteTime = expectCompleteTime;
    }

    public void setFaultInfo(String faultInfo) {
        this.faultInfo = faultInfo;
    }

    public void setGraExpireTime(String graExpireTime) {
        this.graExpireTime = graExpireTime;
    }

    public void setLatestAppointment(String latestAppointment) {
        this.latestAppointment = latestAppointment;
    }

    public void setMpAppTime(String mpAppTime) {
        this.mpAppTime = mpAppTime;
    }

    public void setOperationNode(String operationNode) {
        this.operationNode = operationNode;
    }

    public void setOperationNodeTxt(String operationNodeTxt) {
        this.operationNodeTxt = operationNodeTxt;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * The doubled set prefix follows from the property name setOutTime under getter and setter
     * naming.
     */
    public void setSetOutTime(String setOutTime) {
        this.setOutTime = setOutTime;
    }

    public void setStartAppointment(String startAppointment) {
        this.startAppointment = startAppointment;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTelNo(String userTelNo) {
        this.userTelNo = userTelNo;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * list too.
     */
    public List<OrderNodeItem> getOrderNodeList() {
        return orderNodeList;
    }

    /**
     * Keeps the given list reference without copying it, so later changes by the caller show up
     * here.
     */
    public void setOrderNodeList(List<OrderNodeItem> orderNodeList) {
        this.orderNodeList = orderNodeList;
    }

    public EngineerInfoBean getEngineerInfo() {
        return engineerInfo;
    }

    public void setEngineerInfo(EngineerInfoBean engineerInfo) {
        this.engineerInfo = engineerInfo;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getOrderScore() {
        return orderScore;
    }

    public void setOrderScore(String orderScore) {
        this.orderScore = orderScore;
    }

    public String getOrderScoreNotes() {
        return orderScoreNotes;
    }

    public void setOrderScoreNotes(String orderScoreNotes) {
        this.orderScoreNotes = orderScoreNotes;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessTypeTxt() {
        return processTypeTxt;
    }

    public void setProcessTypeTxt(String processTypeTxt) {
        this.processTypeTxt = processTypeTxt;
    }

    public String getHflx() {
        return hflx;
    }

    public void setHflx(String hflx) {
        this.hflx = hflx;
    }

    public String getFaultReason() {
        return faultReason;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getCallLatitude() {
        return callLatitude;
    }

    public void setCallLatitude(String callLatitude) {
        this.callLatitude = callLatitude;
    }

    public String getCallLongitude() {
        return callLongitude;
    }

    public void setCallLongitude(String callLongitude) {
        this.callLongitude = callLongitude;
    }

    public String getServiceLatitude() {
        return serviceLatitude;
    }

    public void setServiceLatitude(String serviceLatitude) {
        this.serviceLatitude = serviceLatitude;
    }

    public String getServiceLongitude() {
        return serviceLongitude;
    }

    public void setServiceLongitude(String serviceLongitude) {
        this.serviceLongitude = serviceLongitude;
    }

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public OrderPayData getOrderPayment() {
        return orderPayment;
    }

    public void setOrderPayment(OrderPayData orderPayment) {
        this.orderPayment = orderPayment;
    }

    /**
     * Reads the ticketStatus field declared just below; Java lets methods use a field declared
     * after them.
     */
    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    //获取售后工单状态值
    public String ticketStatus;


    public String getPreOrderNo() {
        return preOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getSerialAddress() {
        return serialAddress;
    }

    public void setSerialAddress(String serialAddress) {
        this.serialAddress = serialAddress;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * Returns 0 when no grab status was ever set.
     */
    public int getGrabStatus() {
        return grabStatus;
    }

    public void setGrabStatus(int grabStatus) {
        this.grabStatus = grabStatus;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getEvaluationUrl() {
        return evaluationUrl;
    }

    public void setEvaluationUrl(String evaluationUrl) {
        this.evaluationUrl = evaluationUrl;
    }

    public String getEvaluationUrlPdf() {
        return evaluationUrlPdf;
    }

    public void setEvaluationUrlPdf(String evaluationUrlPdf) {
        this.evaluationUrlPdf = evaluationUrlPdf;
    }

    public String getHaltFlag() {
        return haltFlag;
    }

    public void setHaltFlag(String haltFlag) {
        this.haltFlag = haltFlag;
    }

    public String getZifanon() {
        return zifanon;
    }

    public void setZifanon(String zifanon) {
        this.zifanon = zifanon;
    }

    /**
     * Returns 0 when no pre-order status was ever set, matching the int default.
     */
    public int getPreOrderStatus() {
        return preOrderStatus;
    }

    public void setPreOrderStatus(int preOrderStatus) {
        this.preOrderStatus = preOrderStatus;
    }
}
