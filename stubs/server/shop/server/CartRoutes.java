/*
 * Keeps an in-memory cart per user, keyed by the userCode from requireUser, whose lines point at a
 * sku of the server's goods list by skuCode and carry an id (from one counter shared by all
 * users), an amount and a check flag. Each route reaches its cart through cart, which creates an
 * empty list on first use; only the count route skips it and reads an empty list when req.user is
 * null. findSku resolves a line's sku by code or id, and the sku's goodsSupplynum caps the amounts
 * that add, amount and changeSpec set. cartPage rebuilds the listing on each request, grouping
 * lines by the goods' memberCode and summing only checked lines.
 */
package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart of each signed-in user: add a sku, list (grouped by shop), change the amount, select,
 * delete, change the spec (sku), and the cart amounts of listed goods.
 */
final class CartRoutes {

    private final ShopServer server;
    /** Cart lines by userCode: {shoppingGoodsId, goodsCode, skuCode, amount, check (0 checked, 1 not)}. */
    private final Map<String, List<JSONObject>> carts = new HashMap<>();
    private int nextId = 1;

    private CartRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        CartRoutes r = new CartRoutes(server);
        server.route("/api/cart/add", r::add);
        server.route("/api/cart/list", req -> ShopServer.success(r.cart(req).isEmpty() ? null : r.cartPage(r.cart(req))));
        server.route("/api/cart/amount", r::amount);
        server.route("/api/cart/update", r::select);
        server.route("/api/cart/delete", r::delete);
        server.route("/api/cart/change-spec", r::changeSpec);
        server.route("/api/cart/count", r::counts);
    }

    private List<JSONObject> cart(ShopServer.Request req) {
        return carts.computeIfAbsent(ShopServer.requireUser(req).getString("userCode"), k -> new ArrayList<>());
    }

    /** The goods and the sku with the sku code or id, or null. */
    private JSONObject[] findSku(String skuCodeOrId) {
        for (Object g : server.list("goods")) {
            for (Object s : ((JSONObject) g).getJSONArray("skus")) {
                JSONObject sku = (JSONObject) s;
                if (sku.getString("skuCode").equals(skuCodeOrId) || sku.getString("skuId").equals(skuCodeOrId)) {
                    return new JSONObject[]{(JSONObject) g, sku};
                }
            }
        }
        return null;
    }

    private JSONObject line(List<JSONObject> cart, String shoppingGoodsId) {
        for (JSONObject line : cart) {
            if (line.getString("shoppingGoodsId").equals(shoppingGoodsId)) {
                return line;
            }
        }
        return null;
    }

    /** POST skuId, goodsNum: adds the amount to the sku's line (a new, selected line if none), within stock. */
    private Object add(ShopServer.Request req) {
        List<JSONObject> cart = cart(req);
        JSONObject[] found = findSku(req.param("skuId", req.param("skuCode", "")));
        int amount = req.intParam("goodsNum", 1);
        if (found == null) {
            return ShopServer.failure("商品不存在");
        }
        JSONObject line = null;
        for (JSONObject l : cart) {
            if (l.getString("skuCode").equals(found[1].getString("skuCode"))) {
                line = l;
            }
        }
        int total = amount + (line == null ? 0 : line.getIntValue("amount"));
        if (amount < 1 || total > found[1].getIntValue("goodsSupplynum")) {
            return ShopServer.failure("库存不足");
        }
        if (line == null) {
            line = new JSONObject(true).fluentPut("shoppingGoodsId", nextId++).fluentPut("goodsCode", found[0].getString("goodsCode"))
                    .fluentPut("skuCode", found[1].getString("skuCode")).fluentPut("check", 0);
            cart.add(line);
        }
        line.put("amount", total);
        return ShopServer.success(line.getIntValue("shoppingGoodsId")).fluentPut("msg", "加入购物车成功");
    }

    /** POST shoppingGoodsId, amount: the line's new amount (1 up to the stock). */
    private Object amount(ShopServer.Request req) {
        JSONObject line = line(cart(req), req.param("shoppingGoodsId", ""));
        if (line == null) {
            return ShopServer.failure("购物车商品不存在");
        }
        int amount = req.intParam("amount", 0);
        if (amount < 1 || amount > findSku(line.getString("skuCode"))[1].getIntValue("goodsSupplynum")) {
            return ShopServer.failure("库存不足");
        }
        line.put("amount", amount);
        return ShopServer.success(null);
    }

    /** POST shoppingGoodsIdStr (ids joined by commas), checkState 0 (select) or 1 (unselect). */
    private Object select(ShopServer.Request req) {
        List<JSONObject> cart = cart(req);
        int state = req.intParam("checkState", 0);
        for (String id : req.param("shoppingGoodsIdStr", "").split(",")) {
            JSONObject line = line(cart, id.trim());
            if (line != null) {
                line.put("check", state);
            }
        }
        return ShopServer.success(null);
    }

    /** POST shoppingGoodsIdStr (the ids as JSON array text, e.g. [3,7]): removes those lines. */
    private Object delete(ShopServer.Request req) {
        List<JSONObject> cart = cart(req);
        for (Object id : JSON.parseArray(req.param("shoppingGoodsIdStr", "[]"))) {
            JSONObject line = line(cart, String.valueOf(id));
            if (line != null) {
                cart.remove(line);
            }
        }
        return ShopServer.success(null).fluentPut("msg", "删除成功");
    }

    /** POST ocShoppingGoodsStr: the line (shoppingGoodsId) takes the sku (skuCode) and amount (goodsCamount) given. */
    private Object changeSpec(ShopServer.Request req) {
        JSONObject goods = JSON.parseObject(req.param("ocShoppingGoodsStr", "{}"));
        JSONObject line = line(cart(req), goods.getString("shoppingGoodsId"));
        JSONObject[] found = findSku(goods.getString("skuCode"));
        if (line == null || found == null) {
            return ShopServer.failure("购物车商品不存在");
        }
        int amount = goods.getIntValue("goodsCamount") > 0 ? goods.getIntValue("goodsCamount") : line.getIntValue("amount");
        if (amount > found[1].getIntValue("goodsSupplynum")) {
            return ShopServer.failure("库存不足");
        }
        line.put("skuCode", found[1].getString("skuCode"));
        line.put("goodsCode", found[0].getString("goodsCode"));
        line.put("amount", amount);
        return ShopServer.success(null);
    }

    /** GET paramStr (JSON list of goods codes): {code: {userGoodsCount, userGoodsType}}; empty when not signed in. */
    private Object counts(ShopServer.Request req) {
        JSONObject counts = new JSONObject(true);
        List<JSONObject> cart = req.user == null ? new ArrayList<>() : cart(req);
        for (Object code : JSON.parseArray(req.param("paramStr", "[]"))) {
            int count = 0;
            for (JSONObject line : cart) {
                if (line.getString("goodsCode").equals(code)) {
                    count += line.getIntValue("amount");
                }
            }
            counts.put(String.valueOf(code), new JSONObject(true).fluentPut("userGoodsCount", count)
                    .fluentPut("userGoodsType", count > 0 ? 1 : 0));
        }
        return ShopServer.success(counts);
    }

    /**
     * The cart as the cart page reads it: {sumMoney, payPrice, disMoney, shoppingInfoPage: {rows: one
     * per shop {shoppingCode, memberName, shoppingpackageList: [{shoppingGoodsList}]}, total}}; the
     * sums count the selected lines.
     */
    private JSONObject cartPage(List<JSONObject> cart) {
        Map<String, JSONArray> byShop = new LinkedHashMap<>();
        double sum = 0;
        for (JSONObject line : cart) {
            JSONObject[] found = findSku(line.getString("skuCode"));
            JSONObject goods = found[0];
            JSONObject sku = found[1];
            JSONObject item = CatalogRoutes.goodsRow(goods);
            item.remove("skus");
            item.putAll(sku);
            item.remove("spec");
            item.put("goodsSpec", JSON.toJSONString(sku.get("spec")));
            // a cart line's dataState: 0 valid (on sale), 1 no longer on sale
            item.put("dataState", item.getIntValue("dataState") == 2 ? 0 : 1);
            item.put("shoppingGoodsId", line.getIntValue("shoppingGoodsId"));
            item.put("shoppingGoodsCheck", line.getIntValue("check"));
            item.put("goodsCamount", line.getIntValue("amount"));
            item.put("shoppingGoodsAmount", line.getIntValue("amount"));
            item.put("shoppingCode", "SC-" + goods.getString("memberCode"));
            item.put("shoppingpackgeCode", "SP-" + goods.getString("memberCode"));
            byShop.computeIfAbsent(goods.getString("memberCode"), k -> new JSONArray()).add(item);
            if (line.getIntValue("check") == 0) {
                sum += sku.getDoubleValue("pricesetNprice") * line.getIntValue("amount");
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, JSONArray> shop : byShop.entrySet()) {
            JSONObject info = server.findBy("shops", "memberCode", shop.getKey());
            JSONObject pack = new JSONObject(true).fluentPut("shoppingpackgeCode", "SP-" + shop.getKey())
                    .fluentPut("shoppingCode", "SC-" + shop.getKey()).fluentPut("memberCode", shop.getKey())
                    .fluentPut("memberName", info.getString("memberName")).fluentPut("shoppingGoodsList", shop.getValue());
            JSONArray packs = new JSONArray();
            packs.add(pack);
            rows.add(new JSONObject(true).fluentPut("shoppingCode", "SC-" + shop.getKey()).fluentPut("memberCcode", shop.getKey())
                    .fluentPut("memberName", info.getString("memberName")).fluentPut("shoppingpackageList", packs));
        }
        return new JSONObject(true).fluentPut("sumMoney", sum).fluentPut("disMoney", 0).fluentPut("payPrice", sum)
                .fluentPut("shoppingInfoPage", ShopServer.page(rows, 1, rows.size()));
    }
}
