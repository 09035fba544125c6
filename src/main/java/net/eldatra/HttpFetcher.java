/*
 * Runs a GET on a new background thread and posts the outcome to the caller's Handler. The
 * requestType both chooses the mode and becomes the Message what code. Type 5 reads the body as
 * raw bytes and delivers them under "imgdata". Every other type requires an HTTPS connection,
 * reads the body as text lines and delivers it under "result". Failures also send a message with
 * the same what code, and the handler's looper decides which thread receives it.
 */
package net.eldatra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetcher {

    /**
     * Each call starts its own thread; there is no pooling or cancellation.
     */
    public static void startFetch(Handler handler, String url, int requestType) {
        new FetchThread(handler, url, requestType).start();
    }

    /**
     * Behaves exactly like startFetch.
     */
    public static void startFetchRetry(Handler handler, String url, int requestType) {
        new FetchThread(handler, url, requestType).start();
    }

    public static class FetchThread extends Thread {
        public Handler handler;
        public String url;
        public int requestType;

        public FetchThread(Handler handler, String url, int requestType) {
            this.handler = handler;
            this.url = url;
            this.requestType = requestType;
        }

        @Override
        public void run() {
            // Stays empty unless the whole body is read, so a failure message carries an empty
            // string.
            String result = "";

            try {
                // request type 5 downloads raw image bytes, any other type reads text over HTTPS
                if (requestType == 5) {
                    // downloadBytes returns null for status codes of 300 or more, and the bundle
                    // then holds null under "imgdata".
                    byte[] imgData = downloadBytes(url);
                    Message message = Message.obtain();
                    message.what = requestType;
                    Bundle bun = new Bundle();
                    bun.putByteArray("imgdata", imgData);
                    message.setData(bun);
                    handler.sendMessage(message);
                } else {
                    URL getUrl = new URL(url);
                    // This cast fails for a plain http URL; the catch below reports the failure.
                    HttpsURLConnection conn = (HttpsURLConnection) getUrl
                            .openConnection();
                    try {
                        conn.setAllowUserInteraction(false);
                        conn.setInstanceFollowRedirects(true);
                        conn.setRequestMethod("GET");
                        conn.connect();
                        int response = conn.getResponseCode();
                        // Any status other than 200 is a failure, reported by the catch below.
                        if (response != 200)
                            throw new IOException("HTTP " + response);
                        InputStream inputStream = conn.getInputStream();
                        StringBuilder sBuilder = new StringBuilder();
                        try {
                            BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(inputStream, "iso-8859-1"), 8);
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // readLine strips line terminators and "\n" is appended after each
                                // line, so CRLF becomes LF and the result always ends with a
                                // newline unless the body is empty.
                                sBuilder.append(line).append("\n");
                            }
                        } finally {
                            inputStream.close();
                        }
                        result = sBuilder.toString();
                        HttpFetcher.getTag();
                        Message message = Message.obtain();
                        message.what = requestType;
                        Bundle bun = new Bundle();
                        bun.putString("result", result);
                        message.setData(bun);
                        handler.sendMessage(message);
                    } finally {
                        // Disconnecting in finally releases the connection on the non-200 path and
                        // on read errors too.
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                HttpFetcher.getTag();
                e.getMessage();
                // A failed download is still reported: an image with no "imgdata", text with an
                // empty "result".
                if (requestType == 5) {
                    // With no data set, getData returns an empty bundle, so the "imgdata" lookup
                    // yields null, just as for a non-success download.
                    handler.sendEmptyMessage(requestType);
                } else {
                    Message message = handler.obtainMessage(requestType);
                    // getData creates the message's bundle on demand, so putString can write to it
                    // directly.
                    message.getData().putString("result", result);
                    handler.sendMessage(message);
                }
            }
        }

        /**
         * Reads the whole body into memory 1024 bytes at a time. It returns null when the status
         * is 300 or higher. IOExceptions propagate to run, whose catch sends the failure message.
         */
        public static byte[] downloadBytes(String url) throws IOException {
            byte[] data = null;
            HttpURLConnection conn = (HttpURLConnection) (new URL(url)
                    .openConnection());

            if (conn == null) {
                HttpFetcher.getTag();
            }


            int responseCode = conn.getResponseCode();
            // HTTP_MULT_CHOICE is 300, so every redirect the connection did not follow and every
            // error status returns null.
            if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                conn.disconnect();
                HttpFetcher.getTag();
                return null;
            }
            InputStream input = conn.getInputStream();
            try {
                int count = 0;
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                while ((count = input.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                data = os.toByteArray();
                os.close();
            } finally {
                input.close();
                conn.disconnect();
            }
            return data;
        }
    }

    /**
     * Returns a constant; the calls in this class ignore the value.
     */
    public static String getTag() {
        return "e.o.a.c.f.i.b.a";
    }
}
