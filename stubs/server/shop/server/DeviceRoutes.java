package shop.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's devices: the list with the current one marked, bind (or report) a device by
 * its code (a device nobody has bound yet), choose the current one, unbind, and whether a sku fits a device.
 */
final class DeviceRoutes {

    private final ShopServer server;

    private DeviceRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        DeviceRoutes r = new DeviceRoutes(server);
        server.route("/api/device/mine", r::mine);
        server.route("/api/device/bind", r::bind);
        server.route("/api/device/report", r::bind);
        server.route("/api/device/choose", r::choose);
        server.route("/api/device/unbind", r::unbind);
        server.route("/api/device/fits-sku", r::fitsSku);
    }

    /** The user's devices as {rows: [{deviceCode, deviceName, deviceImg, choice, ...}], total}. */
    private Object mine(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        List<JSONObject> rows = new ArrayList<>();
        for (Object d : server.list("devices")) {
            JSONObject device = (JSONObject) d;
            if (user.getString("userCode").equals(device.getString("userCode"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(device);
                row.put("deviceImg", device.getString("coverUrl"));
                row.put("choice", device.getString("deviceCode").equals(user.getString("currentDevice")));
                rows.add(row);
            }
        }
        return ShopServer.page(rows, 1, rows.size()).fluentPut("success", true).fluentPut("sysRecode", "success");
    }

    private JSONObject ownDevice(ShopServer.Request req) {
        JSONObject device = server.findBy("devices", "deviceCode", req.param("deviceCode"));
        return device != null && ShopServer.requireUser(req).getString("userCode").equals(device.getString("userCode")) ? device : null;
    }

    /** POST deviceCode (, skuNo): binds the device to the user; with skuNo the sku must fit it. */
    private Object bind(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject device = server.findBy("devices", "deviceCode", req.param("deviceCode"));
        if (device == null) {
            return ShopServer.failure("设备编码不存在");
        }
        if (device.getString("userCode") != null) {
            return ShopServer.failure(user.getString("userCode").equals(device.getString("userCode")) ? "设备已关联" : "设备已被其他用户关联");
        }
        if (req.param("skuNo") != null && !fits(device, req.param("skuNo"))) {
            return ShopServer.failure("该商品不适用于此设备");
        }
        device.put("userCode", user.getString("userCode"));
        return ShopServer.success(null).fluentPut("msg", "关联成功");
    }

    /** POST deviceCode: the user's device becomes the current one. */
    private Object choose(ShopServer.Request req) {
        JSONObject device = ownDevice(req);
        if (device == null) {
            return ShopServer.failure("设备不存在");
        }
        req.user.put("currentDevice", device.getString("deviceCode"));
        return ShopServer.success(null).fluentPut("msg", "切换成功");
    }

    /** POST deviceCode: the user's device is no longer bound to anyone. */
    private Object unbind(ShopServer.Request req) {
        JSONObject device = ownDevice(req);
        if (device == null) {
            return ShopServer.failure("设备不存在");
        }
        device.put("userCode", null);
        if (device.getString("deviceCode").equals(req.user.getString("currentDevice"))) {
            req.user.remove("currentDevice");
        }
        return ShopServer.success(null).fluentPut("msg", "解除关联成功");
    }

    /** POST deviceCode, skuNo: success when the sku's goods fit the device's model. */
    private Object fitsSku(ShopServer.Request req) {
        JSONObject device = server.findBy("devices", "deviceCode", req.param("deviceCode"));
        if (device == null) {
            return ShopServer.failure("设备编码不存在");
        }
        return req.param("skuNo") == null || fits(device, req.param("skuNo")) ? ShopServer.success(null)
                : ShopServer.failure("该商品不适用于此设备");
    }

    private boolean fits(JSONObject device, String skuNo) {
        for (Object g : server.list("goods")) {
            for (Object s : ((JSONObject) g).getJSONArray("skus")) {
                if (skuNo.equals(((JSONObject) s).getString("skuNo"))) {
                    return device.getString("classtreeCode").equals(((JSONObject) g).getString("classtreeCode"));
                }
            }
        }
        return false;
    }
}
