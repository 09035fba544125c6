/*
 * Carries one promotion condition row: amounts, per-user purchase and usage counts, condition type
 * codes and the owning member, promotion and tenant codes. Each field has a getter that returns it
 * and a setter that assigns it, and no method checks one value against another. Amounts are held
 * as text while counts and type codes are ints, so the two groups need different handling before
 * they are compared or added.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class PmPromotionConditionList extends SerialBaseBean {

    /**
     * appmanageIcode :
     * condAdditional :
     * condAmount : 10000
     * condConstraint :
     * condLimit :
     * condOnceNums : 123
     * condOnceUsenums : 456
     * condResultAmount :
     * condResultAmountType : 1
     * condType : 1
     * memberCode : 102049
     * memberName : 测试
     * ppcCode : P34040400593
     * ppcId : 30567
     * promotionCode : p34040400593
     * tenantCode :
     */

    /**
     * appmanageIcode : 模块icode	appmanage_icode
     */
    public String appmanageIcode;

    /**
     * condAdditional 比率/金额非必填	cond_additional
     */
    public int condAdditional;

    /**
     * condAmount 金额	cond_amount
     */
    public String condAmount;

    /**
     * condConstraint 约束成员	cond_constraint,s_xxx
     */
    public int condConstraint;

    /**
     * condLimit 上限	cond_limit,sxxx
     */
    public int condLimit;

    /**
     * condOnceNums 用户每次可购买次数	cond_once_nums
     */
    public int condOnceNums;

    /**
     * condOnceUsenums 用户使用次数	cond_once_usenums
     */
    public int condOnceUsenums;

    /**
     * condResultAmount 结果金额	cond_result_amount
     */
    public String condResultAmount;

    /**
     * condResultAmountType 条件类型	cond_result_amount_type,s_xxx
     */
    public int condResultAmountType;

    /**
     * condType 条件类型	cond_type,s_xxx
     */
    public int condType;

    /**
     * memberCode 成员代码	member_code
     */
    public String memberCode;

    /**
     * memberName 成员名称	member_name
     */
    public String memberName;

    /**
     * ppcCode 收款方式编号	ppc_code
     */
    public String ppcCode;

    /**
     * ppcId 收款方式标识	ppc_id
     */
    public long ppcId;

    /**
     * promotionCode 促销代码	promotion_code
     */
    public String promotionCode;

    /**
     * tenantCode 租户代码	tenant_code
     */
    public String tenantCode;


    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    /**
     * Returns 0 when the value was never set, since an int field starts at 0; an optional figure
     * of 0 and a missing one look the same here.
     */
    public int getCondAdditional() {
        return condAdditional;
    }

    /**
     * Text, not a number: arithmetic needs parsing first, for example new
     * java.math.BigDecimal("10000") for the sample amount, and text that is not a number makes
     * that parse throw NumberFormatException.
     */
    public String getCondAmount() {
        return condAmount;
    }

    public int getCondConstraint() {
        return condConstraint;
    }

    public int getCondLimit() {
        return condLimit;
    }

    /**
     * The allowed count and the used count come back separately; the bean never compares them, so
     * it does not report whether the limit is reached.
     */
    public int getCondOnceNums() {
        return condOnceNums;
    }

    public int getCondOnceUsenums() {
        return condOnceUsenums;
    }

    public String getCondResultAmount() {
        return condResultAmount;
    }

    /**
     * Returned as a bare int; no constant or enum in this class names its values.
     */
    public int getCondResultAmountType() {
        return condResultAmountType;
    }

    public int getCondType() {
        return condType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPpcCode() {
        return ppcCode;
    }

    /**
     * The id is a long, wider than the int ids of the discount and range rows, so values above
     * Integer.MAX_VALUE fit here.
     */
    public long getPpcId() {
        return ppcId;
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

    /**
     * Stores any int, negatives included; leaving it unset is indistinguishable from setting 0.
     */
    public void setCondAdditional(int condAdditional) {
        this.condAdditional = condAdditional;
    }

    public void setCondAmount(String condAmount) {
        this.condAmount = condAmount;
    }

    public void setCondConstraint(int condConstraint) {
        this.condConstraint = condConstraint;
    }

    public void setCondLimit(int condLimit) {
        this.condLimit = condLimit;
    }

    public void setCondOnceNums(int condOnceNums) {
        this.condOnceNums = condOnceNums;
    }

    public void setCondOnceUsenums(int condOnceUsenums) {
        this.condOnceUsenums = condOnceUsenums;
    }

    public void setCondResultAmount(String condResultAmount) {
        this.condResultAmount = condResultAmount;
    }

    public void setCondResultAmountType(int condResultAmountType) {
        this.condResultAmountType = condResultAmountType;
    }

    public void setCondType(int condType) {
        this.condType = condType;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPpcCode(String ppcCode) {
        this.ppcCode = ppcCode;
    }

    public void setPpcId(long ppcId) {
        this.ppcId = ppcId;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
    /**
     * Version id used by Java serialization if the class is serializable; keeping it unchanged
     * lets earlier serialized rows still load.
     */
    public static final long serialVersionUID = -188456505585509906L;
}
