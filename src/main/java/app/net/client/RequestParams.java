/*
 * Mutable holder for one call's inputs: the URL, the type string that picks GET or POST, the
 * header and body maps, and whether a POST body is JSON or a form. NetworkRequesterImpl reads url,
 * type, heads, bodys and isJsonPost. toString prints every field for logging.
 */
package app.net.client;

import android.content.Context;

import java.util.HashMap;

/**
 * http 请求参数
 */
public class RequestParams {

    public Context context;
    public boolean isJsonPost;
    public HashMap<String, Object> bodys;
    public HashMap<String, Object> heads;
    public HashMap<String, Object> params;
    public String type;
    public String url;
    public boolean handleRequestError;

    public RequestParams() {
        // POST bodies are form-encoded unless isJsonPost is set to true.
        this.isJsonPost = false;
    }

    @Override
    public String toString() {
        // The maps are printed in full, including every header value.
        StringBuilder sb = new StringBuilder("SanyNetworkRequest{");
        sb.append("context=").append(context);
        sb.append(", isJsonPost=").append(isJsonPost);
        sb.append(", bodys=").append(bodys);
        sb.append(", heads=").append(heads);
        sb.append(", parametes=").append(params);
        sb.append(", type='").append(type).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", handleRequestError=").append(handleRequestError);
        sb.append('}');
        return sb.toString();
    }
}
