/*
 * Loads a device's detail for a goods or SKU code and publishes it through deviceDetail, using
 * serviceError to signal the kind of failure. addFootprint sends a footprint record for a viewed
 * SKU and ignores the reply.
 */
package detail.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailResponseInfo;

import app.util.AppUtils2;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.text.TextHelper;

import java.util.HashMap;

public class DeviceDetailViewModel extends ViewModel {

    /**
     * Receives null on every failure path, so observers must handle null.
     */
    public MutableLiveData<DeviceDetailInfo> deviceDetail = new MutableLiveData<>();

    public String goodsCode;
    public String skuCode;

    /**
     * Set to true for an empty or unparseable response, and to false for error codes 1001 and
     * 1002.
     */
    public MutableLiveData<Boolean> serviceError = new MutableLiveData<>();


    public void loadDeviceDetail(Context context) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> heads = TextHelper.singletonMap("User-Agent", "CompShopping");

        HashMap<String, Object> bodys = new HashMap<>();
        // Only non-empty codes are sent; if both are empty, the request goes out with an empty
        // body.
        if (!TextUtils.isEmpty(goodsCode)) {
            bodys.put("goodsCode", goodsCode);
        }
        if (!TextUtils.isEmpty(skuCode)) {
            bodys.put("skuCode", skuCode);
        }

        params.heads = heads;
        params.bodys = bodys;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.URL_DEVICE_DETAIL;

        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty response counts as a service error.
                if (TextUtils.isEmpty(response)) {
                    deviceDetail.postValue(null);
                    serviceError.postValue(true);
                    return;
                }
                DeviceDetailResponseInfo result = JSON.parseObject(response, DeviceDetailResponseInfo.class);
                if (result != null) {
                    deviceDetail.postValue(result.toDeviceDetailInfo());
                } else {
                    deviceDetail.postValue(null);
                    serviceError.postValue(true);
                    serviceError.postValue(true);
                }
            }

            @Override
            public void onError(String info, int statusCode) {
                deviceDetail.postValue(null);
                // Other status codes only clear the detail and leave serviceError unchanged.
                if (statusCode == 1001 || statusCode == 1002) {
                    serviceError.postValue(false);
                    AppUtils2.showToast(context.getApplicationContext(),
                            "服务不可用，请稍后再重试！");
                }
            }
        });
    }

    /**
     * Unlike loadDeviceDetail, this sets no headers or context; both arguments must be non-null.
     * The price is sent as a string, and the type is fixed at "2".
     */
    public void addFootprint(DeviceDetailInfo.DeviceDetailDesBean deviceInfo, DeviceDetailInfo.SkuInfo skuInfo) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("footprintOpcode", skuInfo.skuCode);
        bodys.put("footprintOpnum", String.valueOf(skuInfo.pricesetNprice));
        bodys.put("footprintOpcont", deviceInfo.goodsName);
        bodys.put("footprintOppic", ApiUrls.buildImageUrl(deviceInfo.dataPic));
        bodys.put("footprintType", "2");

        params.bodys = bodys;
        params.type = "post";
        params.url = ApiUrls.URL_ADD_FOOTPRINT;

        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String info, int statusCode) {

            }
        });
    }
}
