/*
 * Bridge action that reports a page's analytics event to Beacon. It uses eventCode as the event
 * code and the optional params map as its parameters.
 */
package app.hybrid.bridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;

import java.util.Map;

import app.api.callback.ResultCallback2;
import app.shop.analytics.UserTracker;

public class ReportBeaconAction implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        JSONObject params = h5Event.getParam();
        if (params != null) {
            String code = params.getString("eventCode");
            Map map = params.getObject("params", Map.class);
            // A null or empty eventCode reports nothing. The page gets no reply in either case.
            if (!TextUtils.isEmpty(code)) {
                BeaconEvent.Builder builder = BeaconEvent.builder().withCode(code);
                boolean noParams = true;
                int emptyFlag;
                // emptyFlag is 1 for a null or empty map and 0 otherwise. Only 0 clears noParams,
                // so params are attached only when the map has entries. Example: {} gives flag 1,
                // and withParams is not called.
                emptyFlag = map != null && map.size() != 0 ? 0 : 1;
                if (emptyFlag == 0) {
                    noParams = false;
                }
                if (!noParams) {
                    builder.withParams(map);
                }
                BeaconReport report = BeaconReport.getInstance();
                Object ret = report.report(builder.build());
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
        }
    }
}
