/*
 * Tests sign-in against a ShopServer started with port 0 before each test and stopped after it.
 * Each test asks for an SMS code, reads the issued code back from the server object, trades it for
 * a token and uses that token for user info. The private call helper posts form bodies, sends the
 * token in the saas-token header, requires HTTP 200 and parses the answer as JSON, so a refusal
 * shows up in the success, dataObj and errorCode fields rather than in the status.
 */
package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in with the shop server stand-in: the issued SMS code gives a token that user info accepts. */
public class ShopServerLoginTest {

    private static final String PHONE = "13800000000";
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test builds a new server, and call reaches it through getBaseUrl rather than a
        // fixed address, so no state carries over between tests.
        server = ShopServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void issuedCodeGivesTokenThatUserInfoAccepts() throws Exception {
        assertTrue(call("POST", "/api/login/sms-code", "userPhone=" + PHONE, null).getBooleanValue("success"));
        String code = server.getSmsCode(PHONE);
        assertNotNull(code);

        JSONObject login = call("POST", "/api/login/sms", "userPhone=" + PHONE + "&code=" + code, null);
        assertTrue(login.getBooleanValue("success"));
        String token = login.getJSONObject("dataObj").getString("ticketTokenid");
        assertNotNull(token);

        JSONObject info = call("GET", "/api/user/info", null, token);
        assertTrue(info.getBooleanValue("success"));
        assertEquals(PHONE, info.getJSONObject("dataObj").getString("userPhone"));
        // Without the saas-token header the same endpoint must refuse with errorCode nologin, yet
        // still answer 200, because call asserts that status.
        assertEquals("nologin", call("GET", "/api/user/info", null, null).getString("errorCode"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        call("POST", "/api/login/sms-code", "userPhone=" + PHONE, null);
        // Chooses a code that surely differs from the issued one: 000000, unless the server issued
        // exactly that, in which case 111111.
        String wrong = server.getSmsCode(PHONE).equals("000000") ? "111111" : "000000";

        JSONObject login = call("POST", "/api/login/sms", "userPhone=" + PHONE + "&code=" + wrong, null);
        assertFalse(login.getBooleanValue("success"));
        assertNull(login.get("dataObj"));
    }

    private JSONObject call(String method, String path, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("User-Agent", "CompShopping");
        if (token != null) {
            connection.setRequestProperty("saas-token", token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Refusals are expected as status 200 too; on a status of 400 or more, getInputStream
        // would throw instead of giving a body to parse.
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
