// Stand-in for mPaaS push com.alipay.pushsdk.rpc.net.ResultBean: the answer to a vendor channel
// token report.
package com.alipay.pushsdk.rpc.net;

public class ResultBean {
    public boolean success;
    public String code;
    public String message;

    @Override
    public String toString() {
        return "ResultBean{success=" + success + ", code=" + code + ", message=" + message + "}";
    }
}
