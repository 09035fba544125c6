/*
 * Requests the class-tree page data. It sends a POST to CLASS_TREE_URL with an empty header map
 * and a body whose classtreeParentcode is "-1", through the shared requester. The caller's
 * callback is wrapped in PageDataCallback, so its results arrive on the main thread.
 */
package app.pagedata;

import android.content.Context;

import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.pagedata.source.DataSource2;

import java.util.HashMap;

public class PageDataLoader implements DataSource2 {
  public Context context;

  public PageDataLoader(Context context) {
    this.context = context;
  }

  public void requestPageData(StringCallback callback) {
    RequestParams requestParams = new RequestParams();
    HashMap<String, Object> params = new HashMap<>();
    HashMap<String, Object> header = new HashMap<>();
    params.put("classtreeParentcode", "-1");
    requestParams.context = context;
    requestParams.heads = header;
    requestParams.bodys = params;
    requestParams.type = "post";
    requestParams.url = ApiUrls.CLASS_TREE_URL;
    NetworkRequesterImpl.getInstance().sendRequest(requestParams, new PageDataCallback(this, callback));
  }
}
