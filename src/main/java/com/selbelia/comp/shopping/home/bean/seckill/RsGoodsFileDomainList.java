/*
 * Holds one goods file record: the file's id, code, name, URL, type and sort settings, the goods
 * and SKU it belongs to, and the member, company, department, employee and user codes and names
 * stored with it. It has no logic, since every getter returns one field and every setter assigns
 * one. All fields are public, so direct access and accessors see the same value.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * Instances come from the implicit no-argument constructor, so every String field starts null,
 * goodsFileId 0L and defaultState 0.
 */
public class RsGoodsFileDomainList  extends SerialBaseBean {

    /**
     * Serialization checks this value against a stored stream, and changing it stops earlier
     * serialized instances from being read back.
     */
    public static final long serialVersionUID = -1213057168657492648L;
    public String tenantCode;
    /**
     * goodsFileId is a long, and goodsFileCode is a separate String that nothing here keeps in
     * step with it.
     */
    public long goodsFileId;
    public String goodsCode;
    public String goodsFileCode;
    public String goodsFileName;
    public String goodsFileUrl;
    /**
     * skuCode and goodsCode are independent, so a record can carry a goods code with or without a
     * SKU code.
     */
    public String skuCode;
    public int defaultState;
    public String memberCode;
    public String memberName;
    public String companyCode;
    public String companyShortname;

    /**
     * Reads a field declared just below. Field position does not matter to Java method bodies, and
     * the same holds for the depart, employee, sort and user fields declared further down.
     */
    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String appmanageIcode;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public int getDefaultState() {
        return defaultState;
    }

    public String getDepartCode() {
        return departCode;
    }

    public String getDepartShortname() {
        return departShortname;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsFileCode() {
        return goodsFileCode;
    }

    public long getGoodsFileId() {
        return goodsFileId;
    }

    public String getGoodsFileName() {
        return goodsFileName;
    }

    /**
     * Returns a String, so the orders in the field comment come back as the text "0" or "1", and
     * null means none was set.
     */
    public String getGoodsFileSort() {
        return goodsFileSort;
    }

    public String getGoodsFileType() {
        return goodsFileType;
    }

    public String getGoodsFileUrl() {
        return goodsFileUrl;
    }

    public String getGoodsFilesortName() {
        return goodsFilesortName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    /**
     * sort is a separate String from goodsFileSort and goodsFilesortName, and this class does not
     * relate them.
     */
    public String getSort() {
        return sort;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String departCode;
    public String departShortname;
    public String employeeCode;
    public String employeeName;

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public void setDefaultState(int defaultState) {
        this.defaultState = defaultState;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public void setDepartShortname(String departShortname) {
        this.departShortname = departShortname;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsFileCode(String goodsFileCode) {
        this.goodsFileCode = goodsFileCode;
    }

    public void setGoodsFileId(long goodsFileId) {
        this.goodsFileId = goodsFileId;
    }

    public void setGoodsFileName(String goodsFileName) {
        this.goodsFileName = goodsFileName;
    }

    public void setGoodsFileSort(String goodsFileSort) {
        this.goodsFileSort = goodsFileSort;
    }

    public void setGoodsFileType(String goodsFileType) {
        this.goodsFileType = goodsFileType;
    }

    public void setGoodsFileUrl(String goodsFileUrl) {
        this.goodsFileUrl = goodsFileUrl;
    }

    public void setGoodsFilesortName(String goodsFilesortName) {
        this.goodsFilesortName = goodsFilesortName;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    //0部件1详情2轮播3
    public String goodsFileType;
    //默认0正序 1倒序
    public String goodsFileSort;
    /**
     * goodsFilesortName is not derived from goodsFileSort and changes only through its own setter
     * or direct assignment.
     */
    public String goodsFilesortName;
    public String sort;
    /**
     * userCode and userName are stored independently, with no check that the name matches the
     * code.
     */
    public String userCode;
    public String userName;
}
