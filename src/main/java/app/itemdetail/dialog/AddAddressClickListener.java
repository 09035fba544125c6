/*
 * Opens the user address list page when the add-address entry in the address picker is tapped,
 * using the picker dialog's context for the router call.
 */
package app.itemdetail.dialog;

import android.content.Context;
import android.view.View;

import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;

/**
 * 添加地址点击事件
 */
public class AddAddressClickListener implements View.OnClickListener {

    public final AddressSelectDialog host;

    public AddAddressClickListener(AddressSelectDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String userAddressListURL = "/paas/bbc-cli-mobile-syzz/index.html#/pages/address/list/index";
        Context context = host.getContext();
        // The path is relative, so it is expanded to a full URL before routing.
        userAddressListURL = ApiUrls.getFullUrl(userAddressListURL);
        // 启动路由导航以导航到用户地址列表页面
        RouterNavigator.openPage(context, userAddressListURL, 1);
    }
}
