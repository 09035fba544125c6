package shop.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The spec choices of a sku for the cart's change-spec dialog: the goods' description, the sku
 * itself and, per spec, each value with the skus that have it. Answer: {success, dataObj: floors}.
 */
final class SpecRoutes {

    private final ShopServer server;

    private SpecRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        SpecRoutes r = new SpecRoutes(server);
        server.route("/api/goods/specs", r::specs);
    }

    /** POST skuCode. */
    private Object specs(ShopServer.Request req) {
        String skuCode = req.param("skuCode", "");
        for (Object g : server.list("goods")) {
            JSONObject goods = (JSONObject) g;
            for (Object s : goods.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) s;
                if (skuCode.equals(sku.getString("skuCode"))) {
                    return ShopServer.success(floors(goods, sku));
                }
            }
        }
        return ShopServer.failure("商品不存在");
    }

    private static JSONObject floor(String floorId) {
        return new JSONObject(true).fluentPut("floorId", floorId);
    }

    private JSONArray floors(JSONObject goods, JSONObject sku) {
        JSONArray floors = new JSONArray();
        floors.add(floor("desc").fluentPut("contentObj", new JSONObject(true)
                .fluentPut("dataPic", sku.getString("dataPic"))
                .fluentPut("goodsProperty", goods.getString("goodsProperty"))
                .fluentPut("goodsType", goods.getString("goodsType"))));
        floors.add(floor("skunew").fluentPut("contentObj", new JSONObject(true)
                .fluentPut("skuName", sku.getString("skuName"))
                .fluentPut("skuNo", sku.getString("skuNo"))
                .fluentPut("skuCode", sku.getString("skuCode"))
                .fluentPut("goodsShowno", goods.getString("goodsShowno"))
                .fluentPut("pricesetNprice", sku.getDoubleValue("pricesetNprice"))
                .fluentPut("pricesetMakeprice", sku.getDoubleValue("pricesetMakeprice"))
                .fluentPut("goodsSupplynum", sku.getIntValue("goodsSupplynum"))
                .fluentPut("goodsNum", 1)
                .fluentPut("goodsOrdnum", "1")
                .fluentPut("goodsOrdweight", "0")));
        JSONArray specs = new JSONArray();
        JSONObject chosen = sku.getJSONObject("spec");
        for (Object o : goods.getJSONArray("specs")) {
            JSONObject spec = (JSONObject) o;
            String name = spec.getString("specName");
            JSONArray selections = new JSONArray();
            for (Object v : spec.getJSONArray("values")) {
                JSONArray skuList = new JSONArray();
                boolean inStock = false;
                for (Object s : goods.getJSONArray("skus")) {
                    JSONObject other = (JSONObject) s;
                    if (v.equals(other.getJSONObject("spec").getString(name))) {
                        skuList.add(other.getString("skuCode"));
                        inStock |= other.getIntValue("goodsSupplynum") > 0;
                    }
                }
                selections.add(new JSONObject(true)
                        .fluentPut("name", v)
                        .fluentPut("selected", v.equals(chosen.getString(name)))
                        .fluentPut("avaliable", inStock)
                        .fluentPut("skuList", skuList));
            }
            specs.add(new JSONObject(true).fluentPut("name", name).fluentPut("selections", selections));
        }
        floors.add(floor("spec").fluentPut("contentList", specs));
        return floors;
    }
}
