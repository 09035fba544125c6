/*
 * Holds public fields picUrl, desc, goodsType, two double prices, an isFlashSale flag, a list of
 * SpecGroup entries that each hold SpecItem entries, and one SkuInfo. There are no accessors, so
 * callers read and write the fields directly. The nested classes are static, so each can be
 * created and serialized without an outer instance.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and
 * adding or removing fields changes it.
 */
public class SpecChangeInfo implements Serializable {

    public String picUrl;

    public String desc;

    public double curPrice;

    public double delPrice;

    public List<SpecGroup> specGroupList;

    public SkuInfo skuInfo;

    public String goodsType;

    public boolean isFlashSale;

    public static class SpecGroup implements Serializable {

        public String groupName;
        public List<SpecItem> itemList;
    }

    public static class SpecItem implements Serializable {
        public String name;
        public boolean selected;
        public boolean avaliable;

        public List<String> skuList;
    }

    public static class SkuInfo implements Serializable {
        public String skuName;
        public String skuNo;
        public String skuCode;

        public int goodsWeight;
        public int goodsNum;
        public int goodsHangnum;
        public String goodsShowno;
        public double pricesetMakeprice;
        public int goodsSupplynum;
        public double pricesetNprice;
        public String goodsOrdnum;
        public String goodsOrdweight;
        public int goodsSupplyweight;
    }

}
