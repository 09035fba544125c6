package shop.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Endpoints of the "mine" tab: banners, recommended goods, the current device and the device
 * summary, footprint and favourite counts, order counts by state, points.
 */
final class MineRoutes {

    private final ShopServer server;

    private MineRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        MineRoutes r = new MineRoutes(server);
        server.route("/api/mine/banners", r::banners);
        server.route("/api/mine/recommendations", r::recommendations);
        server.route("/api/mine/current-device", r::currentDevice);
        server.route("/api/mine/device-summary", r::deviceSummary);
        server.route("/api/footprint/list", req -> ShopServer.success(r.ownPage(req, "footprints", "footprintType", null)));
        server.route("/api/collect/list", req -> ShopServer.success(r.ownPage(req, "collects", "collectType", req.param("collectTypeStr"))));
        server.route("/api/order/list", r::orders);
        server.route("/api/user/points", req -> ShopServer.success(new JSONObject(true)
                .fluentPut("userCode", ShopServer.requireUser(req).getString("userCode"))
                .fluentPut("pointId", req.user.getIntValue("userId")).fluentPut("pointCount", req.user.getIntValue("points"))));
    }

    /** The mine banners of the seed, each link made full on this server (the page opens it as given). */
    private Object banners(ShopServer.Request req) {
        JSONArray banners = new JSONArray();
        for (Object item : server.list("mineBanners")) {
            JSONObject banner = (JSONObject) ((JSONObject) item).clone();
            banners.add(banner.fluentPut("url", server.getBaseUrl() + banner.getString("url")));
        }
        return ShopServer.codeData(200, new JSONObject().fluentPut("configList", banners));
    }

    private List<JSONObject> own(JSONObject user, String list) {
        List<JSONObject> items = new ArrayList<>();
        for (Object item : server.list(list)) {
            if (user.getString("userCode").equals(((JSONObject) item).getString("userCode"))) {
                items.add((JSONObject) item);
            }
        }
        return items;
    }

    /** POST page, rows: the user's items of the list, of the types in the comma list when given, as {rows, total}. */
    private JSONObject ownPage(ShopServer.Request req, String list, String typeField, String types) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : own(ShopServer.requireUser(req), list)) {
            if (types == null || Arrays.asList(types.split(",")).contains(item.getString(typeField))) {
                items.add(item);
            }
        }
        return ShopServer.page(items, req.intParam("page", 1), req.intParam("rows", 10));
    }

    /**
     * The best sellers that fit the signed-in user's device model (all best sellers otherwise), as
     * {list: [{cmsContlistReDomainList: [{goodsDomainList}]}]}.
     */
    private Object recommendations(ShopServer.Request req) {
        String classtree = req.user == null ? null : req.user.getString("classtreeCode");
        List<JSONObject> goods = new ArrayList<>();
        for (Object g : server.list("goods")) {
            JSONObject row = CatalogRoutes.goodsRow((JSONObject) g);
            if (row.getIntValue("dataState") == 2 && (classtree == null || classtree.equals(row.getString("classtreeCode")))) {
                goods.add(row);
            }
        }
        goods.sort((a, b) -> b.getIntValue("goodsSalesvolume") - a.getIntValue("goodsSalesvolume"));
        goods = goods.subList(0, Math.min(req.intParam("rows", 20), goods.size()));
        JSONObject content = new JSONObject(true).fluentPut("contlistName", "为你推荐").fluentPut("goodsDomainList", goods);
        JSONObject section = new JSONObject(true).fluentPut("conttitleType", "recommendation")
                .fluentPut("cmsContlistReDomainList", Arrays.asList(content));
        return ShopServer.success(null).fluentPut("list", Arrays.asList(section));
    }

    /** The user's current device (else the first) as the mine page shows it: {code:200, data:{deviceName, spartSmallImage, ...}}, data null without devices. */
    private Object currentDevice(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        List<JSONObject> devices = own(user, "devices");
        if (devices.isEmpty()) {
            return ShopServer.codeData(200, null);
        }
        JSONObject device = devices.get(0);
        for (JSONObject d : devices) {
            if (d.getString("deviceCode").equals(user.getString("currentDevice"))) {
                device = d;
            }
        }
        return ShopServer.codeData(200, new JSONObject(true).fluentPut("id", device.getString("deviceCode"))
                .fluentPut("userId", user.getString("userId")).fluentPut("userName", user.getString("userName"))
                .fluentPut("deviceId", device.getString("deviceCode")).fluentPut("deviceName", device.getString("deviceName"))
                .fluentPut("deviceAlias", device.getString("deviceName")).fluentPut("spart", device.getString("classtreeName"))
                .fluentPut("modelId", device.getString("classtreeCode")).fluentPut("spartSmallImage", device.getString("coverUrl"))
                .fluentPut("spartBigImage", device.getString("coverUrl")).fluentPut("currentDevice", "1")
                .fluentPut("deviceStatus", device.getBooleanValue("online") ? "1" : "0"));
    }

    /** Counts of the user's devices: total, online, offline (no audits, managers or blacklisted users are kept). */
    private Object deviceSummary(ShopServer.Request req) {
        List<JSONObject> devices = own(ShopServer.requireUser(req), "devices");
        int online = 0;
        for (JSONObject device : devices) {
            online += device.getBooleanValue("online") ? 1 : 0;
        }
        return ShopServer.codeData(200, new JSONObject(true).fluentPut("totalQuantity", devices.size())
                .fluentPut("onlineQuantity", online).fluentPut("offlineQuantity", devices.size() - online)
                .fluentPut("deviceAuditQuantity", 0).fluentPut("deviceManagerQuantity", devices.size())
                .fluentPut("blackUserQuantity", 0));
    }

    /** POST dataStateStr (comma list), page, rows: the user's orders in those states, with pageTools.recordCount. */
    private Object orders(ShopServer.Request req) {
        List<String> states = Arrays.asList(req.param("dataStateStr", "").split(","));
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : own(ShopServer.requireUser(req), "orders")) {
            if (req.param("dataStateStr") == null || states.contains(order.getString("dataState"))) {
                orders.add(order);
            }
        }
        JSONObject page = ShopServer.page(orders, req.intParam("page", 1), req.intParam("rows", 10));
        page.put("list", page.get("rows"));
        page.put("pageTools", new JSONObject(true).fluentPut("recordCount", orders.size())
                .fluentPut("pageNo", req.intParam("page", 1)).fluentPut("pageSize", req.intParam("rows", 10)));
        return ShopServer.success(page);
    }
}
