/*
 * Runnable that binds the PushService's userCode and deviceToken on the push server, reading both
 * when it runs rather than when it is created. Exceptions are caught and printed, so a failed bind
 * is neither retried nor reported to the caller.
 */
package app.shopping.push;

import alipay.yunpushcore.rpc.ResultPbPB;

import com.mpaas.mps.adapter.api.MPPush;

/**
 * 用于执行绑定操作
 */

public class BindTask implements Runnable {

    public final PushService pushService;

    public BindTask(PushService pushService) {
        this.pushService = pushService;
    }

    @Override
    public void run() {
        try {
            ResultPbPB bindResult = MPPush.bind(pushService.context, pushService.userCode,pushService.deviceToken);
            if (bindResult != null) {
                String resultStr = bindResult.success ? "成功" : "错误：" + bindResult.code;
                String logMsg = "绑定 userCode " + pushService.userCode + " " + resultStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String logErr = "绑定 userCode " + pushService.userCode + "异常！msg=" + e.getMessage();
        }
    }
}
