/*
 * Builds and posts one page of the goods search from the fields the caller sets: keyword, sort,
 * page, category code and selected property filters. The raw response text goes to a callback
 * through the main handler. A volatile loading flag drops calls made while a request is in flight.
 * A loading dialog is shown only for the first page and is dismissed on either outcome.
 */
package app.search.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;

import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSearchRequest {
  
  public Context context;
  public String sortField;
  public boolean ascending = true;
  
  public String keyword;
  public ArrayMap<String, List<String>> selectedProperties;
  public int page;
  /**
   * Set when a request starts and cleared in the network callback before the result is posted, so
   * a new call can begin before the caller's callback has run.
   */
  public volatile boolean loading;
  public String classtreeCode;
  public GoodsSearchRequest(Context context) {
    this.context = context;
  }
  
  public void requestGoods(final StringCallback callback) {
    if (loading) return;
    loading = true;
    // Only the first page shows the blocking dialog, and that step needs context to be a
    // FragmentActivity; later pages load without it.
    if(page==1){
      NewLoadingDialog.showDialog((FragmentActivity) context, ((FragmentActivity) context));
    }
    RequestParams requestParams = new RequestParams();
    HashMap<String, Object> headMap = new HashMap<>();
    HashMap<String, Object> bodyMap = new HashMap<>();
    bodyMap.put("order", ascending ? "asc" : "desc");
    bodyMap.put("bizType", "goods");
    bodyMap.put("page", page);
    bodyMap.put("goodsType", "08");
    bodyMap.put("rows", "20");
    bodyMap.put("searchParam", keyword);
    bodyMap.put("sortField", sortField);
    if(!TextUtils.isEmpty(classtreeCode)){
      bodyMap.put("classtreeCode", classtreeCode);
    }

    JSONObject properties = new JSONObject();
    // Only properties with a non-empty value list are sent. The selectedProperties key is still
    // sent, as an empty object, when nothing is selected.
    if (selectedProperties != null && selectedProperties.size() > 0) {
      try {
        final int size = selectedProperties.size();
        for (int i = 0; i < size; i++) {
          List<String> values = selectedProperties.valueAt(i);
          if (!CollectionUtils.isEmpty(values)) {
            properties.put(selectedProperties.keyAt(i), values);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    bodyMap.put("selectedProperties", properties);
    requestParams.heads = headMap;
    requestParams.bodys = bodyMap;
    requestParams.context = context;
    requestParams.type = "post";
    requestParams.url = ApiUrls.goodsSearchUrl;
    NetworkRequesterImpl.getInstance().sendRequest(requestParams, new StringCallback() {
      @Override
      public void onError(String errorMessage, int errorCode) {
        loading = false;
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            NewLoadingDialog.dismissDialog();
            if (callback != null) callback.onError(errorMessage, errorCode);
          }
        });
      }

      @Override
      public void onSuccess(final String responseContent) {
        loading = false;
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            NewLoadingDialog.dismissDialog();
            if (callback != null) callback.onSuccess(responseContent);
          }
        });
      }
    });
  }
}
