package runner;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * This host's network for AMap's web services (*.amap.com, which the AMap search SDK reaches with
 * HttpsURLConnection): as a network proxy whose certificate is installed on a phone, the JVM's
 * proxy selector sends AMap's hosts to a proxy here that ends their TLS with a certificate added to
 * this JVM's trust store, and carries the plain requests on to the shop server stand-in (system
 * property shop.base.url), whose AMap routes answer them. Every other host goes as before.
 */
public final class AmapNetwork {
    private AmapNetwork() {
    }

    /**
     * Installs it once per JVM (each Robolectric sandbox loads this class again). Call it from a
     * test or the runner, after Robolectric has put in its TLS provider (not from @BeforeClass),
     * and before the first TLS connection takes the default trust.
     */
    public static synchronized void install() throws Exception {
        if (System.getProperty("amap.network.proxy") != null) {
            return;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=*.amap.com");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 86400000L), new Date(now + 86400000L * 365), name, keys.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                new GeneralName(GeneralName.dNSName, "*.amap.com"), new GeneralName(GeneralName.dNSName, "amap.com")}));
        final X509Certificate certificate = new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));

        // the JVM's trusted certificates and the proxy's, as the host's trust store; set before the
        // first TLS context takes the default trust (the SDK's connections use the default trust)
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            trusted.load(in, null);
        }
        trusted.setCertificateEntry("amap-proxy", certificate);
        File file = File.createTempFile("amap-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trusted.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("amap", keys.getPrivate(), new char[0], new X509Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, new char[0]);
        final SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    Thread carrier = new Thread(() -> carry(client, serverContext), "amap-proxy");
                    carrier.setDaemon(true);
                    carrier.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "amap-proxy");
        acceptor.setDaemon(true);
        acceptor.start();

        final ProxySelector previous = ProxySelector.getDefault();
        final Proxy toProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && (host.equals("amap.com") || host.endsWith(".amap.com"))) {
                    return Collections.singletonList(toProxy);
                }
                return previous == null ? Collections.singletonList(Proxy.NO_PROXY) : previous.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (previous != null) {
                    previous.connectFailed(uri, address, e);
                }
            }
        });
        System.setProperty("amap.network.proxy", "127.0.0.1:" + proxy.getLocalPort());
    }

    /** One proxied connection: a CONNECT tunnel whose TLS ends here, carried on to the shop server. */
    private static void carry(Socket client, SSLContext serverContext) {
        try (Socket ignored = client) {
            byte[] head = readHead(client.getInputStream());
            String requestLine = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            Socket plain = client;
            if (requestLine.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket tls = (SSLSocket) serverContext.getSocketFactory().createSocket(client, "amap.com", client.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                plain = tls;
                head = new byte[0];
            }
            URI shop = URI.create(System.getProperty("shop.base.url", "http://127.0.0.1:8080"));
            try (Socket server = new Socket(shop.getHost(), shop.getPort()); Socket from = plain) {
                server.getOutputStream().write(head);
                Thread back = new Thread(() -> {
                    pump(server, from);
                    close(from);
                }, "amap-proxy");
                back.setDaemon(true);
                back.start();
                pump(from, server);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException e) {
            // closed
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
    }

    /** The request line and headers, up to and with the blank line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = in.read()) >= 0; ) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }
}
