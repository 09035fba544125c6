/*
 * Holds engineer details for an after-sales work order, the type of
 * AfterSalesDataObj.engineerInfo: performance values, several coordinate strings, reassignment and
 * grab records, and a group of bp fields. Each field has a plain getter and setter with no
 * validation or conversion. The fields are independent, so no setter changes any other value.
 */
package com.selbelia.comp.module.mainbox.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class EngineerInfoBean extends SerialBaseBean {
    /**
     * Serialization version stamp; changing it stops instances serialized with the old value from
     * being read back.
     */
    public static final long serialVersionUID = -4150808079198227852L;

    /**
     * averageDuration, satscore and skillLevel are strings even where they look numeric, so
     * callers must parse them and handle null or empty values.
     */
    public String averageDuration;
    public String majo;
    public String satscore;
    public String skillLevel;

    //工程师位置信息
    public String srvLatitude;
    /**
     * srvLatitude and srvLongitude are one coordinate pair held as strings, with no range or
     * format checks.
     */
    public String srvLongitude;
    /**
     * The zzenggps and zzengRegion strings are stored apart from the srv coordinates, and nothing
     * here keeps any of these values consistent with one another.
     */
    public String zzenggpsLatr;
    public String zzenggpsLongr;
    public String zzenggpsLata;
    public String zzenggpsLonga;
    public String zzengRegiona;
    public String zzengRegionr;
    /**
     * The four reassign fields are set independently, so reassignTime may be present while
     * reassignReason is null, and nothing here prevents that.
     */
    public String reassignReason;
    public String reassignOrderForm;
    public String reassignRemark;
    public String reassignTime;
    /**
     * grabAnOrderResult and grabTime are also independent; neither is set when the other is.
     */
    public String grabAnOrderResult;
    public String grabTime;


    /**
     * Getters return stored values unchanged, so an unset field comes back as null, not an empty
     * string.
     */
    public String getAverageDuration() {
        return averageDuration;
    }


    public String getMajo() {
        return majo;
    }


    public String getSatscore() {
        return satscore;
    }

    public String getSkillLevel() {
        return skillLevel;
    }

    /**
     * Setters accept any string, including null, and overwrite the previous value.
     */
    public void setAverageDuration(String averageDuration) {
        this.averageDuration = averageDuration;
    }


    public void setMajo(String majo) {
        this.majo = majo;
    }


    public void setSatscore(String satscore) {
        this.satscore = satscore;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }

    /**
     * Declared after the first accessors; in Java a field's position in the class does not matter,
     * and these also start as null.
     */
    public String wdBp;
    public String wdBpDesc;

    public String bp;
    public String bpName;
    /**
     * Kept as a string, so leading zeros and symbols stay exactly as set.
     */
    public String bpPhone;

    public String getWdBp() {
        return wdBp;
    }

    public void setWdBp(String wdBp) {
        this.wdBp = wdBp;
    }

    public String getWdBpDesc() {
        return wdBpDesc;
    }

    public void setWdBpDesc(String wdBpDesc) {
        this.wdBpDesc = wdBpDesc;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getBpName() {
        return bpName;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public String getBpPhone() {
        return bpPhone;
    }

    public void setBpPhone(String bpPhone) {
        this.bpPhone = bpPhone;
    }


    /**
     * Like the other coordinate getters, returns the raw string with no conversion to a number.
     */
    public String getSrvLatitude() {
        return srvLatitude;
    }

    public void setSrvLatitude(String srvLatitude) {
        this.srvLatitude = srvLatitude;
    }

    public String getSrvLongitude() {
        return srvLongitude;
    }

    public void setSrvLongitude(String srvLongitude) {
        this.srvLongitude = srvLongitude;
    }

    public String getZzenggpsLatr() {
        return zzenggpsLatr;
    }

    public void setZzenggpsLatr(String zzenggpsLatr) {
        this.zzenggpsLatr = zzenggpsLatr;
    }

    public String getZzenggpsLongr() {
        return zzenggpsLongr;
    }

    public void setZzenggpsLongr(String zzenggpsLongr) {
        this.zzenggpsLongr = zzenggpsLongr;
    }

    public String getZzenggpsLata() {
        return zzenggpsLata;
    }

    public void setZzenggpsLata(String zzenggpsLata) {
        this.zzenggpsLata = zzenggpsLata;
    }

    public String getZzenggpsLonga() {
        return zzenggpsLonga;
    }

    public void setZzenggpsLonga(String zzenggpsLonga) {
        this.zzenggpsLonga = zzenggpsLonga;
    }

    public String getZzengRegiona() {
        return zzengRegiona;
    }

    public void setZzengRegiona(String zzengRegiona) {
        this.zzengRegiona = zzengRegiona;
    }

    public String getZzengRegionr() {
        return zzengRegionr;
    }

    public void setZzengRegionr(String zzengRegionr) {
        this.zzengRegionr = zzengRegionr;
    }

    public String getReassignReason() {
        return reassignReason;
    }

    public void setReassignReason(String reassignReason) {
        this.reassignReason = reassignReason;
    }

    public String getReassignOrderForm() {
        return reassignOrderForm;
    }

    public void setReassignOrderForm(String reassignOrderForm) {
        this.reassignOrderForm = reassignOrderForm;
    }

    public String getReassignRemark() {
        return reassignRemark;
    }

    public void setReassignRemark(String reassignRemark) {
        this.reassignRemark = reassignRemark;
    }

    public String getReassignTime() {
        return reassignTime;
    }

    public void setReassignTime(String reassignTime) {
        this.reassignTime = reassignTime;
    }

    public String getGrabAnOrderResult() {
        return grabAnOrderResult;
    }

    public void setGrabAnOrderResult(String grabAnOrderResult) {
        this.grabAnOrderResult = grabAnOrderResult;
    }

    public String getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }
}
