/*
 * Handles item clicks and network callbacks for the home page activity; the constructor builds a
 * HomeModel from the activity.
 */
package com.selbelia.comp.shopping.home.controller;

import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.shopping.home.HomePageActivity;
import com.selbelia.comp.shopping.home.model.HomeModel;
import com.selbelia.comp.shopping.home.network.INetworkRequest;

public class HomePageActivityController implements CallBack,
        INetworRequestListener {
    public final String TAG = HomePageActivityController.class.getName();
    public HomePageActivity activity;

    public INetworkRequest networkRequest;

    public HomePageActivityController(HomePageActivity activity) {
        this.activity = activity;
        networkRequest = new HomeModel(activity);
    }

    @Override
    public void onFailure(String result) {
        if (activity.adapter != null) {

        }
    }

    @Override
    public void onClickPosition(int position) {
        // The position argument is ignored; each click jumps to the same goods detail scheme.
        SchemeJumpimp.InstanceHolder.INSTANCE.jump(activity, "cpshopping://goods/detail", 2);
    }

    @Override
    public void onFailureWithCode(String msg, int httpStatus) {
        // The toast joins message and status with no separator, so "timeout" with 504 shows
        // "timeout504".
        PayService.logError(TAG, msg);
        PayService.showToast(activity, msg + httpStatus);
    }
}
