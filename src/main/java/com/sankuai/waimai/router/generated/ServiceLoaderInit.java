/*
 * Fills the router's ServiceLoader in a single static init call, each entry mapping an interface
 * to a key string and an implementation class. Two kinds of entry are mixed. Route classes are
 * registered under IUriAnnotationInit with a generated class name as key, and services are
 * registered under their API interfaces with path-like keys. Several interfaces get more than one
 * implementation, and some key strings appear under more than one interface.
 */
package com.sankuai.waimai.router.generated;

import app.login.service.LoginService;
import app.api.service.ApkDownloadService;
import app.api.service.CheckService;
import app.api.service.DefaultService;
import app.api.service.LocationService;
import app.api.service.ScanCodeService;
import app.api.service.ShareService2;
import app.api.service.SwitchService;
import app.api.service.UtilService;
import app.api.service.HybridPageService;
import app.router.MainBoxServiceImpl;
import app.pay.service.PayRouterService;
import app.service.apkdownload.ApkDownloadServiceImpl;
import app.service.apkdownload.CheckServiceImpl;
import app.config.ConfigServiceImpl;
import app.service.defaults.DefaultServiceImpl;
import app.deviceid.DeviceIdServiceImpl;
import app.hybrid.HybridPageHelper;
import app.service.location.LocationServiceImpl;
import app.service.scancode.ScanCodeServiceImpl;
import app.service.share.ShareServiceImpl;
import app.share.wechat.WechatShare;
import e.o.a.c.o.service.ShoppingUiServiceImpl;
import app.web.service.DeviceTabProvider;
import app.web.service.DiscoverTabProvider;
import app.web.service.FragmentWebAliasService;
import app.web.service.RequestInfoService;
import app.web.service.WebFragmentService;
import app.web.service.WebViewService;
import app.shop.api.IWebViewService;
import app.shop.api.ApiHolder;
import app.shop.api.ApiListeners;
import app.shop.api.ShoppingUiService;
import app.shop.api.MainBoxService;
import app.shop.api.RequestInfoApi;
import app.shop.callback.PushSwitchService;
import app.push.service.PushSwitchServiceImpl;
import app.shop.login.ILoginService;
import app.shop.misc.WechatShareService;
import app.shop.tab.TabProvider;
import app.mine.router.MineTabConfigService;
import app.tab.MainEngineTabService;
import app.home.router.HomeTabProvider;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;
import app.route.AssociateRoute;
import app.route.CartRoute;
import app.route.CategoryRoute;
import app.route.DetailRoute;
import app.route.DeviceFenceRoute;
import app.route.ExclusiveShopRoute;
import app.route.LoginRoute;
import app.route.MachineRoutes;
import app.route.MainBoxRoute;
import app.route.MineRoute;
import app.route.SearchRoute;

/**
 * Registers the router's service implementations and URI annotation initializers.
 */
public class ServiceLoaderInit {

    /**
     * Each call passes an interface, a key string, an implementation class and a boolean. Entries
     * keyed by IUriAnnotationInit.class pass false, and every other entry passes true.
     */
    public static void init() {
        // For route entries the key is a fully qualified name in the generated package, distinct
        // for each route class, and the route class itself is passed as the implementation.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_6ba6d41c35af5c29a28f5b6ad2a2a4f5", AssociateRoute.class, false);
        ServiceLoader.put(ScanCodeService.class, "/compshopping/framework/service/scancode", ScanCodeServiceImpl.class, true);
        ServiceLoader.put(ApkDownloadService.class, "/compshopping/framework/service/apkdownload", ApkDownloadServiceImpl.class, true);
        ServiceLoader.put(SwitchService.class, "/compshopping/framework/service/config", ConfigServiceImpl.class, true);
        // UtilService is bound to DeviceIdServiceImpl under a deviceId key, and SwitchService
        // above to ConfigServiceImpl under a config key, so interface names and keys do not line
        // up.
        ServiceLoader.put(UtilService.class, "/compshopping/framework/service/deviceId", DeviceIdServiceImpl.class, true);
        // DefaultService and CheckService both use the key "/default", as two registrations under
        // different interfaces.
        ServiceLoader.put(DefaultService.class, "/default", DefaultServiceImpl.class, true);
        ServiceLoader.put(CheckService.class, "/default", CheckServiceImpl.class, true);
        ServiceLoader.put(LocationService.class, "/compshopping/framework/service/location", LocationServiceImpl.class, true);
        ServiceLoader.put(ShareService2.class, "/compshopping/framework/service/share", ShareServiceImpl.class, true);
        // HybridPageService is served by HybridPageHelper under the hybrid path. WechatShare is
        // registered separately under WechatShareService further down.
        ServiceLoader.put(HybridPageService.class, "/compshopping/framework/service/hybrid", HybridPageHelper.class, true);
        // TabProvider gets five implementations (device, discover, home, user, norlaro), told
        // apart only by their keys. Some keys start with "/cpshopping" and others with
        // "/compshopping", and these are distinct strings.
        ServiceLoader.put(TabProvider.class, "/cpshopping/service/tab/web/device", DeviceTabProvider.class, true);
        ServiceLoader.put(TabProvider.class, "/cpshopping/service/tab/web/discover", DiscoverTabProvider.class, true);
        ServiceLoader.put(IWebViewService.class, "/compshopping/framework/service/web/web_view", WebViewService.class, true);
        // ApiHolder here and ApiListeners two lines below share the key
        // "/compshopping/framework/service/fragment/web" but map to different implementation
        // classes.
        ServiceLoader.put(ApiHolder.class, "/compshopping/framework/service/fragment/web", WebFragmentService.class, true);
        ServiceLoader.put(RequestInfoApi.class, "/compshopping/framework/service/web/request_info", RequestInfoService.class, true);
        ServiceLoader.put(ApiListeners.class, "/compshopping/framework/service/fragment/web", FragmentWebAliasService.class, true);
        ServiceLoader.put(PushSwitchService.class, "/compshopping/domain/service/pushswitch", PushSwitchServiceImpl.class, true);
        ServiceLoader.put(MainBoxService.class, "/compshopping/framework/service/main_box", MainBoxServiceImpl.class, true);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_229e5042d31fbb7f39b197ca6cc3e3a7", LoginRoute.class, false);
        // Third TabProvider entry; unlike the device and discover entries, its key uses the
        // "/compshopping/framework" prefix.
        ServiceLoader.put(TabProvider.class, "/compshopping/framework/service/tab/home", HomeTabProvider.class, true);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_96984de05e087dce55954c511108d4c6", MainBoxRoute.class, false);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_5ef5de6ede918f9ec943d843b9a947b3", CategoryRoute.class, false);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_b460ca77b307aa93000ab03ea1c14838", MachineRoutes.class, false);
        ServiceLoader.put(ShoppingUiService.class, "/compshopping/framework/service/ui", ShoppingUiServiceImpl.class, true);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_427565597c92a4f78fceb474583eff03", DetailRoute.class, false);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_bcd5ef6c0440015e3abd7b5ab4c77a9d", ExclusiveShopRoute.class, false);
        // WechatShareService uses a "/cpshopping/service" key, like the login entry below, not the
        // "/compshopping/framework" form that most services use.
        ServiceLoader.put(WechatShareService.class, "/cpshopping/service/wechat", WechatShare.class, true);
        // Eleven IUriAnnotationInit entries appear in all, interleaved with the service entries
        // rather than grouped by kind.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_cfed57695e77043fece80c0fda96c24", SearchRoute.class, false);
        // This LoginService is the app's login page service (app.login.service), looked up under
        // ILoginService.
        ServiceLoader.put(ILoginService.class, "/cpshopping/service/login", LoginService.class, true);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_786dd9468845c71c9f8d9f49d21b5443", MineRoute.class, false);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_5cbf4c0f7172f2da9dd423d7b7f6853e", DeviceFenceRoute.class, false);
        // The user tab is served by MineTabConfigService, whose class name does not follow the
        // TabProvider naming of the device, discover and home entries.
        ServiceLoader.put(TabProvider.class, "/compshopping/framework/service/tab/user", MineTabConfigService.class, true);
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_22c50769f828a3befa78bcd2672bec26", CartRoute.class, false);
        // The keys ending in home, user and norlaro share the
        // "/compshopping/framework/service/tab/" prefix.
        ServiceLoader.put(TabProvider.class, "/compshopping/framework/service/tab/norlaro", MainEngineTabService.class, true);
        // HuiPayApi is named with its full package instead of an import, and PayRouterService from
        // the pay package implements it.
        ServiceLoader.put(app.api.service.HuiPayApi.class, "/compshopping/framework/service/huipay", PayRouterService.class, true);
    }
}
