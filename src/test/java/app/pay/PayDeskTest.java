/*
 * Runs one CCB payment through the pay desk: PayRouterService starts LoadCheckDeskActivity from an
 * H5 page, the test builds the desk from that Intent, and feeds its WebViewClient a pay-type URL.
 * The server listens on the port named by the pay.base.url system property, which is where the pay
 * code sends its query. The result is caught by overriding HuiPayHandler.onPayResult.
 */
package app.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.selbelia.comp.module.shoppingcar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.net.URI;

import app.hybrid.bridge.HuiPayHandler;
import app.pay.service.PayRouterService;
import jalvavan.ccb.llbt.ccbpaylibrary.LoadCheckDeskActivity;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The pay desk: a pay type picked on its page queries the bank's pay string at the pay service
 * (pay.base.url, the shop server stand-in here) and pays with it through the CCB pay stand-in,
 * whose unpaid answer reaches the H5 pay handler as "N".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDeskTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // A property that is already set is kept; otherwise binding port 0 finds a free port, the
        // socket is closed again, and that port goes into pay.base.url for the server to take.
        if (System.getProperty("pay.base.url") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("pay.base.url", "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
        server = ShopServer.start(URI.create(System.getProperty("pay.base.url")).getPort());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ccbPaymentAnswersUnpaid() throws Exception {
        final String[] result = new String[1];
        HuiPayHandler handler = new HuiPayHandler() {
            @Override
            public void onPayResult(String payCode) {
                result[0] = payCode;
                // The super call keeps the handler's own result handling after the test has
                // recorded the code.
                super.onPayResult(payCode);
            }
        };
        Activity h5Page = Robolectric.buildActivity(Activity.class).setup().get();
        new PayRouterService().startPay(h5Page, "CB1001", "PO1001", "http://127.0.0.1/desk", handler);
        Intent started = shadowOf(h5Page).getNextStartedActivity();
        LoadCheckDeskActivity desk = Robolectric.buildActivity(LoadCheckDeskActivity.class, started).setup().get();

        WebView page = desk.findViewById(R.id.checkdeskWebView);
        // A true return shows the desk handled the select URL itself, and the payType in the URL
        // picks the pay type it queries for.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/desk/select?payType=03"));
        waitFor(() -> result[0] != null);

        // queryString holds the pay string the desk fetched from the server for order PO1001.
        assertEquals("ORDERID=PO1001&BANKCODE=CCB&FCNCD=1", desk.queryString);
        assertEquals("N", result[0]);
        // The desk closes itself once the unpaid result has been passed on.
        assertTrue(desk.isFinishing());
    }
}
