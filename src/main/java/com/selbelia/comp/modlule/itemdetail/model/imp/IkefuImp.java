/*
 * Fetches customer-service details for a member. It builds a GET request with a fixed User-Agent
 * header and the member code as its only parameter. It logs both maps as JSON under this class's
 * interface name, then sends the request through the shared network service. The callback reposts
 * failures to the main handler. Callers use the single instance from InstanceHolder.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.model.CustomerService;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;

import java.util.HashMap;

public class IkefuImp implements CustomerService {
  public static class InstanceHolder {
    public static final IkefuImp instance = new IkefuImp();
  }

  private IkefuImp() {
  }

  /**
   * Log tag; it holds the CustomerService interface's name, not IkefuImp's.
   */
  public String className = CustomerService.class.getName();

  public void getCustomerService(Context context, String memberCode, INetworRequestListener iNetworRequestListener) {

    HashMap<String, Object> headers = new HashMap<>();
    HashMap<String, Object> mPrams = new HashMap<>();
    headers.put("User-Agent", "CompShopping");
    mPrams.put("memberCode", memberCode);

    SanyNetworkRequest networkRequest = new SanyNetworkRequest();
    // 2.封装请求头
    // 3.封装GET请求
    networkRequest.context = context;
    networkRequest.headers = headers;
    networkRequest.params = mPrams;
    networkRequest.method = "get";
    // 4.设置你发请求的baseurl
    String url = Gateway.CUSTOMER_SERVICE_URL;
    // 5.设置请求地址
    networkRequest.url = url;

    // Serialized just before sending, so the log shows the maps as built here.
    PayService.log(className, JSON.toJSONString(headers));
    PayService.log(className, JSON.toJSONString(mPrams));

    // 6.发送请求
    SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(networkRequest, new IkefuCallback(this, iNetworRequestListener));
  }
}
