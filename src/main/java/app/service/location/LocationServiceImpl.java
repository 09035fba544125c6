package app.service.location;

import com.sankuai.waimai.router.annotation.RouterService;

import app.api.service.LocationService;

/**
 * 定位服务
 */
@RouterService(interfaces = LocationService.class, key = "/compshopping/framework/service/location", singleton = true)
public class LocationServiceImpl implements LocationService {
}
