/*
 * Holds one goods file record as 22 public fields, each with a getter and setter, and no logic:
 * values are stored and returned as given. It carries owner and organisation codes and names,
 * links to goods through goodsCode and skuCode, and describes the file by id, code, name, type,
 * sort and URL. Strings are null and numbers 0 until set.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class RsGoodsFileDomainList extends SerialBaseBean {

    public String appmanageIcode;
    public String companyCode;
    public String companyShortname;
    /**
     * defaultState is an int with no set of allowed values checked here; unset it reads 0.
     */
    public int defaultState;
    public String departCode;
    public String departShortname;
    public String employeeCode;
    public String employeeName;
    /**
     * goodsCode and skuCode are kept separately and not checked against each other; either may be
     * null.
     */
    public String goodsCode;
    public String goodsFileCode;
    /**
     * goodsFileId is a long, so ids beyond the int range fit; unset it is 0, which the class
     * doesn't distinguish from a real id of 0.
     */
    public long goodsFileId;
    public String goodsFileName;
    /**
     * goodsFileSort is a String, so ordering by it compares text: "10" sorts before "9" unless the
     * value is parsed first.
     */
    public String goodsFileSort;
    public String goodsFileType;
    /**
     * goodsFileUrl is stored as given, with no format or null check.
     */
    public String goodsFileUrl;
    public String goodsFilesortName;
    public String memberCode;
    public String memberName;
    public String skuCode;
    public String tenantCode;
    public String userCode;
    public String userName;

    /**
     * Each getter returns its field directly and each setter overwrites only its own field.
     */
    public String getAppmanageIcode() {
        return appmanageIcode;
    }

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

    public String getTenantCode() {
        return tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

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

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
