/*
 * Carries one discount tier of a promotion: amount, start and end markers, allowed and used
 * application counts, ordering and type codes, owner codes and a list of strings. Each field has
 * only an assigning setter and a returning getter, with no cross-field checks. Types are mixed:
 * the amount and several time markers are text while counts and codes are ints, so each needs its
 * own handling.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class PmPromotionDiscountList extends SerialBaseBean {

    /**
     * appmanageIcode :
     * discAmount : 10
     * discBegintime :
     * discEnd :
     * discEndtime :
     * discEnum :
     * discLevel :
     * discName :
     * discNums : 1
     * discSnium : 1
     * discSort :
     * discStart :
     * discType :
     * discUsenums : 1
     * memberCode :
     * memberName :
     * pmPromotionDiscountlistList : []
     * ppdCode :
     * ppdId : 30271
     * promotionCode :
     * tenantCode :
     */

    public String appmanageIcode;
    /**
     * Text amount; the sample "10" becomes the number 10 only after parsing, for example with
     * Integer.parseInt or BigDecimal.
     */
    public String discAmount;
    /**
     * Start and end markers use different types: discBegintime, discEndtime and discStart are text
     * while discEnd is an int, so comparing a start with an end needs conversion first.
     */
    public String discBegintime;
    public int discEnd;
    public String discEndtime;
    public String discEnum;
    public int discLevel;
    public String discName;
    /**
     * discNums and discUsenums are both ints starting at 0; nothing here checks that uses stay
     * within the allowed number.
     */
    public int discNums;
    public String discSnium;
    /**
     * Sort position as an int; when unset it is 0, which ties with any row given 0.
     */
    public int discSort;
    public String discStart;
    public int discType;
    public int discUsenums;
    public String memberCode;
    public String memberName;
    public String ppdCode;
    /**
     * Numeric id as an int, unlike ppdCode which is text; the two are set independently.
     */
    public int ppdId;
    public String promotionCode;
    public String tenantCode;
    /**
     * Null until set, which differs from an empty list; iterating without a null check fails on a
     * bean whose list was never filled.
     */
    public List<String> pmPromotionDiscountlistList;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String getDiscAmount() {
        return discAmount;
    }

    public String getDiscBegintime() {
        return discBegintime;
    }

    public int getDiscEnd() {
        return discEnd;
    }

    public String getDiscEndtime() {
        return discEndtime;
    }

    public String getDiscEnum() {
        return discEnum;
    }

    public int getDiscLevel() {
        return discLevel;
    }

    public String getDiscName() {
        return discName;
    }

    public int getDiscNums() {
        return discNums;
    }

    public String getDiscSnium() {
        return discSnium;
    }

    public int getDiscSort() {
        return discSort;
    }

    public String getDiscStart() {
        return discStart;
    }

    public int getDiscType() {
        return discType;
    }

    public int getDiscUsenums() {
        return discUsenums;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    /**
     * Returns the stored list reference, so edits through it change this bean.
     */
    public List<String> getPmPromotionDiscountlistList() {
        return pmPromotionDiscountlistList;
    }

    public String getPpdCode() {
        return ppdCode;
    }

    public int getPpdId() {
        return ppdId;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setDiscAmount(String discAmount) {
        this.discAmount = discAmount;
    }

    public void setDiscBegintime(String discBegintime) {
        this.discBegintime = discBegintime;
    }

    public void setDiscEnd(int discEnd) {
        this.discEnd = discEnd;
    }

    public void setDiscEndtime(String discEndtime) {
        this.discEndtime = discEndtime;
    }

    public void setDiscEnum(String discEnum) {
        this.discEnum = discEnum;
    }

    public void setDiscLevel(int discLevel) {
        this.discLevel = discLevel;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public void setDiscNums(int discNums) {
        this.discNums = discNums;
    }

    public void setDiscSnium(String discSnium) {
        this.discSnium = discSnium;
    }

    public void setDiscSort(int discSort) {
        this.discSort = discSort;
    }

    public void setDiscStart(String discStart) {
        this.discStart = discStart;
    }

    public void setDiscType(int discType) {
        this.discType = discType;
    }

    public void setDiscUsenums(int discUsenums) {
        this.discUsenums = discUsenums;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Keeps the caller's list itself rather than a copy; later changes to that list show up here.
     */
    public void setPmPromotionDiscountlistList(List<String> pmPromotionDiscountlistList) {
        this.pmPromotionDiscountlistList = pmPromotionDiscountlistList;
    }

    public void setPpdCode(String ppdCode) {
        this.ppdCode = ppdCode;
    }

    public void setPpdId(int ppdId) {
        this.ppdId = ppdId;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Serialization version id; changing it stops instances serialized under the old value from
     * loading, when the class is serializable.
     */
    public static final long serialVersionUID = -8997444168509380664L;
}
