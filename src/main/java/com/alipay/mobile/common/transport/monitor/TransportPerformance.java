/*
 * Serializes a performance record as one line of text: the sub type and three params, each
 * followed by a comma, then every extra entry as key=value followed by a caret.
 */
package com.alipay.mobile.common.transport.monitor;

import com.alipay.mobile.common.logging.api.monitor.Performance;

import java.util.Iterator;

public class TransportPerformance extends Performance {

    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(getSubType()).append(",");
        strBuf.append(getParam1()).append(",");
        strBuf.append(getParam2()).append(",");
        strBuf.append(getParam3()).append(",");
        Iterator<String> it = getExtPramas().keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Each value is cast to String, so a non-String value would throw ClassCastException.
            // For example, sub type rpc, params a, b, c and one extra k=v give rpc,a,b,c,k=v^.
            strBuf.append(key).append("=").append((String) getExtPramas().get(key)).append("^");
        }
        return strBuf.toString();
    }
}
