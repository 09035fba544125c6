/*
 * One end-to-end test drives the app's after-sales page through the real UI host, against a server
 * started for this test alone. It signs in by calling the SMS login endpoints directly and places
 * the returned token in the static user session. It then opens the page by its route URI and polls
 * until the asynchronous map and order loads land. Finally it cancels the order on the server and
 * refreshes the page. The @After step undoes the shared static session and stops both host and
 * server.
 */
package com.selbelia.comp.module.mainbox.ui;

import com.alibaba.fastjson.JSON;
import com.sankuai.waimai.router.Router;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.chain.PageRequest;
import app.shop.login.UserSession;
import runner.AppHost;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The after-sales page opened through its route with a signed-in user's service order: the order
 * shows, the device marker stands at the call location, and the engineer's route to it is drawn;
 * the engineer shows the seed's stars, and once cancelled the order offers no cancel or time edit.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    /**
     * Used both to request the SMS code and to read it back from the server.
     */
    private static final String PHONE = "13800000000";
    private final AppHost host = new AppHost();
    /**
     * Replaced in each setUp, so every test talks to a fresh server whose base URL feeds post().
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.startOwn();
    }

    @After
    public void closeTheApp() {
        // The session is static, so clearing it keeps a signed-in user from leaking into a later
        // test in the same JVM.
        UserSession.currentUser = null;
        host.close();
        server.stop();
    }

    @Test
    public void orderShowsWithItsDeviceMarkerAndRoute() throws Exception {
        host.launchLauncher();
        // Accepting the privacy dialog first moves the app past the splash screen, so the router
        // below has a live top activity to start from.
        host.tap("tvAccept");
        post("/api/login/sms-code", "userPhone=" + PHONE);
        // The code comes from the server's own record for this phone, and the token sits at
        // dataObj.ticketTokenid in the login reply.
        String token = JSON.parseObject(post("/api/login/sms", "userPhone=" + PHONE + "&code=" + server.getSmsCode(PHONE)))
                .getJSONObject("dataObj").getString("ticketTokenid");
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setUserCode("U0001");
        user.setToken(token);
        UserSession.currentUser = user;

        Router.startUri(new PageRequest(host.top(), "cpshopping://service/calldetailpage").putParam("serveOrderNo", "SO20240001"));
        host.settle();
        assertTrue(host.top() instanceof AfterSalesDetailsActivity);
        AfterSalesDetailsActivity page = (AfterSalesDetailsActivity) host.top();
        // The loop polls every 50 ms for up to 10 s. It also ends on timeout, so a page that never
        // loads fails at the asserts below, not here.
        long end = System.currentTimeMillis() + 10000;
        while ((page.startMarker == null || !page.mapLoaded) && System.currentTimeMillis() < end) {
            host.waitFor(50);
        }

        // The screen texts are the failure message, so a miss shows what was actually on screen.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("SY75C-0518", "已派工", "上海市黄浦区工地A", "联系工程师")));
        assertNotNull(page.startMarker);
        assertEquals(31.2304, page.startMarker.getPosition().latitude, 1e-6);
        assertTrue(page.mapLoaded);
        assertEquals(5, page.commentView.stars);

        // The cancel goes straight to the server with the user's token, bypassing the page. The
        // page only learns of it through refreshOrderDetail.
        TestServer.call("POST", server.getBaseUrl() + "/api/preorder/cancel", "preOrderNo=SO20240001&cancelReason=误操作", token);
        AfterSalesDetailsActivity.refreshOrderDetail(page);
        // The loop reuses end with a fresh 5-second limit and waits for the cancelled status to
        // appear.
        for (end = System.currentTimeMillis() + 5000; !host.texts().contains("已取消") && System.currentTimeMillis() < end; ) {
            host.waitFor(50);
        }
        // Once the cancelled status shows, the cancel-order text must be gone.
        assertTrue(host.texts().toString(), host.texts().contains("已取消") && !host.texts().contains("取消订单"));
        assertEquals(android.view.View.GONE, page.ivEditTime.getVisibility());
    }

    private String post(String path, String form) throws Exception {
        // No token is sent, because the login calls happen before any session exists.
        return TestServer.call("POST", server.getBaseUrl() + path, form, null);
    }
}
