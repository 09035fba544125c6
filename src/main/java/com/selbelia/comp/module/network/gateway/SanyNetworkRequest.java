package com.selbelia.comp.module.network.gateway;

import android.content.Context;

import java.util.HashMap;

/**
 * Title: SanyNetworkRequest 网络请求类实体类
 */

public class SanyNetworkRequest {
    //请求上下文
    public Context context;
    //请求方法
    public String method;
    //请求地址
    public String url;
    //参数
    public HashMap<String, Object> params;
    //头部
    public HashMap<String, Object> headers;

}
