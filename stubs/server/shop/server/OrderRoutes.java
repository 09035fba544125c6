package shop.server;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * After-sales service orders (seed "afterSalesOrders") of the signed-in user: the order detail,
 * the window a visit may be moved into, moving it, cancelling with a reason, the number to call the
 * engineer on and the order's evaluation page. Answers are {code, msg, data}.
 */
final class OrderRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final ShopServer server;

    private OrderRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        OrderRoutes r = new OrderRoutes(server);
        server.route("/api/preorder/query", req -> ShopServer.codeData(0, r.detail(r.order(req, "preOrderNo"))));
        server.route("/api/preorder/status", r::reserveWindow);
        server.route("/api/preorder/info", req -> ShopServer.codeData(0, r.order(req, "preOrderNo").getString("engineerPhone")));
        server.route("/api/preorder/reserve-time", r::changeReserveTime);
        server.route("/api/preorder/cancel", r::cancel);
        server.route("/api/order/query", req -> ShopServer.codeData(0, r.evaluationUrl(r.order(req, "orderNo"))));
    }

    /** The signed-in user's order whose serveOrderNo is the request's param. */
    private JSONObject order(ShopServer.Request req, String param) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject order = server.findBy("afterSalesOrders", "serveOrderNo", req.param(param));
        if (order == null || !user.getString("userCode").equals(order.getString("userCode"))) {
            throw new ShopServer.NotFound("服务单不存在");
        }
        return order;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(date);
    }

    /** Seed times may leave out the seconds ("2026-12-20 09:00"). */
    private static String fullTime(String time) {
        return time != null && time.length() == 16 ? time + ":00" : time;
    }

    private static boolean open(JSONObject order) {
        int status = order.getIntValue("status");
        return status > 0 && status < 4;
    }

    private String evaluationUrl(JSONObject order) {
        return server.getBaseUrl() + "/paas/bbc-cli-mobile-syzz/index.html#/pages/serviceEvaluate/main?orderNo="
                + order.getString("serveOrderNo");
    }

    /** The order in the fields the app's after-sales bean reads. */
    private JSONObject detail(JSONObject order) {
        JSONObject user = server.findBy("users", "userCode", order.getString("userCode"));
        JSONObject device = server.findBy("devices", "deviceCode", order.getString("deviceCode"));
        JSONObject engineer = new JSONObject(true)
                .fluentPut("bpName", order.getString("engineerName"))
                .fluentPut("srvLatitude", order.getString("engineerLatitude"))
                .fluentPut("srvLongitude", order.getString("engineerLongitude"))
                .fluentPut("satscore", order.getString("engineerScore"))
                .fluentPut("averageDuration", "2");
        JSONObject detail = new JSONObject(true)
                .fluentPut("orderNo", order.getString("serveOrderNo"))
                .fluentPut("preOrderNo", order.getString("serveOrderNo"))
                .fluentPut("status", order.getString("status"))
                .fluentPut("ticketStatus", order.getString("ticketStatus"))
                .fluentPut("mpAppTime", order.getString("mpAppTime"))
                .fluentPut("orderNodeList", order.getJSONArray("orderNodeList"))
                .fluentPut("statusTxt", order.getString("statusName"))
                .fluentPut("preOrderStatus", order.getIntValue("status"))
                .fluentPut("faultInfo", order.getString("faultDesc"))
                .fluentPut("requestTime", fullTime(order.getString("reserveTime")))
                .fluentPut("callAddress", order.getString("address"))
                .fluentPut("callLatitude", order.getString("latitude"))
                .fluentPut("callLongitude", order.getString("longitude"))
                .fluentPut("serviceLatitude", order.getString("engineerLatitude"))
                .fluentPut("serviceLongitude", order.getString("engineerLongitude"))
                .fluentPut("userName", user == null ? null : user.getString("userName"))
                .fluentPut("userTelNo", user == null ? null : user.getString("userPhone"))
                .fluentPut("serialNo", order.getString("deviceCode"))
                .fluentPut("deviceAlias", device == null ? null : device.getString("deviceName"))
                .fluentPut("deviceImage", device == null ? null : device.getString("coverUrl"))
                .fluentPut("cancelReason", order.getString("cancelReason"))
                .fluentPut("evaluationUrl", evaluationUrl(order))
                .fluentPut("engineerInfo", engineer);
        if (order.getDoubleValue("amount") > 0) {
            // "1": to be paid (the app shows the pay row for -1, 1, 3, 4 and 6)
            detail.put("orderPayment", new JSONObject(true)
                    .fluentPut("orderStatus", order.getBooleanValue("paid") ? "2" : "1")
                    .fluentPut("orderAmount", order.getString("amount")));
        }
        return detail;
    }

    /** GET preOrderNo: an open order may be moved to any time from now to seven days on. */
    private Object reserveWindow(ShopServer.Request req) {
        JSONObject order = order(req, "preOrderNo");
        if (!open(order)) {
            return ShopServer.codeData(1, null).fluentPut("msg", "当前状态不可改约");
        }
        long now = System.currentTimeMillis();
        return ShopServer.codeData(0, new JSONObject(true)
                .fluentPut("startTime", format(new Date(now)))
                .fluentPut("endTime", format(new Date(now + 7 * DAY))));
    }

    /** POST (JSON) preOrderNo, reserveTime: moves an open order's visit into the window. */
    private Object changeReserveTime(ShopServer.Request req) {
        JSONObject order = order(req, "preOrderNo");
        Date time;
        try {
            time = new SimpleDateFormat(TIME, Locale.CHINA).parse(req.param("reserveTime", ""));
        } catch (ParseException e) {
            return ShopServer.failure("预约时间格式错误");
        }
        long now = System.currentTimeMillis();
        if (!open(order) || time.getTime() < now - 60_000 || time.getTime() > now + 7 * DAY) {
            return ShopServer.failure("不可改约到该时间");
        }
        order.put("reserveTime", format(time));
        return ShopServer.codeData(0, fullTime(order.getString("reserveTime")));
    }

    /**
     * POST (JSON) preOrderNo, cancelReason: cancels an open order. The page offers cancelling below
     * ticketStatus 2 and moving the visit at mpAppTime "1"; a cancelled order offers neither.
     */
    private Object cancel(ShopServer.Request req) {
        JSONObject order = order(req, "preOrderNo");
        String reason = req.param("cancelReason", "");
        if (reason.isEmpty()) {
            return ShopServer.failure("请选择取消原因");
        }
        if (!open(order)) {
            return ShopServer.failure("当前状态不可取消");
        }
        order.fluentPut("status", "9").fluentPut("statusName", "已取消").fluentPut("cancelReason", reason)
                .fluentPut("ticketStatus", "2").fluentPut("mpAppTime", "0");
        return ShopServer.codeData(0, true);
    }
}
