/*
 * Runs one HTTP fetch per call on a new thread and reports the outcome back through a Handler, so
 * results arrive on that handler's looper thread. Type 5 fetches raw bytes and sends them under
 * "imgdata". Any other type performs an HTTPS GET and sends the body text under "result". Each
 * message uses the type as its what. A caught exception sends an empty message with no data
 * bundle.
 */
package com.selbelia.comp.module.login.wxapi.uikit;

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

/**
 * 下载管理器
 * 1. 创建一个下载 handler1
 * 2. 启动下载线程 传递参数 1.url 2. handler1
 * 3. 处理数据
 */

public class NetworkUtil {

    /**
     * Returns at once without waiting. The handler must be non-null, because every outcome is
     * delivered through it.
     */
    public static void startDownload(Handler handler,String url,int type){
        DownloadThread downloadThread = new DownloadThread(handler,url,type);
        downloadThread.start();
    }


    /**
     * 下载线程
     * */
    public static class DownloadThread extends Thread{
        public Handler handler;
        public String url;
        public int type;

        public DownloadThread(Handler handler,String url,int type){
            this.handler = handler;
            this.url = url;
            this.type = type;
        }

        /**
         * Calling getResponseCode opens the connection. A status of 300 or more gives null instead
         * of bytes.
         */
        public static byte[] fetchBytes(String url) throws IOException {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();

            // 判断请求Url是否成功
            if (300 <= httpURLConnection.getResponseCode()) {
                // The early return comes before the try block, so this disconnect is the only
                // cleanup on that path.
                httpURLConnection.disconnect();
                return null;
            }

            InputStream inputStream = null;
            try {
            inputStream = httpURLConnection.getInputStream();
            byte[] bytes = new byte[1024];
            int len = 0;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


            // read can return fewer than 1024 bytes. Only len bytes are copied each pass; for
            // example, 2500 bytes might arrive as 1024, 1024 and 452.
            while ((len = inputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, len);
            }

            byte[] imgdata = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();

            return imgdata;
            } finally {
                // Runs after a successful read or an IOException, closing the stream and then
                // dropping the connection.
                if (inputStream != null) {
                    inputStream.close();
                }
                httpURLConnection.disconnect();
            }
        }

        @Override
        public void run() {
            // 类型 5：下载图片字节
            if(type == 5){
                // IOExceptions from fetchBytes, including malformed URLs, fall into the catch
                // below.
                try {
                    byte[] res = fetchBytes(url);
                    Message message = Message.obtain();
                    message.what = type;
                    Bundle data = new Bundle();
                    data.putByteArray("imgdata",res);
                    message.setData(data);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // A failure sends a message with no imgdata, as a status of 300 or above does.
                    e.getMessage();
                    handler.sendEmptyMessage(type);
                }
            }else{
                // Any type other than 5 takes this text path.
                HttpsURLConnection httpsURLConnection = null;
                try {
                    URL url1 = new URL(url);
                    // The cast needs an https URL. A plain http URL throws here and is reported
                    // below as a failure.
                    httpsURLConnection = (HttpsURLConnection) url1.openConnection();
                    httpsURLConnection.setAllowUserInteraction(false);
                    // Redirects are followed, so the status checked below belongs to the final
                    // response.
                    httpsURLConnection.setInstanceFollowRedirects(true);
                    httpsURLConnection.setRequestMethod("GET");
                    httpsURLConnection.connect();
                    int responseCode = httpsURLConnection.getResponseCode();
                    // Any status other than 200 sends a message with no result.
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = httpsURLConnection.getInputStream();
                        // ISO-8859-1 maps each byte to one char, so a UTF-8 body is not decoded. A
                        // three-byte UTF-8 character arrives as three chars. The reader buffer is
                        // 8 chars.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                        StringBuilder stringBuilder = new StringBuilder();
                        String string;
                        try {
                        while ((string = bufferedReader.readLine()) != null) {
                            // readLine strips line terminators and each line gets "\n" back, so
                            // "a\r\nb" becomes "a\nb\n".
                            stringBuilder.append(string + "\n");
                        }
                        } finally {
                            // Closing the reader also closes the underlying connection input
                            // stream.
                            bufferedReader.close();
                        }
                        String result = stringBuilder.toString();

                        Message message = Message.obtain();
                        message.what = type;
                        Bundle data = new Bundle();
                        data.putString("result",result);
                        message.setData(data);
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(type);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    handler.sendEmptyMessage(type);
                } finally {
                    // Disconnects on every path, including a non-200 status and an exception after
                    // the connection opened.
                    if (httpsURLConnection != null) {
                        httpsURLConnection.disconnect();
                    }
                }
            }

        }
    }
}
