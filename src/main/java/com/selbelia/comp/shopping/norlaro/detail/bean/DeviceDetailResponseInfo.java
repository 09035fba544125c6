/*
 * Converts a detail response, a list of floors each keyed by floorId, into one DeviceDetailInfo.
 * toDeviceDetailInfo walks dataObj in order and hands each floor to a private converter that
 * parses with fastjson either the floor's single JSON string contentObj or each JSON string in
 * contentList. Converters catch and print parse exceptions so one bad floor or item does not stop
 * the rest: single-object converters then return null, and list converters skip the item. A
 * floorId that appears twice overwrites the earlier result, and unknown floorIds are ignored.
 */
package com.selbelia.comp.shopping.norlaro.detail.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.shop.analytics.UserTracker;
import app.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主引擎返回数据
 **/
public class DeviceDetailResponseInfo extends BaseBean {

    public static final String TAG = "DeviceDetailResponseInfo";
    /**
     * Floors of the response; null or empty yields a DeviceDetailInfo with every section unset.
     */
    public List<DeviceDetailResItemInfo> dataObj;

    /**
     * Parses the "bottom" floor's contentObj; a parse exception is printed and null is returned.
     */
    private DeviceDetailInfo.DetailBottomInfo transfer2BottomInfo(DeviceDetailResItemInfo resItemInfo) {
        DeviceDetailInfo.DetailBottomInfo detailBottomInfo = null;
        try {
            detailBottomInfo = JSON.parseObject(resItemInfo.contentObj, DeviceDetailInfo.DetailBottomInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailBottomInfo;
    }

    /**
     * 主引擎返回的数据转为 图文详情的实体
     */
    private DeviceDetailInfo.ImageDescBean transfer2ImageDes(DeviceDetailResItemInfo resItemInfo) {
        DeviceDetailInfo.ImageDescBean deviceDetailDesBean = null;
        try {
            deviceDetailDesBean = JSON.parseObject(resItemInfo.contentObj, DeviceDetailInfo.ImageDescBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceDetailDesBean;
    }

    /**
     * 主引擎返回的数据转为 描述实体类
     */
    private DeviceDetailInfo.DeviceDetailDesBean transfer2Des(DeviceDetailResItemInfo resItemInfo) {
        DeviceDetailInfo.DeviceDetailDesBean deviceDetailDesBean = null;
        try {
            deviceDetailDesBean = JSON.parseObject(resItemInfo.contentObj, DeviceDetailInfo.DeviceDetailDesBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceDetailDesBean;
    }

    /**
     * 主引擎返回的数据转为电子化可用环境
     */
    private List<DeviceDetailInfo.DeviceAvailableEnvInfo> transform2Condition(DeviceDetailResItemInfo resItemInfo) {
        // List converters return a fresh empty list rather than null when contentList is empty, so
        // a present floor always gives a non-null list.
        List<DeviceDetailInfo.DeviceAvailableEnvInfo> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(resItemInfo.contentList)) {
            // UserTracker's isNotRelease is invoked whenever a list floor has no content, before
            // the empty list is returned.
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return list;
        }
        for (String item : resItemInfo.contentList) {
            try {
                final DeviceDetailInfo.DeviceAvailableEnvInfo itemInfo = JSON.parseObject(item,
                        DeviceDetailInfo.DeviceAvailableEnvInfo.class);
                // Null parse results are skipped, and an item that throws is printed and skipped,
                // so the list holds only the items that parsed.
                if (itemInfo != null) {
                    list.add(itemInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 转为轮播图数据
     */
    private List<DeviceDetailInfo.BannerImageBean> transfer2BannerInfo(DeviceDetailResItemInfo resItemInfo) {
        List<DeviceDetailInfo.BannerImageBean> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(resItemInfo.contentList)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return list;
        }
        for (String imageStr : resItemInfo.contentList) {
            try {
                DeviceDetailInfo.BannerImageBean bannerImageBean = JSON.parseObject(imageStr,
                        DeviceDetailInfo.BannerImageBean.class);
                // Entries without a goodsFileUrl are also dropped; three strings where one lacks
                // the URL give a two-entry banner list.
                if (bannerImageBean != null && !TextUtils.isEmpty(bannerImageBean.goodsFileUrl)) {
                    list.add(bannerImageBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 团购 sku 数据
     */
    private DeviceDetailInfo.GroupBuyInfo transfer2GroupBuyInfo(DeviceDetailResItemInfo resItemInfo) {
        DeviceDetailInfo.GroupBuyInfo groupBuyInfo = null;
        try {
            // If this returns null, the field access below throws and the catch leads to null
            // being returned.
            groupBuyInfo = JSON.parseObject(resItemInfo.contentObj, DeviceDetailInfo.GroupBuyInfo.class);
            // Without promotion SKUs there is nothing to derive, so the parsed object is returned
            // as is.
            if (CollectionUtils.isEmpty(groupBuyInfo.apiSkuList)) {
                return groupBuyInfo;
            }

            // SkuInfo entries sent by the server take precedence; entries are only built here when
            // that list is null or empty.
            if (CollectionUtils.isEmpty(groupBuyInfo.skuInfoList)) {
                groupBuyInfo.skuInfoList = new ArrayList<>();
                for (DeviceDetailInfo.GroupBuySkuItem skuItem : groupBuyInfo.apiSkuList) {
                    DeviceDetailInfo.SkuInfo skuInfo = new DeviceDetailInfo.SkuInfo();
                    // {skuId 7, skuRights "A", sellerPrice 99.0} becomes a SkuInfo with skuId 7,
                    // skuRemark "A", pricesetNprice 99.0 and every other field unset.
                    skuInfo.skuId = skuItem.skuId;
                    skuInfo.skuRemark = skuItem.skuRights;
                    skuInfo.pricesetNprice = skuItem.sellerPrice;
                    groupBuyInfo.skuInfoList.add(skuInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupBuyInfo;
    }

    /**
     * 主引擎返回的数据转为 sku 列表
     *
     * @param resItemInfo 主引擎返回数据
     */
    private List<DeviceDetailInfo.SkuInfo> transform2Skus(DeviceDetailResItemInfo resItemInfo) {
        // Shared by the "sku" and "msSku" floors; each contentList string is parsed into one
        // SkuInfo.
        List<DeviceDetailInfo.SkuInfo> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(resItemInfo.contentList)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return list;
        }
        for (String item : resItemInfo.contentList) {
            try {
                final DeviceDetailInfo.SkuInfo skuInfo = JSON.parseObject(item,
                        DeviceDetailInfo.SkuInfo.class);
                if (skuInfo != null) {
                    list.add(skuInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 主引擎 转为 基本参数
     *
     * @param info         实体类
     * @param resItemInfo  主引擎返回数据
     */
    private void transfer2Params(DeviceDetailInfo info, DeviceDetailResItemInfo resItemInfo) {
        // Both lists are replaced before the empty check, so a processed "properties" floor always
        // leaves non-null lists, and a second such floor discards the first one's groups.
        info.params = new ArrayList<>();
        info.keyParams = new ArrayList<>();

        if (CollectionUtils.isEmpty(resItemInfo.contentList)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        for (String item : resItemInfo.contentList) {
            try {
                final DeviceParamsBean params = JSON.parseObject(item, DeviceParamsBean.class);
                // Every parsed group is kept in params; flagged groups also add their entries to
                // keyParams.
                info.params.add(params);
                // TextUtils.equals accepts null, so a group without keyParamFlag compares unequal
                // and stays out of keyParams.
                if (TextUtils.equals(params.keyParamFlag, "1")) { //keyParams
                    info.keyParams.addAll(params.list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转为模型对象
     */
    public DeviceDetailInfo toDeviceDetailInfo() {
        DeviceDetailInfo deviceDetailInfo = new DeviceDetailInfo();
        if (CollectionUtils.isEmpty(dataObj)) {
            return deviceDetailInfo;
        }
        // Floors are handled in list order, so when two floors share an id the later one wins.
        for (DeviceDetailResItemInfo model : dataObj) {
            if (model == null) {
                continue;
            }
            switch (model.floorId) {
                case "condition":
                    deviceDetailInfo.availableEnvInfoList = transform2Condition(model);
                    break;
                case "desc":
                    deviceDetailInfo.deviceDetailDesBean = transfer2Des(model);
                    // electric is set only here; with no description or an empty category path it
                    // keeps false, and a match needs the literal substring 电动化.
                    if (deviceDetailInfo.deviceDetailDesBean != null
                            && !TextUtils.isEmpty(deviceDetailInfo.deviceDetailDesBean.classtreeFullName)) {
                        deviceDetailInfo.electric = deviceDetailInfo.deviceDetailDesBean.classtreeFullName.contains("电动化");
                    }
                    break;
                case "image":
                    deviceDetailInfo.bannerList = transfer2BannerInfo(model);
                    break;
                case "imagedesc":
                    deviceDetailInfo.imageDescBean = transfer2ImageDes(model);
                    break;
                case "properties":
                    transfer2Params(deviceDetailInfo, model);
                    break;
                case "sku":
                    deviceDetailInfo.skuInfoList = transform2Skus(model);
                    break;
                case "bottom":
                    deviceDetailInfo.bottomInfo = transfer2BottomInfo(model);
                    break;
                case "msSku":
                    // Same parser as "sku", but the result fills a separate list.
                    deviceDetailInfo.msSkuInfoList = transform2Skus(model);
                    break;
                case "groupBooking":
                    deviceDetailInfo.groupBuyInfo = transfer2GroupBuyInfo(model);
                    break;
                // Unrecognised floor ids leave the model untouched.
                default:
                    break;
            }
        }
        return deviceDetailInfo;
    }

    /**
     * One floor of the response: floorId chooses the converter, contentObj holds a single JSON
     * object string and contentList holds one JSON string per item; the conversion does not read
     * sort or floorName.
     */
    public static class DeviceDetailResItemInfo implements Serializable {
        public int sort;
        public String floorId;
        public String floorName;
        public List<String> contentList;
        public String contentObj;
    }
}
