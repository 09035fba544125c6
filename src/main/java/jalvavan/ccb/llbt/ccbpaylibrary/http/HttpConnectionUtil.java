/*
 * Sends a form-encoded POST on a new thread and delivers the result to callback through handler. A
 * caller sets requestUrl, params, requestType and callback, then calls sendAsync. postForm records
 * responseCode and returns the body text, and sendAsync turns these into message 1 (success), 2
 * (failure) or 3 (network error). All request state lives in instance fields that are read when
 * the thread and handler run, so changing them while a request is pending affects that request.
 */
package jalvavan.ccb.llbt.ccbpaylibrary.http;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpConnectionUtil {

    public static HttpConnectionUtil instance;

    public Map<String, String> params;
    public String responseBody;
    public int responseCode = 0;
    public String requestUrl;
    public String requestType;
    public HttpConnecttionBaseV callback;

    //把请求结果分发给回调
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1 is never set by sendAsync, so onSuccess receives 0 in its responseCode
                    // slot and the body as a String.
                    HttpConnectionUtil.this.callback.onSuccess(HttpConnectionUtil.this.requestType, msg.arg1, msg.obj.toString());
                    break;
                case 2:
                    HttpConnectionUtil.this.callback.onFailure(HttpConnectionUtil.this.requestType, msg.obj.toString());
                    break;
                case 3:
                    HttpConnectionUtil.this.callback.onNetworkError(HttpConnectionUtil.this.requestType, msg.obj.toString());
                    break;
                default:
            }
        }
    };

    //发起异步请求
    public void sendAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The outcome is chosen from responseCode, which postForm resets to 0 and then
                    // sets, rather than from whether the body is empty.
                    HttpConnectionUtil.this.responseBody = HttpConnectionUtil.this.postForm(HttpConnectionUtil.this.requestUrl, HttpConnectionUtil.this.params);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg1 = HttpConnectionUtil.this.handler.obtainMessage();
                    msg1.what = 2;
                    msg1.obj = "网络异常";
                    HttpConnectionUtil.this.handler.sendMessage(msg1);
                }
                // responseCode holds what postForm set for this request.
                // 200 means success with the body, 500 means failure with the error body, and
                // anything else is a network error.
                if (HttpConnectionUtil.this.responseCode == 200) {
                    Message msg = HttpConnectionUtil.this.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = HttpConnectionUtil.this.responseBody;
                    HttpConnectionUtil.this.handler.sendMessage(msg);
                } else if (HttpConnectionUtil.this.responseCode == 500) {
                    Message msg2 = HttpConnectionUtil.this.handler.obtainMessage();
                    msg2.what = 2;
                    msg2.obj = HttpConnectionUtil.this.responseBody;
                    HttpConnectionUtil.this.handler.sendMessage(msg2);
                } else {
                    Message msg3 = HttpConnectionUtil.this.handler.obtainMessage();
                    msg3.what = 3;
                    msg3.obj = "网络异常";
                    HttpConnectionUtil.this.handler.sendMessage(msg3);
                }
            }
        }).start();
    }

    //发起网络连接
    public String postForm(String address, Map<String, String> params) {
        URL url = null;
        HttpURLConnection cn = null;
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        // Resetting to 0 first means a failed attempt cannot reuse the previous request's 200 or
        // 500.
        this.responseCode = 0;
        try {
            url = new URL(address);
            cn = (HttpURLConnection) url.openConnection();
            cn.setRequestMethod("POST");
            cn.setConnectTimeout(8000);
            cn.setReadTimeout(8000);
            cn.setDoOutput(true);//设置请求为可输出状态
            cn.setDoInput(true);//设置请求为可输入状态
            cn.setUseCaches(false);//设置请求不使用缓存
            cn.setInstanceFollowRedirects(true);//设置请求允许重定向
            cn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");//设置请求消息头

            DataOutputStream dos = new DataOutputStream(cn.getOutputStream());
            StringBuilder content = new StringBuilder();//构建请求参数
            // Values are URL-encoded as UTF-8 but keys are not, and each pair ends with "&". For
            // example, {pyOrdrNo: "A 1"} gives "pyOrdrNo=A+1&". HashMap order is unspecified, and
            // a null value throws inside encode, which is caught below as code 0.
            for (String key : params.keySet()) {
                content.append(key + "=" + URLEncoder.encode(params.get(key), "UTF-8") + "&");
            }
            dos.writeBytes(content.toString());//把请求参数发送给服务器
            dos.flush();
            dos.close();
            InputStream ins;
            // A 200 reads the normal stream and a 500 reads the error stream. A 400 sets code 400
            // with no reader, and any other code leaves 0, so both of those end as network errors
            // in sendAsync.
            if (cn.getResponseCode() == 200) {//如果服务器正常响应，则读取服务器返回来的数据
                this.responseCode = 200;
                ins = cn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(ins));
            } else if (cn.getResponseCode() == 500) {
                this.responseCode = 500;
                cn.toString();
                cn.getErrorStream().toString();
                ins = cn.getErrorStream();
                reader = new BufferedReader(new InputStreamReader(ins));
                reader.toString();
            } else {
                if (cn.getResponseCode() == 400) {
                    this.responseCode = 400;
                }
            }

            String line;
            if (reader != null) {
                // Lines are joined with no separator, so line breaks in the body are dropped.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                System.out.println(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a timeout after the 8-second limits, forces code 0. The
            // body returned is then whatever had been read so far, often "".
            this.responseCode = 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (cn != null) {
                cn.disconnect();
            }
        }
        return response.toString();
    }
}
