/*
 * Loads a shop's goods list and per-goods property tables over GET requests, parses the fastjson
 * replies and publishes them through goodsList and paramsLiveData. Property tables are compared
 * side by side. defaultParams and goodsParams keep the last parsed group list of each side, and
 * every parse refills one of them. mergeDeviceParams then pairs it with the other by group name
 * and row name, with value holding the first side and value1 the second. Replies arrive on the
 * network callback, so results go out with postValue and observers receive them on the main
 * thread.
 */
package app.params.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.shopping.norlaro.comparison.bean.ShopGoodsItem;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceBaseParamBean;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceParamsBean;

import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProductParamViewModel extends ViewModel {

    public MutableLiveData<List<ShopGoodsItem>> goodsList = new MutableLiveData<>();
    public MutableLiveData<List<DeviceParamsBean>> paramsLiveData = new MutableLiveData<>();
    /**
     * Groups merged as the first (value) side; whenever a merge has a second side, their list
     * fields and rows are changed in place.
     */
    public final List<DeviceParamsBean> defaultParams = new ArrayList<>();
    /**
     * Groups merged as the second (value1) side; after a success=false reply they are merged again
     * as they stand.
     */
    public final List<DeviceParamsBean> goodsParams = new ArrayList<>();

    public void loadGoodsList(Context context, String memberCode) {
        RequestParams params = new RequestParams();
        HashMap heads = new HashMap();
        heads.put("User-Agent", "CompShopping");
        HashMap bodys = new HashMap();
        // memberCode is the only caller-supplied field; the rest are fixed filters sent with every
        // call.
        bodys.put("memberCode", memberCode);
        bodys.put("bizType", "goods");
        bodys.put("goodsShopFlag", true);
        bodys.put("goodsType", "08");
        bodys.put("searchParam", "");
        params.heads = heads;
        params.bodys = bodys;
        params.context = context;
        params.type = "get";
        params.url = ApiUrls.SHOP_GOODS_LIST_URL;
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {

            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    parseGoodsList(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so goodsList keeps its previous value here, as it does after an
            // empty body, a success=false reply or a parse exception.
            @Override
            public void onError(String errorMsg, int errorCode) {
            }
        });
    }

    public void loadDeviceParams(Context context, String goodsCode, boolean isDefault) {
        RequestParams params = new RequestParams();
        HashMap heads = new HashMap();
        heads.put("User-Agent", "CompShopping");
        HashMap bodys = new HashMap();
        bodys.put("goodsCode", goodsCode);
        params.heads = heads;
        params.bodys = bodys;
        params.context = context;
        params.type = "get";
        params.url = ApiUrls.GOODS_PROPERTIES_URL;
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {

            @Override
            public void onSuccess(String result) {
                // Empty body, parse failure and network error all end in paramsLiveData.postValue(null); a
                // success=false reply re-merges a stored list instead.
                if (TextUtils.isEmpty(result)) {
                    paramsLiveData.postValue((List<DeviceParamsBean>) null);
                    return;
                }
                try {
                    // Any exception from parsing lands in the catch below, such as a missing
                    // success key failing to unbox or a non-object reply failing the cast.
                    parseDeviceParams(result, isDefault);
                } catch (Exception e) {
                    e.printStackTrace();
                    paramsLiveData.postValue((List<DeviceParamsBean>) null);
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                paramsLiveData.postValue((List<DeviceParamsBean>) null);
            }
        });
    }

    /**
     * Pairs rows by name: value from defaultRows, value1 from goodsRows. defaultRows beans change in place. Example:
     * defaultRows [A=1,B=2], goodsRows [B=3,C=4] gives A(1,null), B(2,3), C(unset,4).
     */
    public final List<DeviceBaseParamBean> mergeBaseParams(List<DeviceBaseParamBean> defaultRows, List<DeviceBaseParamBean> goodsRows) {
        List<DeviceBaseParamBean> result = new ArrayList<>();
        // When defaultRows is empty, copies of goodsRows get their values moved into value1 and value cleared,
        // so they show on the second side.
        if (CollectionUtils.isEmpty(defaultRows)) {
            if (CollectionUtils.isEmpty(goodsRows)) {
                return result;
            }
            for (DeviceBaseParamBean item : goodsRows) {
                // The JSON round trip copies each bean, so moving value into value1 below leaves
                // goodsRows untouched.
                result.add(JSON.parseObject(JSON.toJSONString(item), DeviceBaseParamBean.class));
            }
            for (DeviceBaseParamBean bean : result) {
                bean.value1 = bean.value;
                bean.value = "";
            }
            // This branch returns before the empty-row filter at the end, so rows empty on both
            // sides are kept.
            return result;
        }

        result.addAll(defaultRows);
        for (DeviceBaseParamBean bean : result) {
            // Clearing value1 first drops whatever a previous merge left on these reused beans.
            bean.value1 = "";
        }

        // defaultRows-only rows keep value1 empty here, not null.
        if (CollectionUtils.isEmpty(goodsRows)) {
            // This return also skips the empty-row filter below.
            return result;
        }

        // Duplicate names in goodsRows keep the last value.
        ArrayMap<String, String> tempMap1 = new ArrayMap<>();
        for (DeviceBaseParamBean bean : goodsRows) {
            tempMap1.put(bean.name, bean.value);
        }
        for (DeviceBaseParamBean bean : result) {
            // remove() lets each name match once; a second defaultRows row with that name gets null.
            String value = tempMap1.remove(bean.name);
            bean.value1 = value;
        }

        // Names only in goodsRows are appended in ArrayMap index order, which need not follow goodsRows'
        // order.
        int size = tempMap1.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                // Only name and value1 are set on appended beans.
                DeviceBaseParamBean bean = new DeviceBaseParamBean();
                String key = tempMap1.keyAt(i);
                String value = tempMap1.valueAt(i);
                bean.name = key;
                bean.value1 = value;
                result.add(bean);
            }
        }

        // Drops rows empty on both sides; for example, defaultRows [A=""] with goodsRows [A=""]
        // removes A. This is reached only when both inputs are non-empty.
        Iterator<DeviceBaseParamBean> it = result.iterator();
        while (it.hasNext()) {
            DeviceBaseParamBean item = it.next();
            if (item != null && TextUtils.isEmpty(item.value) && TextUtils.isEmpty(item.value1)) {
                it.remove();
            }
        }
        return result;
    }

    public final void parseDeviceParams(String responseText, boolean isDefault) {
        JSONObject object = (JSONObject) JSON.parse(responseText);
        boolean success = object.getBoolean("success");
        // On success=false the stored lists are merged again unchanged: isDefault true pairs
        // defaultParams with nothing, and false pairs nothing with goodsParams.
        if (!success) {
            if (isDefault) {
                mergeDeviceParams(defaultParams, null);
            }
            else {
                mergeDeviceParams(null, goodsParams);
            }
            return;
        }

        JSONObject dataObj = object.getJSONObject("dataObj");
        JSONArray jobArray = dataObj.getJSONArray("goodsProperties");

        // isDefault true refills goodsParams and pairs it with the stored defaultParams; false
        // refills defaultParams and pairs it with the stored goodsParams.
        List<DeviceParamsBean> rst;
        if (isDefault) {
            rst = goodsParams;
        }
        else {
            rst = defaultParams;
        }
        // Clearing first means the reply replaces that side rather than adding to it.
        rst.clear();

        for (int i = 0; i < jobArray.size(); ++i) {
            DeviceParamsBean rowObj = JSON.parseObject(jobArray.getString(i), DeviceParamsBean.class);
            // Elements that parse to null are skipped, so the group count can be lower than the
            // array size.
            if (rowObj != null) {
                rst.add(rowObj);
            }
        }

        if (isDefault) {
            mergeDeviceParams(defaultParams, rst);
        }
        else {
            mergeDeviceParams(rst, goodsParams);
        }
    }

    public final void parseGoodsList(String responseText) {
        JSONObject object = JSON.parseObject(responseText);

        boolean success = object.getBoolean("success");
        // A success=false reply posts nothing.
        if (!success) {
            return;
        }
        JSONObject dataObj = object.getJSONObject("dataObj");
        JSONArray rowsArray = dataObj.getJSONArray("rows");

        int jObjCount = rowsArray.size();
        List<ShopGoodsItem> list = new ArrayList<>();
        for (int i = 0; i < jObjCount; ++i) {
            ShopGoodsItem rowObj = JSON.parseObject(rowsArray.getString(i), ShopGoodsItem.class);
            // Unlike the property parse, rows that parse to null are kept in the posted list.
            list.add(rowObj);
        }
        // A fresh list is posted on each success, replacing the previous one whole.
        goodsList.postValue(list);
    }

    /**
     * Pairs groups by name, merging each group's rows with mergeBaseParams; passes null when both lists
     * are empty.
     */
    public final void mergeDeviceParams(List<DeviceParamsBean> defaultGroups, List<DeviceParamsBean> goodsGroups) {
        List<DeviceParamsBean> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(defaultGroups)) {
            if (CollectionUtils.isEmpty(goodsGroups)) {
                // Null, not an empty list, tells observers there is nothing to show; the error
                // paths in loadDeviceParams post the same.
                paramsLiveData.postValue((List<DeviceParamsBean>) null);
                return;
            }
            // Only goodsGroups present: its rows shift to value1.
            for (DeviceParamsBean item : goodsGroups) {
                // The JSON copy lets rows shift into value1 while the stored goodsGroups beans
                // stay as they were.
                result.add(JSON.parseObject(JSON.toJSONString(item), DeviceParamsBean.class));
            }
            for (DeviceParamsBean bean : result) {
                bean.list = mergeBaseParams(null, bean.list);
            }
            paramsLiveData.postValue(result);
            return;
        }
        // defaultGroups come first in their own order; group beans, including stored ones, get
        // their list field replaced.
        result.addAll(defaultGroups);
        if (CollectionUtils.isEmpty(goodsGroups)) {
            // With no second side, the groups go out without passing through mergeBaseParams, so
            // their rows keep the value1 left by the last merge.
            paramsLiveData.postValue(result);
            return;
        }
        ArrayMap<String, DeviceParamsBean> tempMap = new ArrayMap<>();
        for (DeviceParamsBean bean : goodsGroups) {
            // Duplicate group names keep the last group.
            tempMap.put(bean.name, bean);
        }
        for (DeviceParamsBean bean : result) {
            // remove() lets each name match once, and a first-side group with no match gets its
            // rows merged against null, so each value1 becomes empty. For example, defaultGroups
            // [Screen, Camera] with goodsGroups [Camera, Battery] pairs Camera, gives Screen empty
            // value1 rows and appends Battery afterwards.
            DeviceParamsBean value = tempMap.remove(bean.name);
            bean.list = mergeBaseParams(bean.list, value == null ? null : value.list);
        }
        // goodsGroups-only groups follow in ArrayMap index order, their rows shifted to value1.
        int size = tempMap.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                // A JSON copy again keeps the stored group untouched, and a copy that parses to
                // null is skipped.
                DeviceParamsBean bean = JSON.parseObject(JSON.toJSONString(tempMap.valueAt(i)), DeviceParamsBean.class);
                if (bean != null) {
                    bean.list = mergeBaseParams(null, bean.list);
                    result.add(bean);
                }
            }
        }
        paramsLiveData.postValue(result);
    }
}
