// Stand-in for mPaaS scan com.alipay.android.phone.scancode.export.ScanRequest: what a scan looks
// for and the texts of its screen.
package com.alipay.android.phone.scancode.export;

import java.util.Arrays;
import java.util.List;

public class ScanRequest {

    public enum RecognizeType {
        QR_CODE, BAR_CODE, DM_CODE, PDF417_Code
    }

    public enum ScanType {
        QRCODE, BARCODE
    }

    private List<RecognizeType> recognizeTypes;
    private ScanType scanType;
    private String openTorchText;
    private String closeTorchText;

    public ScanRequest setRecognizeType(RecognizeType... types) {
        this.recognizeTypes = Arrays.asList(types);
        return this;
    }

    public ScanRequest setScanType(ScanType scanType) {
        this.scanType = scanType;
        return this;
    }

    public ScanRequest setOpenTorchText(String openTorchText) {
        this.openTorchText = openTorchText;
        return this;
    }

    public ScanRequest setCloseTorchText(String closeTorchText) {
        this.closeTorchText = closeTorchText;
        return this;
    }
}
