package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Electric fences of the signed-in user (create, detail, edit, delete, the user's devices near a
 * point or by name, each marked in or out of the circle) and the device map (devices of a model
 * around a centre point, nearest first). A fence's id is the number in its fenceCode (F0001 is 1);
 * its centre is latitude/longitude, its radius in metres, its devices are deviceCodes.
 */
final class FenceRoutes {

    private final ShopServer server;

    private FenceRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        FenceRoutes r = new FenceRoutes(server);
        server.route("/api/fence/add", r::add);
        server.route("/api/fence/update", r::update);
        server.route("/api/fence/query", r::query);
        server.route("/api/fence/get", r::query);
        server.route("/api/fence/delete", r::delete);
        server.route("/api/fence/search", r::search);
        server.route("/api/fence/devices", r::devices);
    }

    static long idOf(JSONObject fence) {
        return Long.parseLong(fence.getString("fenceCode").substring(1));
    }

    /** Distance in metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private JSONObject ownFence(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        String id = req.param("fenceId", req.param("id"));
        for (Object item : server.list("fences")) {
            JSONObject fence = (JSONObject) item;
            if (user.getString("userCode").equals(fence.getString("userCode")) && String.valueOf(idOf(fence)).equals(id)) {
                return fence;
            }
        }
        return null;
    }

    private List<JSONObject> ownDevices(JSONObject user) {
        List<JSONObject> devices = new ArrayList<>();
        for (Object item : server.list("devices")) {
            JSONObject device = (JSONObject) item;
            if (user.getString("userCode").equals(device.getString("userCode"))) {
                devices.add(device);
            }
        }
        return devices;
    }

    /** The user's fence that holds the device, or null. */
    private JSONObject fenceOf(JSONObject user, String deviceCode) {
        for (Object item : server.list("fences")) {
            JSONObject fence = (JSONObject) item;
            JSONArray codes = fence.getJSONArray("deviceCodes");
            if (user.getString("userCode").equals(fence.getString("userCode")) && codes != null && codes.contains(deviceCode)) {
                return fence;
            }
        }
        return null;
    }

    /** A device row as the fence page reads it, in or out of the circle around lat/lon. */
    private JSONObject deviceRow(JSONObject user, JSONObject device, double lat, double lon, double radius) {
        JSONObject fence = fenceOf(user, device.getString("deviceCode"));
        boolean in = distance(lat, lon, device.getDoubleValue("latitude"), device.getDoubleValue("longitude")) <= radius;
        return new JSONObject(true).fluentPut("deviceCode", device.getString("deviceCode"))
                .fluentPut("deviceName", device.getString("deviceName")).fluentPut("deviceAlias", null)
                .fluentPut("latitude", device.getString("latitude")).fluentPut("longitude", device.getString("longitude"))
                .fluentPut("deviceAddress", device.getString("address")).fluentPut("inFence", in ? 1 : 0)
                .fluentPut("related", fence != null)
                .fluentPut("relatedFenceId", fence == null ? null : idOf(fence))
                .fluentPut("relatedFenceName", fence == null ? null : fence.getString("fenceName"));
    }

    /** deviceNameList arrives as JSON text; its names become the user's device codes. */
    private JSONArray deviceCodes(JSONObject user, String names) {
        JSONArray codes = new JSONArray();
        if (names == null || names.isEmpty() || "null".equals(names)) {
            return codes;
        }
        List<String> list = JSON.parseArray(names, String.class);
        for (JSONObject device : ownDevices(user)) {
            if (list.contains(device.getString("deviceName"))) {
                codes.add(device.getString("deviceCode"));
            }
        }
        return codes;
    }

    /** Applies name, address, "lat,lon", radius and devices from the request to the fence. */
    private String apply(JSONObject user, JSONObject fence, ShopServer.Request req) {
        String latLon = req.param("latLon");
        if (latLon == null || !latLon.contains(",")) {
            return "请选择围栏中心点";
        }
        String[] point = latLon.split(",");
        fence.put("latitude", Double.parseDouble(point[0].trim()));
        fence.put("longitude", Double.parseDouble(point[1].trim()));
        fence.put("fenceName", req.param("fenceName", fence.getString("fenceName")));
        fence.put("address", req.param("fenceAddress", fence.getString("address")));
        fence.put("radius", Long.parseLong(req.param("fenceRadius", "1000")));
        JSONArray codes = deviceCodes(user, req.param("deviceNameList"));
        // a device stays in one fence: it leaves any other fence of the user
        for (Object item : server.list("fences")) {
            JSONArray other = ((JSONObject) item).getJSONArray("deviceCodes");
            if (item != fence && other != null) {
                other.removeAll(codes);
            }
        }
        fence.put("deviceCodes", codes);
        return null;
    }

    private Object add(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        long next = 1;
        for (Object item : server.list("fences")) {
            next = Math.max(next, idOf((JSONObject) item) + 1);
        }
        JSONObject fence = new JSONObject(true).fluentPut("fenceCode", String.format("F%04d", next))
                .fluentPut("userCode", user.getString("userCode")).fluentPut("alarmType", "inout");
        String error = apply(user, fence, req);
        if (error != null) {
            return ShopServer.failure(error);
        }
        server.list("fences").add(fence);
        return ShopServer.codeData(200, next).fluentPut("msg", "创建成功");
    }

    private Object update(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject fence = ownFence(req);
        if (fence == null) {
            return ShopServer.failure("围栏不存在");
        }
        String error = apply(user, fence, req);
        return error != null ? ShopServer.failure(error) : ShopServer.codeData(200, idOf(fence)).fluentPut("msg", "修改成功");
    }

    private Object delete(ShopServer.Request req) {
        JSONObject fence = ownFence(req);
        if (fence == null) {
            return ShopServer.failure("围栏不存在");
        }
        server.list("fences").remove(fence);
        return ShopServer.codeData(200, null).fluentPut("msg", "删除成功");
    }

    /** The fence with its devices, the user's other devices, and an alarm for each of its devices outside it. */
    private Object query(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject fence = ownFence(req);
        if (fence == null) {
            return ShopServer.failure("围栏不存在");
        }
        double lat = fence.getDoubleValue("latitude");
        double lon = fence.getDoubleValue("longitude");
        double radius = fence.getDoubleValue("radius");
        JSONArray codes = fence.getJSONArray("deviceCodes");
        JSONArray related = new JSONArray();
        JSONArray unrelated = new JSONArray();
        JSONArray alarms = new JSONArray();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JSONObject device : ownDevices(user)) {
            JSONObject row = deviceRow(user, device, lat, lon, radius);
            if (codes != null && codes.contains(device.getString("deviceCode"))) {
                related.add(row);
                if (row.getIntValue("inFence") == 0) {
                    alarms.add(new JSONObject(true).fluentPut("deviceName", device.getString("deviceName"))
                            .fluentPut("content", device.getString("deviceName") + " 离开围栏").fluentPut("createTime", now));
                }
            } else {
                unrelated.add(row);
            }
        }
        JSONObject data = new JSONObject(true).fluentPut("id", idOf(fence)).fluentPut("fenceName", fence.getString("fenceName"))
                .fluentPut("fenceRadius", fence.getLongValue("radius"))
                .fluentPut("fenceAddress", fence.getString("address") != null ? fence.getString("address") : fence.getString("fenceName"))
                .fluentPut("latLon", lat + "," + lon).fluentPut("relatedDeviceList", related)
                .fluentPut("unRelatedDeviceList", unrelated).fluentPut("alarmRecordList", alarms);
        return ShopServer.codeData(200, data);
    }

    /** The user's devices marked in or out of the circle lat/lon/fenceRadius, filtered by searchText. */
    private Object search(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        double lat = Double.parseDouble(req.param("lat", "0"));
        double lon = Double.parseDouble(req.param("lon", "0"));
        double radius = Double.parseDouble(req.param("fenceRadius", "1000"));
        String text = req.param("searchText", "");
        JSONArray rows = new JSONArray();
        for (JSONObject device : ownDevices(user)) {
            if (text.isEmpty() || device.getString("deviceName").contains(text)) {
                rows.add(deviceRow(user, device, lat, lon, radius));
            }
        }
        return ShopServer.codeData(200, rows);
    }

    /** Devices of the models in modelList (all devices when none fits), nearest to centralPoint first. */
    private Object devices(ShopServer.Request req) {
        List<String> models = req.param("modelList") == null ? new ArrayList<>() : JSON.parseArray(req.param("modelList"), String.class);
        JSONObject centre = req.param("centralPoint") == null ? new JSONObject() : JSON.parseObject(req.param("centralPoint"));
        double lat = centre.getDoubleValue("latitude");
        double lon = centre.getDoubleValue("longitude");
        List<JSONObject> found = new ArrayList<>();
        for (Object item : server.list("devices")) {
            JSONObject device = (JSONObject) item;
            for (String model : models) {
                if (model != null && (device.getString("classtreeName").contains(model) || device.getString("deviceName").contains(model)
                        || model.equals(device.getString("classtreeCode")))) {
                    found.add(device);
                    break;
                }
            }
        }
        if (found.isEmpty()) {
            for (Object item : server.list("devices")) {
                found.add((JSONObject) item);
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JSONArray rows = new JSONArray();
        for (JSONObject device : found) {
            long metres = Math.round(distance(lat, lon, device.getDoubleValue("latitude"), device.getDoubleValue("longitude")));
            rows.add(new JSONObject(true).fluentPut("deviceName", device.getString("deviceName"))
                    .fluentPut("location", new JSONObject(true).fluentPut("distance", metres)
                            .fluentPut("latitude", device.getString("latitude")).fluentPut("longitude", device.getString("longitude"))
                            .fluentPut("positionTime", now).fluentPut("formattedAddress", device.getString("address"))
                            .fluentPut("sematicDescription", "距中心点" + metres + "米")));
        }
        rows.sort((a, b) -> Long.compare(((JSONObject) a).getJSONObject("location").getLongValue("distance"),
                ((JSONObject) b).getJSONObject("location").getLongValue("distance")));
        return ShopServer.codeData(200, rows);
    }
}
