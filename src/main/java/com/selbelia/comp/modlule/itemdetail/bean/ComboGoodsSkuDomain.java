/*
 * Carries one record of eleven goods and SKU fields, each public and each also reachable through a
 * plain getter and setter, so direct field access and the accessors read and write the same
 * storage. Nothing is checked or converted: every setter stores its argument as given and every
 * getter returns the field unchanged, nulls included.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class ComboGoodsSkuDomain extends SerialBaseBean {
	
    /**
     * Java serialization uses this constant as the class version id instead of computing one from
     * the class layout, so the id stays the same when fields are added or removed.
     */
    public static final long serialVersionUID = -3327114872840191174L;
	/**
	 * The numeric fields are boxed Integers, so an unset id or count is null rather than 0, and a
	 * caller unboxing one into an int gets a NullPointerException.
	 */
	public Integer goodsSkuId;
    public Integer goodsId;
    public String dataPic;
    public Integer skuId;
    public String skuCode;
    public Integer skuNum;
    public String skuNo;
    public String skuName;
    public String goodsCode;
    public String goodsName;
    public String skuGoodsCode;
    
    /**
     * Each getter only returns the stored field, so a field never set comes back as null.
     */
    public Integer getGoodsSkuId(){
        return goodsSkuId;
    }
    
    public Integer getGoodsId(){
        return goodsId;
    }
    public String getDataPic(){
        return dataPic;
    }
    
    public Integer getSkuId(){
        return skuId;
    }
    public String getSkuCode(){
        return skuCode;
    }
    public Integer getSkuNum(){
        return skuNum;
    }
    public String getSkuNo(){
        return skuNo;
    }
    public String getSkuName(){
        return skuName;
    }
    public String getGoodsCode(){
        return goodsCode;
    }
    public String getGoodsName(){
        return goodsName;
    }
    public String getSkuGoodsCode(){
        return skuGoodsCode;
    }
    
    /**
     * Setters assign with no check, so null, a negative number or an empty string is stored as is.
     */
    public void setGoodsSkuId(Integer goodsSkuId){
         this.goodsSkuId=goodsSkuId;
    }
    
    public void setGoodsId(Integer goodsId){
         this.goodsId=goodsId;
    }
    public void setDataPic(String dataPic){
         this.dataPic=dataPic;
    }
    public void setSkuId(Integer skuId){
         this.skuId=skuId;
    }
    public void setSkuCode(String skuCode){
         this.skuCode=skuCode;
    }
    public void setSkuNum(Integer skuNum){
         this.skuNum=skuNum;
    }
    public void setSkuNo(String skuNo){
         this.skuNo=skuNo;
    }
    public void setSkuName(String skuName){
         this.skuName=skuName;
    }
    public void setGoodsCode(String goodsCode){
         this.goodsCode=goodsCode;
    }
    public void setGoodsName(String goodsName){
         this.goodsName=goodsName;
    }
    public void setSkuGoodsCode(String skuGoodsCode){
         this.skuGoodsCode=skuGoodsCode;
    }
    
}
