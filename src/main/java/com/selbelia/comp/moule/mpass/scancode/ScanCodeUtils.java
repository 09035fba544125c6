/*
 * Opens the full-screen scan screen with one shared request configuration, reports the decoded
 * text or a failure to an IScanCodeListener, and closes the scan screen afterwards. The instance
 * comes from getInstance through a holder class.
 */
package com.selbelia.comp.moule.mpass.scancode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter;
import com.selbelia.comp.module.hal.listener.IScanCodeListener;

public class ScanCodeUtils {

    //二维码识别类型
    public static ScanRequest scanRequest = new ScanRequest();

    static {
        // Runs once at class load. Because the request is public and static, any later change to
        // it applies to every scan that follows.
        scanRequest.setRecognizeType(ScanRequest.RecognizeType.DM_CODE, ScanRequest.RecognizeType.QR_CODE,
                ScanRequest.RecognizeType.BAR_CODE, ScanRequest.RecognizeType.PDF417_Code);
        scanRequest.setScanType(ScanRequest.ScanType.QRCODE);
        scanRequest.setOpenTorchText("打开手电筒");
        scanRequest.setCloseTorchText("关闭手电筒");
    }

    public static class Holder {
        public static final ScanCodeUtils INSTANCE = new ScanCodeUtils();
    }
   // 单例
    public static ScanCodeUtils getInstance() {
        return Holder.INSTANCE;
    }

    private ScanCodeUtils() {
    }

    public void startScan(final Activity activity, final IScanCodeListener listener) {
       // The callback captures activity and listener; a result is delivered only when both are
       // non-null.
       MPScan.startMPaasScanFullScreenActivity(activity, scanRequest, new MPScanCallbackAdapter() {

            @Override
            public boolean onScanFinish(Context context, MPScanResult scanResult, MPScanStarter activityStarter) {
                if (activity != null && listener != null) {
                    // A null result or empty text counts as a failure and is reported as code -100
                    // with a fixed message.
                    if (scanResult != null && !TextUtils.isEmpty(scanResult.getText())) {
                        listener.onResult(scanResult.getText());
                    } else {
                        listener.onError(-100, "二维码识别失败");
                    }
                    ((Activity) context).finish();
                }

                // Returns true on every path, including when activity or listener is null and the
                // scan screen is not finished here.
                return true;
            }
        });
    }

}
