/*
 * Turns the store-detail response into a DeviceStoreInfo; each of its rows is a JSON object string
 * tagged with an htmltagCode. toDeviceStoreInfo parses every row, dispatches on the tag to one of
 * three converters, and stores the result in the matching field. Device-group floors get a view
 * type of 11, 12 or 13, which DeviceGroupItemTemplate later reads. A converter returns null when
 * its floor lacks goods, and that field then stays null.
 */
package com.selbelia.comp.shopping.norlaro.main.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：店铺详情 模块json内容
 */

public class DeviceStoreResponseInfo extends BaseBean {
    public DeviceStoreResponseDataObj dataObj;

    /**
     * These values are matched against each row's htmltagCode; any tag not listed here falls
     * through the switch and is ignored.
     */
    public static final String FLOOR_ACTIVITY = "floor2"; //活动
    public static final String FLOOR_FLASH_SALE = "floor3"; //秒杀专区
    public static final String FLOOR_GROUP_BUY = "floor4"; //拼团专区
    public static final String FLOOR_HOT_RECOMMEND = "floor5"; //热门机型推荐
    public static final String FLOOR_ELECTRIC = "floor6";//电动化专区
    public static final String FLOOR_MORE_RECOMMEND = "floor7"; //更多机型推荐

    /**
     * Returns an empty DeviceStoreInfo, never null, when there is no data. Rows are handled in
     * order, so if two rows carry the same tag the later one overwrites the earlier. memberCode is
     * passed on only to the electric and more-recommend floors.
     */
    public DeviceStoreInfo toDeviceStoreInfo(String memberCode) {
        DeviceStoreInfo deviceStoreInfo = new DeviceStoreInfo();
        if (dataObj == null || CollectionUtils.isEmpty(dataObj.rows)) {
            return deviceStoreInfo;
        }
        for (String dataJson : dataObj.rows) {
            JSONObject jsonObject = JSON.parseObject(dataJson);
            String htmltagCode = jsonObject.getString("htmltagCode");
            // A row without a tag cannot be routed and is skipped.
            if (TextUtils.isEmpty(htmltagCode)) {
                continue;
            }
            switch (htmltagCode) {
                case FLOOR_ACTIVITY:
                    deviceStoreInfo.activityInfo = transfer2ActivityInfo(jsonObject);
                    break;
                case FLOOR_MORE_RECOMMEND:
                    deviceStoreInfo.moreRecommendDeviceInfo = transfer2ElectricInfo(memberCode, jsonObject, false);
                    break;
                case FLOOR_ELECTRIC:
                    deviceStoreInfo.electricDeviceInfo = transfer2ElectricInfo(memberCode, jsonObject, true);
                    break;
                case FLOOR_HOT_RECOMMEND:
                    deviceStoreInfo.hotRecommendInfo = transfer2DeviceGroupInfo(13, jsonObject);
                    break;
                case FLOOR_GROUP_BUY:
                    deviceStoreInfo.groupBuyInfo = transfer2DeviceGroupInfo(12, jsonObject);
                    break;
                case FLOOR_FLASH_SALE:
                    deviceStoreInfo.flashSaleInfo = transfer2DeviceGroupInfo(11, jsonObject);
                    break;
            }
        }
        return deviceStoreInfo;
    }

    /**
     * Reads pmPromotionInReDomain.promotion. If the outer object is missing, the chained call
     * throws, the catch logs it and null is returned, the same result as a missing inner
     * promotion. promotionName is copied into desc.
     */
    private DeviceStoreInfo.ActivityInfo transfer2ActivityInfo(JSONObject jsonObject) {
        try {
            JSONObject dataObj = jsonObject.getJSONObject("pmPromotionInReDomain").getJSONObject("promotion");
            if (dataObj == null) {
                return null;
            }
            DeviceStoreInfo.ActivityInfo activityInfo = new DeviceStoreInfo.ActivityInfo();
            activityInfo.tenantCode = dataObj.getString("tenantCode");
            activityInfo.promotionId = dataObj.getString("promotionId");
            activityInfo.desc = dataObj.getString("promotionName");
            activityInfo.url = dataObj.getString("promotionUrl");
            activityInfo.memberCode = dataObj.getString("memberCode");
            return activityInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DeviceStoreInfo.DeviceGroupInfo transfer2DeviceGroupInfo(int viewType, JSONObject jsonObject) {
        JSONArray goodsClassList = jsonObject.getJSONArray("goodsClassList");
        if (goodsClassList == null || goodsClassList.size() == 0) {
            return null;
        }
        JSONArray goodsList = goodsClassList.getJSONObject(0).getJSONArray("goodsList");
        if (goodsList == null || goodsList.size() == 0) {
            return null;
        }
        DeviceStoreInfo.DeviceGroupInfo deviceInfo = new DeviceStoreInfo.DeviceGroupInfo();
        deviceInfo.viewType = viewType;
        deviceInfo.title = jsonObject.getString("conttitleName");
        deviceInfo.code = jsonObject.getString("conttitleCode");
        deviceInfo.deviceInfoList = new ArrayList<>();
        for (int x = 0; x < goodsList.size(); x++) {
            DeviceStoreInfo.DeviceInfo subInfo = JSON.parseObject(goodsList.getString(x), DeviceStoreInfo.DeviceInfo.class);
            if (subInfo == null) {
                continue;
            }
            deviceInfo.deviceInfoList.add(subInfo);
        }
        return deviceInfo;
    }

    /**
     * Unlike the group converter, this keeps every goods class, each bound whole to DeviceTypeList
     * through goodsClassCode, goodsClassName and goodsList. The store memberCode comes from the
     * caller, not the JSON. A blank conttitleName falls back to a fixed heading chosen by
     * isElectric.
     */
    private DeviceStoreInfo.ElectricDeviceInfo transfer2ElectricInfo(String memberCode, JSONObject jsonObject, boolean isElectric) {
        JSONArray goodsClassList = jsonObject.getJSONArray("goodsClassList");
        if (goodsClassList == null || goodsClassList.size() <= 0) {
            return null;
        }
        DeviceStoreInfo.ElectricDeviceInfo electricDeviceInfo = new DeviceStoreInfo.ElectricDeviceInfo();
        electricDeviceInfo.deviceTypeList = new ArrayList<>();
        electricDeviceInfo.electric = isElectric;
        electricDeviceInfo.title = jsonObject.getString("conttitleName");
        electricDeviceInfo.memberCode = memberCode;
        if (TextUtils.isEmpty(electricDeviceInfo.title)) {
            electricDeviceInfo.title = isElectric ? "电动化专区" : "更多机型推荐";
        }
        electricDeviceInfo.code = jsonObject.getString("conttitleCode");
        for (int t = 0; t < goodsClassList.size(); t++) {
            DeviceStoreInfo.DeviceTypeList deviceTypeList = JSON.parseObject(goodsClassList.getString(t), DeviceStoreInfo.DeviceTypeList.class);
            if (deviceTypeList == null) {
                continue;
            }
            electricDeviceInfo.deviceTypeList.add(deviceTypeList);
        }
        return electricDeviceInfo;
    }


    public static class DeviceStoreResponseDataObj implements Serializable {
        /**
         * Each entry is one floor held as a raw JSON string; toDeviceStoreInfo parses it, not the
         * deserialization of this bean.
         */
        public List<String> rows;
    }
}
