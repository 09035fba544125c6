/*
 * Runs WeChat flows under Robolectric with no WeChat app installed. It covers the share sheet
 * built by WechatShare and the SDK callback screens WXEntryActivity and WXPayEntryActivity, whose
 * results and handler messages the tests feed in by hand. Each test builds its own activity and
 * reads any toast text through ShadowToast. setUp hands the Robolectric application to AppUtils2
 * and to the application field of ToastUtils2 before each test.
 */
package app.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.selbelia.comp.module.common.R;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;
import com.selbelia.comp.shopping.wxapi.WXEntryActivity;
import com.selbelia.comp.shopping.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.route.ToastUtils2;
import app.share.wechat.WechatShare;
import app.util.AppUtils2;
import net.eldatra.HttpFetcher;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * WeChat on a phone without the WeChat app: the share sheet, and the callback screens of the
 * WeChat SDK (sign-in and pay results).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatJobTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppUtils2.init(application);
        ToastUtils2.application = application;
    }

    @Test
    public void shareSheetOffersFriendAndMomentsAndClosesOnChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setType("url");
        content.setTitle("挖掘机配件");
        content.setContent("https://shop.example/goods/1");
        content.setContext(activity);

        WechatShare share = new WechatShare();
        // The last two flags differ between the calls in this test. With the second one true, the
        // moments icon iv_share_pyq is visible; with it false, as in the call further down, it is
        // gone.
        share.showShareDialog(activity, content, true, true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.iv_share_pyq).getVisibility());

        // Choosing the friend target dismisses the sheet. Only the dialog's state is checked, not
        // what is sent.
        sheet.findViewById(R.id.iv_share_wx).performClick();
        assertFalse(sheet.isShowing());

        share.showShareDialog(activity, content, true, false);
        // Each call shows a new dialog, so getLatestDialog here returns the second sheet, not the
        // one already dismissed.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_pyq).getVisibility());
    }

    @Test
    public void signInResultWithoutCodeIsRefused() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A success errCode with an empty auth code. The toast and finish are asserted right after
        // onResp with no looper idle, so onResp handles this case synchronously.
        resp.errCode = 0;
        resp.code = "";
        activity.onResp(resp);
        assertEquals("CODE 无效", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInAnswerWithAnErrorClosesTheScreen() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // WeChat's access token answer for a code it refuses: an error, no open id or token
        Message answer = activity.handler.obtainMessage(1);
        // The answer body travels in the message's data bundle under the key result.
        answer.getData().putString("result", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        answer.sendToTarget();
        // Idling the main looper delivers the message to the activity's handler on this thread;
        // only after that is the screen finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInTokenFetchThatFailsClosesTheScreen() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        int port;
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves
        // nothing listening there, so the fetch cannot connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // the access token fetch as onResp starts it, against a local port nobody listens on
        HttpFetcher.startFetchRetry(activity.handler, "https://127.0.0.1:" + port + "/sns/oauth2/access_token", 1);
        // The fetch answers asynchronously, so the test polls with waitFor until the failure
        // closes the screen, rather than idling once.
        waitFor(activity::isFinishing);
    }

    @Test
    public void failedPaymentIsReportedAndTheScreenCloses() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        // errCode -1 is a failed payment. Unlike the sign-in refusal, the toast here is read only
        // after the main looper is idled.
        resp.errCode = -1;
        activity.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付失败,请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
