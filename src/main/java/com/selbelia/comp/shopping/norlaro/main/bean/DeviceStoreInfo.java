/*
 * Holds the store-detail page model that DeviceStoreResponseInfo.toDeviceStoreInfo fills from the
 * server's floor rows, with one field per floor and nested types for each floor's shape. Floors
 * that are absent or have no goods stay null. The device and category types are bound by fastjson,
 * whose @JSONField names map server keys onto the local field names. Renaming a Java field is
 * therefore harmless, but changing a name attribute changes which key is read.
 */
package com.selbelia.comp.shopping.norlaro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceBaseParamBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：店铺详情 bean类
 */

public class DeviceStoreInfo implements Serializable {
    public ElectricDeviceInfo electricDeviceInfo; //电动化专区
    public ElectricDeviceInfo moreRecommendDeviceInfo; //更多机型推荐
    public DeviceGroupInfo flashSaleInfo; //秒杀专区
    public DeviceGroupInfo groupBuyInfo;//拼团专区数据
    public DeviceGroupInfo hotRecommendInfo;//热门推荐
    public ConsultLocationInfo locationInfo;//当前选中位置
    public ActivityInfo activityInfo; //活动信息

    public static class ActivityInfo implements Serializable {
        public String tenantCode;
        public String promotionId;
        public String desc;
        public String url;
        public String memberCode; //店铺code
    }

    public static class ConsultLocationInfo implements Serializable {
        public String storeName;
        public String distance;
        public String address;
        public String storeCoverUrl; //店铺图片
        public String phone;
    }

    public static class DeviceGroupInfo implements Serializable {
        public List<DeviceInfo> deviceInfoList;
        public String title;
        public String code;
        /**
         * Set to 11 (flash sale), 12 (group buy) or 13 (hot recommend) by toDeviceStoreInfo;
         * DeviceGroupItemTemplate uses it to pick the default title, layout and adapter.
         */
        public int viewType;
    }

    public static class ElectricDeviceInfo implements Serializable {
        public String title;
        public String code;
        /**
         * transfer2ElectricInfo always overwrites this default with its isElectric argument, so
         * the true only remains on instances not built there.
         */
        public boolean electric = true; //更多机型推荐 电动化专供
        public List<DeviceTypeList> deviceTypeList;
        public String memberCode; //店铺code
    }

    public static class DeviceTypeList implements Serializable {
        @JSONField(name = "goodsClassCode")
        public String typeCode;
        @JSONField(name = "goodsClassName")
        public String typeName;
        @JSONField(name = "goodsList")
        public List<DeviceInfo> list;
    }

    public static class DeviceInfo implements Serializable {
        @JSONField(name = "goodsCode")
        public String deviceCode;
        @JSONField(name = "goodsName")
        public String deviceName;
        @JSONField(name = "pricesetAsprice")
        public double groupBuyNPrice;
        @JSONField(name = "pricesetNprice")
        public double deviceNPrice;
        @JSONField(name = "dataPic")
        public String coverUrl;
        @JSONField(name = "propertiesMap")
        public List<DeviceBaseParamBean> params;
        /**
         * GroupBuyItemListAdapter only checks for "3"; any other value, including null, makes it
         * show groupedPersonCount.
         */
        public String groupConfigMethod; //配置拼团人数（1：人团,2：量团,3:件团）
        public int groupedPersonCount; //成团人数（拼团多少人后成团）
        public int fullPartNumber; //拼多少件后成团
        public String goodsPro;
        /**
         * Compared against System.currentTimeMillis in the flash-sale countdown, so it is read as
         * epoch milliseconds; a value at or before now shows a single "00" segment.
         */
        @JSONField(name = "goodsOdate")
        public long flashSaleExpireDate;//秒杀过期的时间
        public String memberCode;
        @JSONField(name = "goodsNo")
        public String deviceNo;//设备编号
    }
}
