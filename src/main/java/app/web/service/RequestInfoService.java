package app.web.service;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.RequestInfoApi;

/**
 * request info service
 * <p>
 */
@RouterService(
        interfaces = RequestInfoApi.class,
        key = "/compshopping/framework/service/web/request_info",
        singleton = true)
public class RequestInfoService implements RequestInfoApi {
}
