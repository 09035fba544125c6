/*
 * Login step that loads the user's device data and stores it in DeviceStore. execute sends a
 * token-authenticated GET, and AuthStepCallback then calls saveDeviceInfo on the main thread
 * before proceeding. saveDeviceInfo parses the reply into DeviceData and saves only a device whose
 * classtree id is present.
 */
package app.login.flow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.bean.DeviceData;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

import app.device.store.DeviceStore;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;

import java.util.HashMap;

public class DeviceInfoStep implements LoginStep {
    @Override
    public void execute(LoginStep.StepContext context) {
        LoginChain loginChain = (LoginChain) context;

        // A collected activity skips the request and continues the chain at once.
        if (loginChain.request.getActivity() == null) {
            loginChain.proceed();
            return;
        } else {


            RequestParams params = new RequestParams();
            HashMap<String, Object> headers = new HashMap<>();
            // Requires session.userInfo to be non-null; its token becomes the saas-token header.
            String token = loginChain.session.userInfo.getToken();
            headers.put("saas-token", token);
            params.heads = headers;

            params.type = "get";
            params.url = ApiUrls.DEVICE_DATA_URL;

            params.context = loginChain.request.getActivity();

            final NetworkRequesterImpl requesterImpl = NetworkRequesterImpl.getInstance();

            requesterImpl.sendRequest(params, new AuthStepCallback(this, context));
        }
    }

    /**
     * Any rejection returns without saving and leaves stored data unchanged: an empty response, a
     * null parse result, a missing dataObj or an empty classtree id. Parse errors are caught and
     * printed instead of reaching the callback.
     */
    public final void saveDeviceInfo(String response) {

        try {
            if (TextUtils.isEmpty(response)) {
                return;
            }
            DeviceData deviceData = JSON.parseObject(response, DeviceData.class);

            if (deviceData == null) {
                return;
            }

            if (deviceData.getDataObj() == null) {
                return;
            }

            DeviceBean dataObjBean = deviceData.getDataObj();
            if (TextUtils.isEmpty(dataObjBean.getClasstreeId())) {
                return;
            }
            DeviceStore.instance.saveDevice(dataObjBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
