package runner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.net.api.ApiUrls;
import shop.server.ShopServer;

/**
 * Starts the shop server stand-in once per JVM on the address that the base-URL setting
 * (system property shop.base.url, which the app reads) names.
 */
public final class TestServer {
    private TestServer() {
    }

    public static String ensureStarted() throws IOException {
        URI base = URI.create(System.getProperty("shop.base.url", "http://127.0.0.1:8080"));
        try (Socket ignored = new Socket(base.getHost(), base.getPort())) {
            return base.toString();
        } catch (IOException notRunning) {
            ShopServer.start(base.getPort());
            return base.toString();
        }
    }

    /**
     * Starts a server of the caller's own on the port that the base-URL setting names, first
     * pointing the setting at a free port of this machine when nothing has set it.
     */
    public static ShopServer startOwn() throws IOException {
        if (System.getProperty("shop.base.url") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("shop.base.url", "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
        return ShopServer.start(URI.create(ApiUrls.BASE_URL).getPort());
    }

    /**
     * One HTTP call to the server, as the tests make it: FORM, when given, goes as a url-encoded
     * body, TOKEN, when given, as the saas-token header; answers the response body.
     */
    public static String call(String method, String url, String form, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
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
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
