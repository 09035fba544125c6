package runner;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;

import shop.server.ShopServer;

/**
 * Starts the shop server stand-in once per JVM on the address that the base-URL setting
 * (system property shop.base.url, which the app reads) names.
 */
public final class TestServer {
    /** The server this JVM started, or null when one was already listening. */
    public static ShopServer server;

    private TestServer() {
    }

    public static String ensureStarted() throws IOException {
        URI base = URI.create(System.getProperty("shop.base.url", "http://127.0.0.1:8080"));
        try (Socket ignored = new Socket(base.getHost(), base.getPort())) {
            return base.toString();
        } catch (IOException notRunning) {
            server = ShopServer.start(base.getPort());
            return base.toString();
        }
    }
}
