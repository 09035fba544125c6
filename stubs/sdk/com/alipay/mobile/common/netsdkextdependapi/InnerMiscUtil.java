// Stand-in for mPaaS com.alipay.mobile.common.netsdkextdependapi.InnerMiscUtil: logs at a
// java.util.logging level.
package com.alipay.mobile.common.netsdkextdependapi;

import java.util.logging.Level;
import java.util.logging.Logger;

public class InnerMiscUtil {

    public static void log(Level level, String msg, Throwable cause) {
        Logger.getLogger("InnerMiscUtil").log(level, msg, cause);
    }
}
