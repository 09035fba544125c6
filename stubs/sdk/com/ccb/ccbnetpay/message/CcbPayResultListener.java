// Stand-in for CCB pay's com.ccb.ccbnetpay.message.CcbPayResultListener: the result listener of a
// CCB pay call. a(Map) receives the result fields of a finished payment, a(String) a failure text.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {

    void a(Map<String, String> result);

    void a(String message);
}
