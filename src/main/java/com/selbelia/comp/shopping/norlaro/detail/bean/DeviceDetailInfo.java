/*
 * Holds the assembled model of a device product detail page, one field per page section, filled by
 * DeviceDetailResponseInfo.toDeviceDetailInfo from the floors of a server response. The nested
 * static classes are the Serializable types that fastjson parses each floor's JSON into, with
 * @JSONField mapping server keys onto differently named fields. Fields whose floor never arrives
 * stay null, and electric stays false unless the description's category path contains 电动化. The
 * group-buy section can carry both the raw promotion SKUs and SkuInfo entries derived from them.
 */
package com.selbelia.comp.shopping.norlaro.detail.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.selbelia.comp.module.ui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DeviceDetailInfo extends BaseBean {

    /**
     * Single-object sections, each parsed from one floor's contentObj; null when that floor is
     * missing or fails to parse.
     */
    public DetailBottomInfo bottomInfo;
    public DeviceDetailDesBean deviceDetailDesBean;
    public ImageDescBean imageDescBean;
    /**
     * Only banner entries with a non-empty goodsFileUrl reach this list; others are dropped during
     * parsing.
     */
    public List<BannerImageBean> bannerList;
    /**
     * Parsed from the "sku" floor, one SkuInfo per contentList string; an empty list, not null,
     * when that floor has no content.
     */
    public List<SkuInfo> skuInfoList;
    /**
     * Parsed from the "msSku" floor by the same routine as skuInfoList, so both lists hold the
     * same SkuInfo shape.
     */
    public List<SkuInfo> msSkuInfoList;
    /**
     * Flattened entries of every parameter group whose keyParamFlag equals "1", in group order;
     * groups of 3 and 2 entries with only the first flagged give 3 entries here.
     */
    public List<DeviceBaseParamBean> keyParams;
    /**
     * Every parsed parameter group in response order, flagged or not; replaced by a new list
     * whenever a "properties" floor is processed.
     */
    public List<DeviceParamsBean> params;
    public List<DeviceAvailableEnvInfo> availableEnvInfoList;

    public GroupBuyInfo groupBuyInfo;

    /**
     * True only when the "desc" floor's classtreeFullName contains the text 电动化; otherwise it
     * keeps the default false.
     */
    public boolean electric;

    public static class BannerImageBean implements Serializable {
        /**
         * Parsed from each string of the "image" floor's contentList; goodsFileUrl decides whether
         * the entry is kept.
         */
        public String tenantCode;
        public Integer goodsFileId;
        public String goodsCode;
        public String goodsFileCode;
        public String goodsFileName;
        public String memberCode;
        public String memberName;
        public String goodsFileUrl;
        public String goodsFileSort;
        public Integer defaultState;
        public String goodsFileType;
    }

    /**
     * 电子化设备可用环境
     */
    public static class DeviceAvailableEnvInfo implements Serializable {
        /**
         * The server's "url" key lands in iconUrl.
         */
        @JSONField(name = "url")
        public String iconUrl;
        public String name;
    }

    public static class GroupBuyInfo implements Serializable {
        /**
         * Parsed from the "groupBooking" floor's contentObj; the int counters below keep Java's
         * default of 0 when the JSON omits them.
         */
        public String groupBookingMethod;
        public String groupConfigCode;
        public String groupState;
        public int groupPersonCount;//成团人数
        public int groupFullPartNum; //满团数

        @JSONField(name = "userGroupedRecord")
        public List<GroupBuyRecordItem> recordList;

        @JSONField(name = "promotionSkuVos")
        public List<GroupBuySkuItem> apiSkuList;
        /**
         * Either sent by the server or derived from apiSkuList, mapping skuId to skuId, skuRights
         * to skuRemark and sellerPrice to pricesetNprice.
         */
        public List<SkuInfo> skuInfoList;
    }

    public static class GroupBuySkuItem implements Serializable {
        /**
         * Primitive fields, so missing keys read as 0 or 0.0, and those zeros are copied into any
         * derived SkuInfo.
         */
        public int skuId;
        public String skuRights;
        public double sellerPrice;
    }

    public static class GroupBuyRecordItem implements Serializable {
        /**
         * One entry of recordList, read from the "userGroupedRecord" array.
         */
        public long promotionRecordEndTime;//拼团结束时间
        public int toFinishPersonCount;//还差多少人拼团完成
        public int totalFullPartNumber;//直到截稿，总共拼团多少组
        public int totalFinishedPersonCount;//直到截稿，总共参团人数
        public int finishGroupPartNumber;//拼团完成次数
        public int finishedGroupPersonCount;//参团人数

        public String promotionRecordCode;//拼团记录ID
        public String groupMethod;
    }

    public static class SkuInfo implements Serializable {
        /**
         * One purchasable variant; boxed numeric fields stay null when the JSON omits them, and
         * unboxing such a field throws NullPointerException.
         */
        public String classtreeShopcode;
        public String classtreeShopname;
        public String classtreeCode;
        public String classtreeName;
        public String goodsShowname;
        public String goodsCode;
        public String goodsNo;
        public String goodsName;
        public Double goodsNum;
        public Double goodsWeight;
        public Integer skuSort;

        public Double goodsAhnum;
        public Double goodsAhweight;
        public String goodsClass;
        public String goodsOldcode;
        public String goodsShowno;
        public Double goodsMinnum;
        public Integer channelVer;
        public Integer channelTver;
        public Double goodsSupplynum;
        public Double goodsSupplyweight;
        public String memberName;
        public String memberCode;
        public String goodsPro;
        public Integer dataState;
        public Integer dataOpbillstate;
        public Integer dataOpnextbillstate;
        public String partsnameNumunit;
        public String goodsType;
        public Double goodsHangnum;
        public Double goodsHangweight;
        public Double goodsOneweight;

        public Long skuOdate;
        public Long skuHdate;
        public String dataPic;

        public String skuCode;
        public String skuNo;
        public String skuName;
        public String spuCode;
        public String skuOldcode;
        public String skuShowno;
        public String skuBarcode;
        public String brandCode;
        public String brandName;
        public String goodsOrigin;
        public String skuRemark;

        public String channelCode;
        public String channelName;
        public String memberMcode;
        public String memberMname;
        public String memberCcode;
        public String memberCname;
        public String tenantCode;
        public String freightTemCode;

        //价格
        public Double pricesetNprice;
        public Double pricesetPrefprice;
        public Double pricesetAsprice;
        public Double pricesetInsideprice;
        public Double pricesetMakeprice;
        public Double pricesetRefrice;
        public Double pricesetBaseprice;
        /**
         * Primitive, so an absent key reads as 0 rather than null.
         */
        public int refundtype;
        public Double showWeight;
        public Double showNum;

        /**
         * Boxed here while GroupBuySkuItem.skuId is an int; the group-buy conversion autoboxes it,
         * so derived entries always have a non-null skuId.
         */
        public Integer skuId;
    }

    public static class DeviceParamsBeanWrapper implements Serializable {
        /**
         * Pairs a goods number and a free-text description with a list of parameter groups.
         */
        public String goodsNo;
        public List<DeviceParamsBean> list;
        public String productDes;
    }

    /**
     * 详情描述
     */
    public static class DeviceDetailDesBean implements Serializable {

        public Double pricesetInsideprice;//参考价
        public Double pricesetNprice;//销售价
        public Double pricesetMakeprice;//市场价
        public String pricesetMakeshow;
        public Double goodsMinnum;//最小销售量
        public String goodsShowname;
        public String goodsShowno;
        public String partsnameNumunit;

        public String tenantCode;
        public Integer goodsId;
        public String goodsCode;
        public String goodsOldcode;
        public String goodsNo;
        public String goodsName;
        public String memberCode;
        public String memberName;
        public String brandCode;
        public String brandName;
        public String classtreeCode;
        public String classtreeName;
        public String pntreeName;
        public String pntreeCode;
        public String channelCode;
        public String channelName;
        public Double goodsNum;
        public Double goodsWeight;
        public String goodsPro;
        public String goodsProperty;
        public String goodsProperty5;
        public String goodsOrigin;
        public String goodsWebremark;
        public Double goodsTopnum;
        public Double goodsSupplynum;
        public Double goodsSupplyweight;
        public Integer isShow;
        public Integer dataState;
        public Long gmtCreate;
        public Long gmtModified;
        public Double goodsAhnum;
        public Double goodsAhweight;
        public Integer goodsSort;
        public Long goodsSdate;
        public Long goodsHdate;
        public Integer channelVer;
        public Integer channelTver;
        public String dataPic;
        public String dataPicpath;
        public String goodsType;
        public String goodsClass;
        public Integer dataOpbillstate;
        public Integer dataOpnextbillstate;
        public String classtreeShopcode;
        /**
         * Read by the response parser to decide DeviceDetailInfo.electric.
         */
        public String classtreeFullName;
        public String classtreeShopname;
        public String memberMcode;
        public String memberMname;
        public String memberCcode;
        public String memberCname;
        public String freightTemCode;
        public Double goodsHangnum;
        public Double goodsHangweight;
        public Double goodsOneweight;
        public String goodsRemark;
        public String spuCode;
    }

    /**
     * 图文详情
     */
    public static class ImageDescBean implements Serializable {
        /**
         * Read from the JSON key "imagedesc", the same word that names the floor carrying it.
         */
        @JSONField(name = "imagedesc")
        public String imageDesc;
    }

    /**
     * 底部详情
     */
    public static class DetailBottomInfo implements Serializable {
        /**
         * Parsed from the "bottom" floor's contentObj.
         */
        public String memberCode;
        public String onlineCustomer;
        public String customerService;
    }
}
