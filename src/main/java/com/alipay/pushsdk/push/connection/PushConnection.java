/*
 * Manages one client connection to a push server. It opens a plain, factory-made or TLS socket
 * from the configuration, wraps it in data streams, starts a PacketWriter and a PacketReader that
 * are given this object, then reports success or failure to a ConnectListener. Outgoing packets go
 * through sendPacket to the writer, but only while the connected flag is true; this class clears
 * that flag but sets it to true only through setConnected. A daemon timer armed by startTimer
 * reports a heartbeat-reply timeout to every registered ConnectionListener unless stopTimer
 * cancels it first. shutdown, disconnect and resetConnection each tear down the same pieces in a
 * different way.
 */
package com.alipay.pushsdk.push.connection;

import android.content.Context;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.pushsdk.push.connection.ssl.ZCustSSLSocketFactory;
import com.alipay.pushsdk.push.connectionListener.ConnectListener;
import com.alipay.pushsdk.push.connectionListener.ConnectionListener;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.push.packet.PacketConstants;
import com.alipay.pushsdk.util.log.LogUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class PushConnection extends Connection {
    public static final String LOGTAG = LogUtil.makeLogTag(PushConnection.class);
    /** Whether the connection has been successfully connected. */
    public boolean              connected     = false;
    /** The ID of the current connection. */
    public String               connectionID  = null;
    /** The account need to auth */
    public String               user          = null;

    /**
     * Replaced on every connect and set to null by resetConnection; shutdown closes it but keeps
     * the reference.
     */
    public Socket               socket;
    public PacketWriter         packetWriter;
    public PacketReader         packetReader;
    public Context              mContext;
    /** remote msgVersion */
    public int                  msgVersion    = PacketConstants.PACKET_VERSION_3;
    /**
     * One-shot heartbeat-reply timer, assigned and cancelled only while holding mLock.
     */
    public Timer                mTimer        = null;
    /**
     * Message id passed to the latest startTimer, logged by reConnTask when the timeout fires; -1
     * until a timer has been started.
     */
    public int                  lastMsgId     = -1;                                 // Packet
                                                                                     // msg
                                                                                     // id.
    public long                 lastActive    = System.currentTimeMillis();
    /**
     * Guards creation and cancellation of mTimer.
     */
    public Object               mLock         = new Object();

    /**
     * Create a new Connection to a PUSH server.
     * 
     * @param config the configuration to use with this connection.
     */
    public PushConnection(ConnectionConfiguration config) {
        super(config);
    }

    /**
     * Opens the socket described by the configuration and initializes the connection.
     */
    private void connectUsingConfiguration(ConnectionConfiguration config, ConnectListener lsn)
                                                                                               throws PushException {

        ConnectionConfiguration.SecurityMode mode;
        boolean needSSL = false;
        mode = config.getSecurityMode();
        // SSL is only considered when the configuration also supplies a socket factory; with no
        // factory a plain Socket is opened whatever the mode.
        needSSL = ConnectionConfiguration.SecurityMode.required == mode;

        String host = config.getHost();
        int port = config.getPort();
        LogUtil.d(LOGTAG, "PushConnection_connectUsingConfiguration:host=" + host + " port=" + port);
        try {
            if (config.getSocketFactory() == null) {
                this.socket = new Socket(host, port);
            } else {
                if (needSSL) {
                	LogUtil.d(LOGTAG, "connectUsingConfiguration ssl is needed, but it can't be supported!");
                    // The TLS path bypasses the configured factory and uses getTlsSocket, which
                    // returns null on failure instead of throwing, hence the null check.
                    this.socket = getTlsSocket(mContext, host, port);
                    if (this.socket == null) {
                        LogUtil.d(LOGTAG, "create sslSocket failed");
                        throw new PushException("create tls socket is failed.", new Exception("tls socket : null!"));
                    }
                } else
                    this.socket = config.getSocketFactory().createSocket(host, port);
            }

            if (null == socket) {
            	LogUtil.d(LOGTAG, "connectUsingConfiguration socket is failed!");
            	Exception ex = new Exception("socket : null!");
                throw new PushException("create socket is failed.", ex);
            }

            // Set that TCP packet data should be sent without delay.
            this.socket.setTcpNoDelay(true);
            LogUtil.d(LOGTAG, "connectUsingConfiguration socket is ready!");
            // Streams, packet writer and reader are set up only after the socket exists and has
            // TCP_NODELAY set.
            initConnection(lsn);

        } catch (UnknownHostException uhe) {
            String errorMessage = "Could not connect to " + host + ":" + port + ".";
            throw new PushException(errorMessage, uhe);
        } catch (Exception ex) {
            String errorMessage = "Error connecting to " + host + ":" + port + ".";
            throw new PushException(errorMessage, ex);
        }
    }

    /**
     * Opens a TLS socket using the custom SSL socket factory, or returns null on failure.
     */
    private Socket getTlsSocket(Context context, String host, int port) {
        Socket comm = null;
        try {
            // Proxy.NO_PROXY makes the TCP connect go direct, ignoring system proxy settings, and
            // the connect waits at most 15000 ms.
            comm = new Socket(Proxy.NO_PROXY);
            comm.connect(new InetSocketAddress(host, port), 15000);
            LogUtil.d(LOGTAG, "tls socket tcp connect suc");
            SSLSocketFactory sf = ZCustSSLSocketFactory.getSSLSocketFactory();
            // A null factory falls through to the cleanup below, closing the plain socket and
            // returning null.
            if (sf != null) {
                // Layers TLS over the already connected socket; autoClose true means closing the
                // SSL socket also closes comm.
                SSLSocket sslSocket = (SSLSocket) sf.createSocket(comm, host, port, true);
                sslSocket.setUseClientMode(true);
                sslSocket.startHandshake();
                LogUtil.d(LOGTAG, "tls socket ssl handshake suc");
                // Reads on the returned socket block with no timeout.
                sslSocket.setSoTimeout(0);
                return sslSocket;
            }
        } catch (IOException ioe) {
            LogCatUtil.debug(LOGTAG, "create tls socket IOException");
            ioe.printStackTrace();
        }
        // Reached on both the null-factory and the IOException paths, including a failed
        // handshake, so the raw TCP socket is closed before null is returned.
        if (comm != null) {
            try {
                comm.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    private void initConnection(ConnectListener lsn) throws PushException {
        // Decided before anything is rebuilt: new PacketWriter and PacketReader objects are made
        // only when either is missing, otherwise the existing pair is re-initialised with init()
        // and reused.
        boolean initAgain = (packetReader == null || packetWriter == null);
        // The inherited reader and writer streams are rebuilt from the current socket on every
        // call, before the packet objects are created or re-initialised.
        initReaderAndWriter();
        LogUtil.d(LOGTAG, "initConnection Reader and Writer are created!");

        try {
            if (initAgain) {
                // Create new packet reader and writer
                packetWriter = new PacketWriter(this);
                packetReader = new PacketReader(this);
            } else {
                packetWriter.init();
                packetReader.init();
            }

            // Start the packet writer.
            packetWriter.startup();
            // Start the packet reader.
            packetReader.startup();
            LogUtil.d(LOGTAG, "initConnection packetReader=" + this.packetReader.hashCode() + ", and packetWriter="
                    + this.packetWriter.hashCode());
            LogUtil.d(LOGTAG, "initConnection Reader and Writer are ready!");
            // Called once both packet objects have started; the connected flag is not set here.
            lsn.onSuccess(this);
        } catch (PushException ex) {
            throw ex;
        }
    }

    private void initReaderAndWriter() throws PushException {
        try {
            this.reader = new DataInputStream(this.socket.getInputStream());
            this.writer = new DataOutputStream(this.socket.getOutputStream());
        } catch (IOException ioe) {
            throw new PushException("Error establishing connection with server.", ioe);
        }

    }

    @Override
    public void connect(ConnectListener lsn) {
        try {
            // Every failure surfaces as a PushException and becomes an onFail callback, so nothing
            // is thrown to the caller; an exception thrown by lsn.onSuccess is also caught inside,
            // so the same listener can then receive onFail.
            connectUsingConfiguration(config, lsn);
            LogUtil.d(LOGTAG, "connected successfully");
        } catch (PushException ex) {
            lsn.onFail(this);
            LogUtil.e(ex);
        }
    }

    @Override
    public void disconnect() {
        LogUtil.d(LOGTAG, "disconnect()... called!");
        // Does nothing unless both packet objects exist, so a connection that never finished
        // initConnection or was already reset is left untouched.
        if (packetReader == null || packetWriter == null)
            return;
        // Close down the readers and writers.
        shutdown();

        // Dropping both references makes the next initConnection build a fresh writer and reader.
        if (packetWriter != null) {
            packetWriter.cleanup();
            packetWriter = null;
        }
        if (packetReader != null) {
            packetReader.cleanup();
            packetReader = null;
        }
        LogUtil.d(LOGTAG, "disconnect()... done!");
    }

    /**
     * Returns the connection ID for this connection.
     * 
     * @return the ID of this connection, or null if not connected.
     */
    @Override
    public String getConnectionID() {
        if (!isConnected()) {
            return null;
        }
        return connectionID;
    }

    /**
     * Returns the remote msgVersion.
     * 
     * @return the msgVersion.
     */
    public int getMsgVersion() {
        return msgVersion;
    }

    /**
     * Returns a TLS socket whose server certificate is checked by the platform's default trust managers
     * 
     * @return Socket
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws IOException
     */
    public Socket getNotCheckTlsSocket(String serverIp, int serverPort) throws IOException,
                                                                       KeyManagementException,
                                                                       NoSuchAlgorithmException {
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, null, new SecureRandom());

        Proxy NO_PROXY = Proxy.NO_PROXY;
        // Same direct 15 s connect as getTlsSocket, but here any failure propagates to the caller
        // instead of yielding null.
        Socket comm = new Socket(NO_PROXY);
        comm.connect(new InetSocketAddress(serverIp, serverPort), 15000);
        LogCatUtil.debug(LOGTAG, "tls socket tcp connect suc");
        SSLSocketFactory sf = ctx.getSocketFactory();
        SSLSocket socket = (SSLSocket) sf.createSocket(comm, serverIp, serverPort, true);
        socket.setUseClientMode(true);
        socket.startHandshake();
        LogCatUtil.debug(LOGTAG, "tls socket ssl handshake suc");
        socket.setSoTimeout(0);
        return socket;
    }

    /**
     * Return the user that is currently authenticated.
     * 
     * @return a String containing the username of the currently authenticated user.
     */
    @Override
    public String getUser() {
        return user;
    }

    /**
     * Returns true if currently connected to the server.
     * 
     * @return true if connected.
     */
    @Override
    public boolean isConnected() {
        LogUtil.d(LOGTAG, new StringBuilder().append("isConnected()...called=").append(connected).append(", connection=")
                .append(this.hashCode()).toString());
        return this.connected;
    }

    /**
     * Logs the state of the connection and its socket.
     */
    public void logConnection() {
        LogUtil.d(LOGTAG, new StringBuilder().append("pocket... isConnected=")
                .append(isConnected())
                .append("socket ")
                .append(null == this.socket ? "" : this.socket.getPort() + "==" + this.socket.getInetAddress() +
                        " socket is connected" + this.socket.isConnected()).toString());
    }

    /**
     * Resets connection.
     */
    public void resetConnection() {
        // Unlike shutdown there is no 150 ms wait, and every reference, including the socket, is
        // set to null. Each close is wrapped on its own, so one failure does not stop the rest.
        LogUtil.d(LOGTAG, "resetConnection()...");

        if (this.mTimer != null)
            stopTimer();
        if (this.packetWriter != null) {
            try {
                packetWriter.shutdown();
            } catch (Throwable e) {
            }
            packetWriter = null;
        }

        if (this.packetReader != null) {
            try {
                packetReader.shutdown();
            } catch (Throwable e) {

            }
            packetReader = null;
        }
        if (this.reader != null) {
            try {
                reader.close();
            } catch (Throwable e) {
            }

            reader = null;
        }
        if (this.writer != null) {
            try {
                writer.close();
            } catch (Throwable e) {
            }
            writer = null;
        }
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (Exception e) {
            }
            this.socket = null;
        }
        connected = false;
    }

    /**
     * Sends the specified packet to the server.
     * 
     * @param packet the packet to send.
     */
    @Override
    public void sendPacket(Packet packet) {
        LogUtil.d(LOGTAG, new StringBuilder().append("sendPacket()... isConnected=").append(isConnected()).toString());
        try {
            // Both checks are thrown and caught locally: a packet sent while disconnected, or a
            // null packet, is logged and dropped, and the caller gets no error.
            if (!isConnected()) {
                throw new IllegalStateException("Have not connected to server.");
            }
            if (packet == null) {
                throw new NullPointerException("Packet is null.");
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
            return;
        }
        LogUtil.d(LOGTAG, new StringBuilder().append("sendPacket()... writer=").append(writer.hashCode())
                .append(", reader=")
                .append(reader.hashCode())
                .toString());
        LogUtil.d(LOGTAG, new StringBuilder().append("sendPacket()... packet.id=").append(packet.getMsgId()).toString());
        // Delivery is handed to the PacketWriter; this method does not touch the socket itself.
        this.packetWriter.sendPacket(packet);
    }

    public void setConnected(boolean isConnected) {
        LogUtil.d(LOGTAG, "setConnected()...isConnected=" + isConnected);
        this.connected = isConnected;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Sets the remote msgVersion.
     * 
     * @param msgVersion
     */
    public void setMsgVersion(int msgVersion) {
        this.msgVersion = msgVersion;
    }

    /**
     * Shuts down the connection.
     */
    public void shutdown() {
        LogUtil.d(LOGTAG, "shutdown() called...");
        // Cleared first, so sendPacket refuses new packets while teardown runs.
        this.connected = false;
        stopTimer();
        // The reader is shut down before the writer; both objects stay referenced for disconnect
        // to clean up.
        if (packetReader != null)
            packetReader.shutdown();
        if (packetWriter != null)
            packetWriter.shutdown();

        // Wait 150 ms for processes to clean-up, then shutdown.
        try {
            // Gives the packet reader and writer 150 ms after their shutdown before the streams
            // and socket are closed under them.
            Thread.sleep(150);
        } catch (Exception e) {
            // Ignore.
        }

        if (reader != null) {
            try {
                this.reader.close();
            } catch (Throwable e) {
            }
            this.reader = null;
        }
        if (writer != null) {
            try {
                this.writer.close();
            } catch (Throwable e) {
            }
            this.writer = null;
        }

        // The socket is not null-checked; a NullPointerException from a null socket is swallowed
        // by this catch.
        try {
            this.socket.close();
        } catch (Exception e) {
            // Ignore.
        }
        LogUtil.d(LOGTAG, "shutdown()... Done!");
    }

    /**
     * Starts the timer that reports a heartbeat reply timeout.
     */
    public void startTimer(long nLastActive, int curMsgId) {
        // Only one reply timer exists at a time, so any pending one is cancelled before a new one
        // is armed.
        if (this.mTimer != null) {
            stopTimer();
        }

        lastMsgId = curMsgId;
        lastActive = nLastActive;
        // The same timestamp is published as the process-wide last connected time.
        PushCtrlConfiguration.setLastConnectedTime(lastActive);

        synchronized (mLock) {
            // Daemon timer, so a pending timeout does not keep the JVM alive; it fires once after
            // getPacketReplyTimeout() ms, 10000 by default.
            mTimer = new Timer(true);
            mTimer.schedule(new reConnTask(), PushCtrlConfiguration.getPacketReplyTimeout());
        }
    }

    /**
     * Stops the heartbeat reply timeout timer.
     */
    public void stopTimer() {
        synchronized (mLock) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }

    /**
     * Runs once when the reply timeout elapses. Each ConnectionListener gets its own PushException
     * of type "51" through connectionClosedOnError, and an exception from one listener is logged
     * so the rest are still notified. It does not itself close or reset the connection.
     */
    public class reConnTask extends TimerTask {

        @Override
        public void run() {
            LogUtil.d(LOGTAG, new StringBuilder().append("reConnTask() curMsgId=").append(lastMsgId).toString());
            for (ConnectionListener listener : getConnectionListeners()) {
                try {
                    Exception ex = new Exception("timeout : heart");
                    PushException e = new PushException("The reps of heart timeout.", ex);
                    e.setType("51");
                    listener.connectionClosedOnError(e);
                } catch (Exception localException) {
                    LogUtil.e(localException);
                }
            }
            LogUtil.d(LOGTAG, "reConnTask() connectionClosedOnError has been notify!");
        }
    }
}
