/*
 * Runs startup work for an Application. In any process where the login service resolves, it
 * restores saved user info into LoginEnvironment. In the main process it also installs a user
 * center, may fetch login info over the network, and hooks hybrid activity lifecycle callbacks.
 * The lifecycle hooks below init have empty bodies.
 */
package com.selbelia.comp.module.shoppoing.launcher;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import app.util.AppUtils2;
import com.selbelia.comp.module.framework.hybrid.HybridLauncherService;
import com.selbelia.comp.module.hal.service.SanyHybridLauncherService;
import com.selbelia.comp.module.login.router.LoginService;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.shoppoing.launcher.starter.ConfigStarter;
import com.selbelia.comp.module.shoppoing.launcher.user.UCenterImpl;
import com.selbelia.comp.shopping.module.domainservice.login.INewLoginService;
import com.selbelia.comp.shopping.module.domainservice.login.LoginEnvironment;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import shared.common.app.module.launcher.boot.callback.StartupCallback;
import shared.common.app.module.login.request.LoginNetworkListener;
import shared.common.app.module.hybrid.lifecycle.HybridLifecycleCallbacks;

/**
 * <p>
 * 描述：DelegationApplication
 */
public class DelegationApplication {
    public Application application;

    public DelegationApplication(Application application) {
        this.application = application;
    }

    public void init() {
        ConfigStarter starter = new ConfigStarter();
        // Checked first because the second block runs only in the app's main process; the same
        // ConfigStarter is later handed to the startup callback.
        boolean isMainProcess = starter.startHelper.isMainProcess(application);

        //业务初始化
        PayService.application = application;

		// Restoring user info needs the login service; if the router returns none,
		// LoginEnvironment.userInfo is left as it was.
		INewLoginService login = AppUtils2.getService(INewLoginService.class, "/cpshopping/service/login");
        if (login!=null){
            LoginService loginImpl = (LoginService) login;
            // Reads the JSON string saved under per_user_model in the userinfo preferences; a
            // missing entry yields an empty string.
            String per_user_model = application.getSharedPreferences("userinfo",0).getString("per_user_model","");
            PayService.log("TAG===", per_user_model);
            UserInfo userInfo = new UserInfo();
            // For an empty saved value the blank UserInfo built above is kept instead of parsing,
            // so an empty string never reaches the JSON parser.
            if (!TextUtils.isEmpty(per_user_model)) {
                userInfo = JSON.parseObject(per_user_model, UserInfo.class);
            }
            LoginEnvironment.userInfo = userInfo;
        }

        if (isMainProcess) {
            //主进程初始化
            PayService.userCenter = new UCenterImpl();

            // The login info request is sent only when PayService reports that a login request is
            // needed and the login service resolves.
            if (PayService.shouldRequestLogin()) {
				INewLoginService loginService = AppUtils2.getService(INewLoginService.class, "/cpshopping/service/login");
				if (loginService != null) {
                    // The callback wraps the starter, and LoginNetworkListener receives it
                    // together with the login service to handle the GET response from
                    // Gateway.loginInfoUrl.
                    StartupCallback callback = new StartupCallback(starter);
                    LoginService loginServiceImpl = (LoginService) loginService;
                    SanyNetworkRequest request = new SanyNetworkRequest();
                    request.method = "get";
                    request.context = application;
                    request.url = Gateway.loginInfoUrl;
                    SanyNetworkServiceImp.Holder.INSTANCE.request(request, new LoginNetworkListener(loginServiceImpl, callback, application));
                }
            }
			
			 //初始化混合服务
            HybridLauncherService hybridService = (HybridLauncherService) AppUtils2.getService(SanyHybridLauncherService.class, "/compshopping/framework/service/hybrid");
            // Lifecycle callbacks are registered only when the hybrid service is found; otherwise
            // activities get no hybrid hooks.
            if (hybridService != null) {
                application.registerActivityLifecycleCallbacks(new HybridLifecycleCallbacks(hybridService));
            }
        }

    }



    /**
     * This and the hooks below have empty bodies, so calling them has no effect.
     */
    public void onStart() {
    }

    public void onStop() {
    }


    public void onPause() {

    }

    public void onDestroy() {

    }
}
