/*
 * Queues outgoing packets and writes them to the connection's output stream on a dedicated daemon
 * thread. Callers add packets with sendPacket, which wakes the writer thread. That thread loops
 * taking packets, serializing and flushing each one, recording traffic and the last activity time.
 * The constructor builds the thread, but startup must be called to run it. shutdown sets done and
 * wakes waiters so the loop ends, after which the queue is cleared and the stream flushed and
 * closed. A write IOException marks the writer done and reports a connection error through the
 * connection's packet reader.
 */
package com.alipay.pushsdk.push.connection;

import com.alipay.mobile.monitor.traffic.AOPHelper;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.util.log.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class PacketWriter {
	public static final String LOGTAG = LogUtil.makeLogTag(PacketWriter.class);
	
    public PushConnection connection;

    public final BlockingQueue<Packet> queue;              
    public DataOutputStream writer;
    public boolean done;
    public long lastActive = System.currentTimeMillis();

    public Thread writerThread;
   

    public PacketWriter(PushConnection connection) {
        this.connection = connection;
        // Capacity 500 with fair ordering: put blocks once 500 packets wait, and blocked senders
        // are released in arrival order.
        this.queue = new ArrayBlockingQueue<Packet>(500, true);
        init();
    }

    
   
    /**
     * Initializes the writer in order to be used.
     */
    public void init() {
        // The stream is copied from the connection at init time; setWriter can replace it
        // afterwards.
        this.writer = connection.writer;
        done = false;

        // The thread passes itself so that writePackets stops if a later init call replaces
        // writerThread with a newer thread.
        writerThread = new Thread() {
            @Override
           public void run() {
                writePackets(this);
            }
        };

        writerThread.setName("Packet Writer (" + connection.connectionCounterValue + ")");
        // Daemon, so a stuck writer does not keep the JVM alive.
        writerThread.setDaemon(true);
    }

    /** 
     * Sends the specified packet.
     * The packet is added in a queue of packets waiting to be sent.
     *
     * @param packet the packet to send.
     */
    
    public void sendPacket(Packet packet) {
    	LogUtil.d(LOGTAG, "sendPacket() enter... done=" + done);
        if (!done) {
            try {
				// Blocks while the queue is full; an interrupt drops the packet and returns
				// without notifying.
				queue.put(packet);
    		} catch (InterruptedException e) {
    			LogUtil.e(e);
    			return;
    		}
            synchronized (queue) {
            	LogUtil.d(LOGTAG, "sendPacket queue len=" + queue.size());
                // nextPacket waits on the queue's monitor rather than using take, so every added
                // packet must be followed by this notify.
                queue.notifyAll();
            }
        }
    }

    /**
     * Returns the next available packet from the queue for writing.
     * Keep trying until a good packet is found
     * 
     * @return the next packet for writing.
     */
    private Packet nextPacket() {
        Packet packet = null;
        // Wait until there's a packet or we're done.
        while (!done && (packet = queue.poll()) == null) {
            try {
                synchronized (queue) {
                    // done and emptiness are rechecked under the same lock that sendPacket and
                    // shutdown notify on, so a wake-up sent after this check cannot be lost.
                    if (!done && queue.isEmpty()) {
                        queue.wait();
                    }
                    LogUtil.d(LOGTAG, "nextPacket queue len=" + queue.size());
                }
                
            }
            catch (InterruptedException ie) { /* In order to exit */
            }
        }
        // Null only when done was set before a packet arrived.
        return packet;
    }

    private void writePackets(Thread thisThread) {
        try {
            // Write packets
            while (!done && (writerThread == thisThread)) {
                // A null packet here means shutdown; the loop condition then ends the loop.
                Packet packet = nextPacket();
                if (packet != null) {
                    synchronized (writer) {
                        //实现 Message 到 byte 的转换，之后将 byte 派出去
                    	
                		byte [] toBytes = packet.toByteBuf();
                		LogUtil.d(LOGTAG, "writePackets curMsgId=" + packet.getMsgId() + " packet is " + new String(toBytes));
                		writer.write(toBytes);
                        writer.flush();
                        try {
                            // Only the written byte count is reported, tagged with host and port;
                            // any failure is ignored so it cannot stop writing.
                            AOPHelper.handleTraffic(connection.getConfiguration().getHost() + ":"
                                    + connection.getConfiguration().getPort(), toBytes.length,
                                    0L, "Push");
                        } catch (Throwable e) {
                            // Traffic accounting failures are ignored
                        }
                        
                        lastActive = System.currentTimeMillis();
						// Only message type 0 starts the connection's timer, keyed by message id
						// and the time just written.
						if (packet.getMsgType() == 0){
							connection.startTimer(lastActive, packet.getMsgId());
						}
            
                    }
                }
                 
                synchronized (queue) {
                	LogUtil.d(LOGTAG, "writePackets queue len=" + queue.size());
                }
            }
            
            // Clear queue
            queue.clear();

            try {
                writer.flush();
            }
            catch (Exception e) {
            	LogUtil.e(e);
            }
            finally {
                try {
                	writer.close();
                } catch (Exception e) {
                	LogUtil.e(e);
                }
            }
        }
        catch (IOException ioe) {
            // Only the first failure while still running is reported; an IOException after
            // shutdown is swallowed.
            if (!done) {
                done = true;
                Exception ex = new Exception("IOException : write");
                PushException e = new PushException("IOException happened when writer to write." , ex);
                e.setType("52");
                connection.packetReader.notifyConnectionError(e);
            }
        }
    }
   
    public void cleanup() {
        // Clears only the connection's send listeners; queued packets are left in place.
        connection.sendListeners.clear();
    }

	public void setWriter(DataOutputStream writer ) {
		this.writer=writer;
		
	}

	public void shutdown() {
		// Setting done and then notifying wakes a writer blocked in nextPacket, so it returns null
		// and the loop ends.
		done = true;
		synchronized (queue) {
            queue.notifyAll();
        }		
	}

	public void startup() {	
		 // Thread.start throws if called twice, so this runs once per init.
		 writerThread.start();		
	}

}
