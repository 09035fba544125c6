/*
 * View model that fetches store data for memberCode and publishes it through storeLiveData.
 * loadStore sends a GET with a fixed User-Agent header and memberCode in the body map. A
 * successful non-empty response is parsed into a DeviceStoreInfo. Empty responses, parse
 * exceptions and network errors all post null, so observers see null for every failure.
 */
package norlaro.main.adapters;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreResponseInfo;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;

import java.util.HashMap;

public class DeviceStoreViewModel extends ViewModel {
    public MutableLiveData<DeviceStoreInfo> storeLiveData = new MutableLiveData<>();
    public String storeCode;
    /**
     * Read by both loadStore and parseStoreResponse, so it should be set before loadStore is
     * called.
     */
    public String memberCode;

    @Override
    public void onCleared() {

    }

    /**
     * 加载设备商店信息
     */
    public void loadStore() {
        RequestParams params = new RequestParams();
        HashMap<String, Object> map = new HashMap<>();
        map.put("User-Agent", "CompShopping");
        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("memberCode", memberCode);
        params.heads = map;
        params.bodys = bodys;
        params.type = "get";
        params.url = ApiUrls.storeUrl;
        // postValue works from any thread, so results are delivered whichever thread runs these
        // callbacks.
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    storeLiveData.postValue((DeviceStoreInfo) null);
                    return;
                }
                try {
                    parseStoreResponse(response);
                } catch (Exception e) {
                    storeLiveData.postValue((DeviceStoreInfo) null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message, int code) {
                storeLiveData.postValue((DeviceStoreInfo) null);
            }
        });

    }

    public final void parseStoreResponse(String response) {
        // A null parse result posts null below; a parse exception propagates to the catch in
        // onSuccess, which also posts null.
        DeviceStoreResponseInfo responseInfo = JSON.parseObject(response, DeviceStoreResponseInfo.class);
        if (responseInfo != null) {
            DeviceStoreInfo storeInfo = responseInfo.toDeviceStoreInfo(memberCode);
            storeLiveData.postValue(storeInfo);
            return;
        }
        storeLiveData.postValue((DeviceStoreInfo) null);
    }

}
