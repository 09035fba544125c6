/*
 * View model that loads the device type list and exposes it together with a retry flag.
 * loadDeviceTypes sends a GET with a fixed User-Agent, and parseDeviceTypes digs the list out of
 * dataObj.rows[0].cmsContlistReDomainList and posts it. Empty responses, parse exceptions and a
 * false success flag post a null list with retry true. Network errors post a null list; only codes
 * 1001 and 1002 also post retry false and show a toast. findBannerList searches the current list
 * value.
 */
package norlaro.main.adapters;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceTypeInfo;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util.CollectionUtils;

public class DeviceTypeViewModel extends ViewModel {
    public MutableLiveData<List<DeviceTypeInfo>> typeListLiveData = new MutableLiveData<>();
    public MutableLiveData<Float> scaleLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> unusedFlagLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> retryLiveData = new MutableLiveData<>();

    @Override
    public void onCleared() {

    }

    /**
     * The context goes into the request and, on error, supplies the application context for the
     * toast.
     */
    public void loadDeviceTypes(Context context) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> map = new HashMap<>();
        map.put("User-Agent", "CompShopping");
        HashMap<String, Object> bodys = new HashMap<>();
        params.heads = map;
        params.bodys = bodys;
        params.context = context;
        params.type = "get";
        params.url = ApiUrls.deviceTypeUrl;
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    typeListLiveData.postValue((List<DeviceTypeInfo>) null);
                    retryLiveData.postValue(Boolean.valueOf(true));
                    return;
                }
                try {
                    parseDeviceTypes(response);
                } catch (Exception e) {
                    typeListLiveData.postValue((List<DeviceTypeInfo>) null);
                    retryLiveData.postValue(Boolean.valueOf(true));
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String message, int code) {
                typeListLiveData.postValue((List<DeviceTypeInfo>) null);
                // Other error codes post only the null list and leave retryLiveData untouched.
                if (code == 1001 || code == 1002) {
                    retryLiveData.postValue(Boolean.valueOf(false));
                    AppUtils2.showToast(context.getApplicationContext(),"服务不可用，请稍后再重试！");
                }
            }
        });

    }

    /**
     * 查找指定机型下的所有轮播图
     */
    public List<DeviceTypeInfo.TypeImageInfo> findBannerList(String typeCode) {
        // Returns the matching type's bannerList as stored. A fresh empty list comes back when
        // the list is empty or when no typeCode matches.
        List<DeviceTypeInfo> typeInfos = typeListLiveData.getValue();
        if (CollectionUtils.isEmpty(typeInfos)) {
            return new ArrayList<>();
        }
        for (DeviceTypeInfo typeInfo : typeInfos) {
            if (TextUtils.equals(typeInfo.typeCode, typeCode)) {
                // Matching uses TextUtils.equals, so a null typeCode matches a type whose typeCode
                // is also null; the first match wins.
                return typeInfo.bannerList;
            }
        }
        return new ArrayList<>();
    }

    public final void parseDeviceTypes(String response) {
        // The response must be a JSON object. A missing success key makes getBoolean return null,
        // and unboxing it throws, which the caller's catch turns into retry true.
        JSONObject object = (JSONObject) JSON.parse(response);
        if (!object.getBoolean("success")) {
            typeListLiveData.postValue((List<DeviceTypeInfo>) null);
            retryLiveData.postValue(Boolean.valueOf(true));
            return;
        }

        // Only the first row is read. A missing dataObj or rows, or an empty rows array, throws
        // and again ends in the caller's catch.
        JSONArray rowArray = object.getJSONObject("dataObj")
                .getJSONArray("rows")
                .getJSONObject(0)
                .getJSONArray("cmsContlistReDomainList");

        List<DeviceTypeInfo> typeInfoList = new ArrayList<>();
        for (int i = 0; i < rowArray.size(); i++) {
            // Each element is turned back into a string and parsed again as DeviceTypeInfo, so
            // fields are mapped by fastjson's bean rules.
            String itemJson = rowArray.getString(i);
            typeInfoList.add(JSON.parseObject(itemJson, DeviceTypeInfo.class));
        }
        typeListLiveData.postValue(typeInfoList);
    }

}
