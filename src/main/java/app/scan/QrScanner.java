/*
 * Opens the mPaaS full-screen scanner with one shared, statically configured ScanRequest and
 * reports the decoded text to a hybrid callback. The request accepts DM, QR, bar and PDF417 codes.
 * When the scan finishes, a non-empty text goes to onResult and anything else goes to onFail with
 * code -100. After either report the scanner activity is closed.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter;

import app.api.callback.HybridCallback;

/**
 * 扫一扫功能
 */
public class QrScanner {

    // 初始化mpaas扫描请求
    public static ScanRequest scanRequest = new ScanRequest();

    static {
        // 初始化参数配置
        scanRequest.setRecognizeType(ScanRequest.RecognizeType.DM_CODE,
                ScanRequest.RecognizeType.QR_CODE, ScanRequest.RecognizeType.BAR_CODE,
                ScanRequest.RecognizeType.PDF417_Code);
        // The request is static, so this setup runs once when the class loads and every scan
        // shares it; changing it here changes all later scans.
        scanRequest.setScanType(ScanRequest.ScanType.QRCODE);
        scanRequest.setOpenTorchText("打开手电筒");
        scanRequest.setCloseTorchText("关闭手电筒");
    }

    private QrScanner() {
    }

    /**
     * 获取实例
     */
    public static QrScanner getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 扫一扫功能
     */
    public void startScan(final Activity activity, final HybridCallback callback) {
        MPScan.startMPaasScanFullScreenActivity(activity, scanRequest, new MPScanCallbackAdapter() {
            @Override
            public boolean onScanFinish(Context context, MPScanResult result, MPScanStarter starter) {
                // With no activity or callback it returns true at once, without reporting any
                // result and without finishing the scanner screen.
                if (activity == null || callback == null)
                    return true;

                // 识别结果
                if (result != null && !TextUtils.isEmpty(result.getText())) {
                    callback.onResult(result.getText());
                } else {
                    callback.onFail(-100, "二维码识别失败");
                }

                // 结束扫描的时候，退出扫一扫
                ((Activity)context).finish();

                // Every path returns true, here after the scanner activity was finished above.
                return true;
            }
        });
    }

    // 单例辅助类
    public static class SingletonHolder {
        public static final QrScanner instance = new QrScanner();
    }
}
