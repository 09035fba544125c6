/*
 * Claims a promotion coupon. The given code becomes promotionCode, the request's only parameter,
 * in a POST to the claim-coupon gateway URL with a fixed User-Agent header. Failures come back
 * through ItemCouponCallback on the main handler.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import android.content.Context;

import com.selbelia.comp.modlule.itemdetail.model.IItemCoupon;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;

import java.util.HashMap;

/**
 * Unlike the other request models here, it has no shared holder instance, so callers create their
 * own; it has no fields.
 */
public class ItemCouponImp implements IItemCoupon {

    public void claimItemCoupon(Context context, String code, INetworRequestListener iNetworRequestListener) {

        // 1.封装请求头和参数
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("User-Agent", "CompShopping");

        HashMap<String, Object> mPrams = new HashMap<>();
        // The code is put as given; a null code is not checked here.
        mPrams.put("promotionCode", code);

        SanyNetworkRequest networkRequest = new SanyNetworkRequest();
        // 2.封装请求头


        // 3.封装POST请求
        networkRequest.headers = headers;
        networkRequest.params = mPrams;
        networkRequest.context = context;
        networkRequest.method = "post";
        // 4.设置你发请求的baseurl
        String url = Gateway.CLAIM_COUPON_URL;

        // 5.设置请求地址
        networkRequest.url = url;


        // 6.发送请求
        SanyNetworkServiceImp.SingletonHolder.instance
                .sendRequest(networkRequest, new ItemCouponCallback(this, iNetworRequestListener));
    }
}
