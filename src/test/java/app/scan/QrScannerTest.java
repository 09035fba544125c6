/*
 * Drives QrScanner through the scan activity it launches, and records the outcome in a one-element
 * array that the HybridCallback writes. scan() starts a scan from a plain host activity and checks
 * that the started intent targets MPScanActivity. It then builds that activity from the intent,
 * types the given text into the code input and clicks confirm. Non-empty text should arrive as a
 * result and close the scan activity. Empty text should arrive as a failure with code -100 and the
 * expected message.
 */
package app.scan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.android.phone.scancode.export.adapter.MPScanActivity;
import com.selbelia.comp.shopping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.callback.HybridCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scan through the mPaaS scan stand-in: the scanned text reaches the callback, an empty one fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrScannerTest {

    /**
     * A one-element array lets the anonymous callback store the outcome. Each call overwrites it,
     * so the assertion sees the latest.
     */
    private final String[] outcome = new String[1];

    private final HybridCallback callback = new HybridCallback() {
        @Override
        public void onResult(String result) {
            outcome[0] = "result:" + result;
        }

        @Override
        public void onFail(int code, String msg) {
            outcome[0] = "fail:" + code + ":" + msg;
        }
    };

    private MPScanActivity scan(String text) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QrScanner.getInstance().startScan(host, callback);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MPScanActivity.class.getName(), started.getComponent().getClassName());
        // The scan screen is built from the recorded intent, because Robolectric does not launch
        // the started activity by itself.
        MPScanActivity scanActivity = Robolectric.buildActivity(MPScanActivity.class, started).setup().get();
        ((EditText) scanActivity.findViewById(R.id.mpscan_code_input)).setText(text);
        scanActivity.findViewById(R.id.mpscan_confirm).performClick();
        return scanActivity;
    }

    @Test
    public void scannedTextReachesTheCallback() {
        MPScanActivity scanActivity = scan("DEV-0001");
        assertEquals("result:DEV-0001", outcome[0]);
        assertTrue(scanActivity.isFinishing());
    }

    @Test
    public void emptyScanFails() {
        scan("");
        assertEquals("fail:-100:二维码识别失败", outcome[0]);
    }
}
