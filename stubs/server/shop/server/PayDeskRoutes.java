package shop.server;

import com.alibaba.fastjson.JSONObject;

/**
 * The pay desk's bank query (LoadCheckDeskActivity, at the address that the system property
 * pay.base.url gives): answers the bank's pay URL for the pay order, whose query part is the pay
 * string that the pay desk hands to the CCB pay stand-in.
 */
final class PayDeskRoutes {

    private PayDeskRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/online/mobile/selectBnkUrlApp", req -> {
            String orderNo = req.param("pyOrdrNo");
            if (orderNo == null || orderNo.isEmpty()) {
                throw new IllegalArgumentException("pyOrdrNo is needed");
            }
            return new JSONObject(true).fluentPut("Ebnkq_Py_Pqfc_Url", server.getBaseUrl() + "/online/mobile/pay?ORDERID="
                    + orderNo + "&BANKCODE=" + req.param("bnkEcd", "CCB") + "&FCNCD=" + req.param("ordrEnqrFcnCd", "1"));
        });
    }
}
