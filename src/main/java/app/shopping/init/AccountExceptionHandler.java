/*
 * Handles the account-exception push message, which ShoppingInitializer registers under type "1".
 * It parses the message as JSON, and if a user is logged in it logs them out through the login
 * service and opens the home page on the device tab. It then shows a yes/no dialog that can't be
 * dismissed by tapping outside, with the message's "msg" field as its subtitle. Either button, or
 * a user who was not logged in from the start, leads to the login page.
 */
package app.shopping.init;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.api.listener.PushMessageListener;
import app.util.AppUtils2;
import app.device.ui.dialog.CommonDialog;
import app.device.ui.dialog.CommonDialogListener;
import e.o.a.c.o.router.RouterNavigator;
import app.route.ToastUtils2;
import app.login.service.LoginService;
import app.shop.login.ILoginService;

import java.util.HashMap;
import app.util.CollectionUtils;

/**
 * 账号异常
 */
public class AccountExceptionHandler implements PushMessageListener {

    public final Context context;

    /**
     * The registrar argument is accepted but not stored; only the context is kept for logout and
     * navigation.
     */
    public AccountExceptionHandler(DeviceRegistrar registrar, Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(String message) {
        ILoginService loginApi = AppUtils2.findService(ILoginService.class, "/cpshopping/service/login");
        //获取推送message
        JSONObject msg = JSON.parseObject(message);
        //如果用户没有登录不做处理，跳转到登录页
        if (ToastUtils2.isLoggedIn()) {
            // Logout and the home-page jump run only when the login service is found, while the
            // dialog below is shown for any logged-in user.
            if (loginApi != null) {
                LoginService loginService = (LoginService) loginApi;
                //退出登录
                loginService.logout(context);
                HashMap<String, Object> params = new HashMap<>();
                params.put("KEY_FRAGMENT_ID", "compshopping/main/tab/web_device");
                RouterNavigator.openPageWithParams(context, "cpshopping://home/homepage", params, 2);
            }

            // The dialog is built on the top activity rather than the stored context, since a
            // dialog needs an activity window.
            CommonDialog dialog = new CommonDialog(CollectionUtils.getTopActivity());
            dialog.setCancelText("否");
            dialog.setConfirmText("是");
            dialog.setTitleText("账号异常");
            dialog.setSubtitleText(msg.getString("msg"));
            dialog.setListener(new CommonDialogListener() {
                @Override
                public void onConfirm() {
                    RouterNavigator.openPage(context, "cpshopping://login/loginpage", 2);
                }

                @Override
                public void onCancel() {
                    RouterNavigator.openPage(context, "cpshopping://login/loginpage", 2);
                }
            });
            dialog.bindContent();
            dialog.setCanceledOnTouchOutside(false);  //点外面不能取消
            dialog.show();
        } else {
            RouterNavigator.openPage(context, "cpshopping://login/loginpage", 2);
        }
    }

}
