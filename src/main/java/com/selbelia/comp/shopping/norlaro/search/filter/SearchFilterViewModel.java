/*
 * Fetches the search filter tree for a keyword and reshapes it into levels that the UI reads
 * through LiveData. loadFilters sends a GET request; parseFilterJson turns four flat code-keyed
 * arrays from the response into two fixed top groups (产品设备 and 电动化产品), a first-level-code to
 * category list map, and a category-code to property groups map, then publishes the 产品设备 group.
 * The select methods only look up those maps and post what is stored, so they have data only after
 * a successful load; getSelectedCodes joins codes from the same maps.
 */
package com.selbelia.comp.shopping.norlaro.search.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterClassBean;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterDataBean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util.CollectionUtils;

/**
 * 筛选条件视图模型，管理筛选条件网络请求和数据解析
 */
public class SearchFilterViewModel extends ViewModel {

    /**
     * Every failure path posts null here: empty response, request error, parse exception or
     * success false. Observers must accept null.
     */
    public MutableLiveData<FilterClassBean> primaryClassLiveData = new MutableLiveData<>();
    /**
     * Posted only by selectSecondaryClass; holds null when the given first-level code has no list.
     */
    public MutableLiveData<FilterClassBean> secondaryClassLiveData = new MutableLiveData<>();
    /**
     * Posted only with non-empty lists, since selectTertiaryClassList skips codes with no property
     * groups.
     */
    public MutableLiveData<List<FilterClassBean>> tertiaryClassListLiveData = new MutableLiveData<>();

    /**
     * 当前类型Key
     */
    public String currentClassKey = "";

    /**
     * key 一级大类,
     * value 具体数值
     */
    public final ArrayMap<String, FilterClassBean> primaryClassMap = new ArrayMap<>();
    /**
     * Keyed by first-level code. Each successful load clears this map and the tertiary map
     * before filling them again.
     */
    public final ArrayMap<String, FilterClassBean> secondaryClassMap = new ArrayMap<>();
    /**
     * Keyed by category code from the thirdClass array; each value holds property groups whose
     * children are the property values.
     */
    public final ArrayMap<String, List<FilterClassBean>> tertiaryClassListMap = new ArrayMap<>();

    /**
     * Sends the keyword with fixed goodsType and bizType values; the callbacks only post null or
     * call parseFilterJson, and postValue lets them run on any thread.
     */
    public void loadFilters(Context context, String keyword) {
        RequestParams params = new RequestParams();
        HashMap headers = new HashMap();
        headers.put("User-Agent", "CompShopping");
        HashMap queryParams = new HashMap();
        queryParams.put("searchParam", keyword);
        queryParams.put("goodsType", "08");
        queryParams.put("bizType", "goods");
        params.heads = headers;
        params.bodys = queryParams;
        params.context = context;
        params.type = "get";
        params.url = ApiUrls.SEARCH_FILTER_URL;
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    // 回执空数据
                    primaryClassLiveData.postValue(null);
                } else {
                    try {
                        // Catches whatever the parse throws, such as text that is not JSON, a
                        // missing success flag that fails to unbox, or a missing dataObj, and
                        // reports it as null.
                        parseFilterJson(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        primaryClassLiveData.postValue(null);
                    }
                }
            }

            @Override
            public void onError(String e, int code) {
                // 回执空数据
                primaryClassLiveData.postValue(null);
            }
        });
    }

    /**
     * 解析请求回的数据
     */
    public final void parseFilterJson(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        boolean success = jsonObject.getBoolean("success");
        if (!success) {
            // 回执空数据
            primaryClassLiveData.postValue(null);
            return;
        }

        // Each array below is read into a map keyed by its entries' code; an absent array yields
        // an empty map.
        JSONObject dataObject = jsonObject.getJSONObject("dataObj");
        // 数据一级，反转二级
        ArrayMap<String, FilterHelperData> secondClassReverseMap = parseHelperDataMap(dataObject, "sencondClassReverse");
        // 数据二级，一级。键值默认取secondClassReverseMap中的items第一个值
        ArrayMap<String, FilterHelperData> firstClassMap = parseHelperDataMap(dataObject, "firstClass");
        // 数据三级
        ArrayMap<String, FilterHelperData> secondClassMap = parseHelperDataMap(dataObject, "sencondClass");
        // 数据四级
        ArrayMap<String, FilterHelperData> thirdClassMap = parseHelperDataMap(dataObject, "thirdClass");
        // Both top-level groups are rebuilt from scratch on every successful parse, so earlier
        // first-level entries never carry over.
        FilterClassBean productDevice = new FilterClassBean();
        productDevice.className = "类目";
        productDevice.childList = new ArrayList<>();
        FilterClassBean electrification = new FilterClassBean();
        electrification.className = "类目";
        electrification.childList = new ArrayList<>();
        // primaryClassMap is not cleared; it is overwritten below under the same two keys. If
        // parsing throws after this point, the cleared maps stay partly filled.
        secondaryClassMap.clear();
        tertiaryClassListMap.clear();

        // Worked example: reverse {code A, name 产品设备, items [F1]}, firstClass {code F1, name X},
        // sencondClass {code A, items [T1]}, thirdClass {code T1, items [{propertiesCode P,
        // propertiesName Power, propertiesValue [1, 2]}]} gives 产品设备 child X/F1, secondaryClassMap
        // F1 → [T1], and tertiaryClassListMap T1 → [Power with values 1 and 2].
        for (int i = 0, size = secondClassReverseMap.size(); i < size; i++) {
            String secondKey = secondClassReverseMap.keyAt(i);
            FilterHelperData secondData = secondClassReverseMap.valueAt(i);
            if (secondData == null || CollectionUtils.isEmpty(secondData.items)) {
                continue;
            }

            FilterClassBean parentClass;
            // Entries with any other name are dropped; only these two names are grouped.
            if (TextUtils.equals(secondData.name, "产品设备")) {
                parentClass = productDevice;
            } else if (TextUtils.equals(secondData.name, "电动化产品")) {
                parentClass = electrification;
            } else {
                continue;
            }
            // Only the first item links to a first-level entry; further items are ignored.
            FilterHelperData firstData = firstClassMap.get(secondData.items.get(0).toString());
            if (firstData == null) {
                continue;
            }

            // key -> 一级
            FilterDataBean firstBean = new FilterDataBean();
            firstBean.title = firstData.name;
            firstBean.code = firstData.code;
            parentClass.childList.add(firstBean);

            // The reverse entry's own code, not the first-level code, is the key into the
            // sencondClass data.
            FilterHelperData secondHelperData = secondClassMap.get(secondKey);
            if (secondHelperData == null || CollectionUtils.isEmpty(secondHelperData.items)) {
                continue;
            }

            // key -> 二级
            FilterClassBean firstClassBean = new FilterClassBean();
            firstClassBean.className = "类目";
            firstClassBean.childList = new ArrayList<>();
            // 一级类型Code -> 二级列表
            secondaryClassMap.put(firstData.code, firstClassBean);
            for (Object secondObject : secondHelperData.items) {
                // Item codes with no thirdClass entry are skipped; the rest become categories even
                // when they have no properties.
                FilterHelperData thirdHelperData = thirdClassMap.get(secondObject.toString());
                if (thirdHelperData == null) {
                    continue;
                }

                FilterDataBean thirdBean = new FilterDataBean();
                thirdBean.code = thirdHelperData.code;
                thirdBean.title = thirdHelperData.name;
                firstClassBean.childList.add(thirdBean);
                if (CollectionUtils.isEmpty(thirdHelperData.items)) {
                    continue;
                }

                String thirdClassCode = thirdBean.code;
                List<FilterClassBean> tertiaryClassBeanList = new ArrayList<>();
                List items = thirdHelperData.items;
                for (Object itemObject : items) {
                    // Non-object items are ignored, as are groups whose propertiesValue is missing
                    // or empty.
                    if (!(itemObject instanceof JSONObject)) {
                        continue;
                    }
                    JSONObject childJson = (JSONObject) itemObject;
                    FilterClassBean childObject = new FilterClassBean();
                    childObject.classCode = childJson.getString("propertiesCode");
                    childObject.className = childJson.getString("propertiesName");
                    ArrayList<Object> valueList = childJson.getObject("propertiesValue", ArrayList.class);
                    if (CollectionUtils.isEmpty(valueList)) {
                        continue;
                    }
                    childObject.childList = new ArrayList<>();
                    for (Object valueObject : valueList) {
                        FilterDataBean dataBean = new FilterDataBean();
                        // Each value becomes an entry with only a title, taken from its toString.
                        dataBean.title = valueObject.toString();
                        childObject.childList.add(dataBean);
                    }
                    tertiaryClassBeanList.add(childObject);
                }
                // Stored even when empty, for example when every group lacked values;
                // selectTertiaryClassList then posts nothing for this code.
                tertiaryClassListMap.put(thirdClassCode, tertiaryClassBeanList);
            }
        }

        // Replaces any group stored under the same name by a previous load.
        primaryClassMap.put("产品设备", productDevice);
        primaryClassMap.put("电动化产品", electrification);

        // 默认选择第一个（产品设备）
        currentClassKey = "";
        // Posts the new 产品设备 group on the same LiveData that carries failures as null.
        selectPrimaryClass("产品设备");
    }

    /**
     * 解析数据类型
     *
     * @param dataObject callback数据
     * @param tag        数据类型Tag
     */
    public final ArrayMap<String, FilterHelperData> parseHelperDataMap(JSONObject dataObject
            , String tag) {
        // Entries are stored in array order and a repeated code keeps only the last one; items
        // keep their raw parsed values, later read with toString or as JSON objects.
        ArrayMap<String, FilterHelperData> helperDataMap = new ArrayMap<>();
        JSONArray reverseArray = dataObject.getJSONArray(tag);
        if (reverseArray != null && reverseArray.size() > 0) {
            for (int i = 0; i < reverseArray.size(); i++) {
                FilterHelperData helperData = new FilterHelperData();
                JSONObject child = reverseArray.getJSONObject(i);
                helperData.code = child.getString("code");
                helperData.name = child.getString("name");
                helperData.items = child.getObject("items", ArrayList.class);
                helperDataMap.put(helperData.code, helperData);
            }
        }
        return helperDataMap;
    }

    /**
     * 选择一级类型，变更列表数据
     *
     * @param classKey 一级类型 Key
     */
    public void selectPrimaryClass(String classKey) {
        // Selecting the current key does nothing. A load resets the current key before selecting
        // 产品设备, so it always publishes.
        if (TextUtils.equals(currentClassKey, classKey)) {
            return;
        }
        currentClassKey = classKey;
        // An unknown key posts null and still becomes the current key.
        primaryClassLiveData.postValue(primaryClassMap.get(classKey));
    }

    /**
     * 选择三级类型，变更列表数据
     *
     * @param classCode 三级类型 Code
     */
    public void selectTertiaryClassList(String classCode) {
        List<FilterClassBean> classBeanList = tertiaryClassListMap.get(classCode);
        // Null or empty lists leave the LiveData unchanged, so observers keep the previous
        // property groups.
        if (CollectionUtils.isEmpty(classBeanList)) {
            return;
        }
        tertiaryClassListLiveData.postValue(classBeanList);
    }

    /**
     * 选择二级类型，变更列表数据
     *
     * @param classKey 一级类型 Key
     */
    public void selectSecondaryClass(String classKey) {
        // Unlike the other selectors there is no guard: an unknown code posts null and a repeated
        // code posts again.
        secondaryClassLiveData.postValue(secondaryClassMap.get(classKey));
    }

    /**
     * 获取目标一级分类下全部二级项的Code
     *
     * @param classCode 一级类型编号
     * @return 二级项Code拼接
     */
    public String getSelectedCodes(String classCode) {
        // Example: if the list for F1 holds codes T1, T2 and T3, the result is "T1,T2,T3"; an
        // unknown code or empty list gives an empty string, and a null code is appended as the
        // text null.
        FilterClassBean secondaryBean = secondaryClassMap.get(classCode);
        if (secondaryBean == null || CollectionUtils.isEmpty(secondaryBean.childList)) {
            return "";
        }
        StringBuilder codeSb = new StringBuilder();
        int size = secondaryBean.childList.size();
        for (int i = 0; i < size; i++) {
            codeSb.append(secondaryBean.childList.get(i).code);
            if (i < size - 1) {
                codeSb.append(",");
            }
        }
        return codeSb.toString();
    }

    /**
     * key - items 数据类型
     */
    public static class FilterHelperData implements Serializable {
        public String code;
        public String name;
        /**
         * Read with toString as codes of linked entries, or as JSON property objects for
         * thirdClass entries.
         */
        public List<?> items;
    }
}
