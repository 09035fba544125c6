/*
 * Turns the result of a native choose-location request into the bridge reply for the page that
 * asked for it. A successful pick becomes a JSON object describing the chosen place, and any other
 * outcome becomes error 11 with a cancel message.
 */
package h5.location;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.mpaas.tinyapi.ResponseCallback;
import com.mpaas.tinyapi.ResponseModel;
import com.mpaas.tinyapi.location.ChooseLocationResponseModel;

public class ChooseLocationCallback implements ResponseCallback {

    public final H5BridgeContext bridgeContext;

    public ChooseLocationCallback(H5SimplePlugin plugin, H5BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public void onResponse(ResponseModel response) {
        // Only choose-location results are answered; a response of any other type sends nothing
        // back.
        if (response instanceof ChooseLocationResponseModel) {
            ChooseLocationResponseModel chooseLocationResponseModel = (ChooseLocationResponseModel) response;

            if (chooseLocationResponseModel.success) {
                // Model fields are renamed for the page: name becomes title, address becomes
                // snippet, and the coordinates are nested under latLonPoint.
                JSONObject result = new JSONObject();
                result.put("poiId", chooseLocationResponseModel.poiId);
                result.put("title", chooseLocationResponseModel.name);
                result.put("snippet", chooseLocationResponseModel.address);
                result.put("provinceName", chooseLocationResponseModel.provinceName);
                result.put("cityName", chooseLocationResponseModel.cityName);

                JSONObject location = new JSONObject();
                location.put("latitude", chooseLocationResponseModel.latitude);
                location.put("longitude", chooseLocationResponseModel.longitude);
                result.put("latLonPoint", location);
                bridgeContext.sendBridgeResult(result);
            } else {
                // Every unsuccessful result is reported as a user cancel with code 11, whatever
                // its cause.
                bridgeContext.sendError(11, "用户取消操作");
            }
        }
    }
}
