// Stand-in for mPaaS com.alipay.mobile.common.logging.api.MpaasLogger: behaviour (event) logs of
// the mPaaS components, written to the trace log.
package com.alipay.mobile.common.logging.api;

import java.util.Map;

public class MpaasLogger {

    public void behavior(String seedId, String bizType, String sdkVersion, Map<String, String> params) {
        LoggerFactory.getTraceLogger().info("MpaasLogger", "behavior seedId=" + seedId + ", bizType=" + bizType
                + ", sdkVersion=" + sdkVersion + ", params=" + params);
    }
}
