package app.deviceid;

import com.sankuai.waimai.router.annotation.RouterService;

import app.api.service.UtilService;

/**
 * 获取设备id
 */
@RouterService(interfaces = UtilService.class, key = "/compshopping/framework/service/deviceId", singleton = true)
public class DeviceIdServiceImpl implements UtilService {
}
