/*
 * Declares four cart network operations: fetch, delete goods, submit order and update. Each one
 * takes an Android context, a map of request parameters and a listener that receives the outcome.
 */
package com.selbelia.comp.module.shoppingcar.networrequest;

import android.content.Context;

import com.selbelia.comp.module.network.callback.INetworRequestListener;

import java.util.HashMap;

/**
 * The cart requests: list, delete, submit and update.
 */
public interface INcarModel {
    void fetchCart(Context context, HashMap<String, Object> params, INetworRequestListener listener);

    void deleteGoods(Context context, HashMap<String, Object> params, INetworRequestListener listener);

    void submitOrder(Context context, HashMap<String, Object> params, INetworRequestListener listener);

    void updateCart(Context context, HashMap<String, Object> params, INetworRequestListener listener);
}
