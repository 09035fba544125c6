package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods detail (floors, shop recommendation, device fit, favourites, footprints, customer service,
 * addresses), the category tree, the machine tab (types and store floors), machine detail, the
 * parameter comparison and the associate page's device list, all computed from the seed goods,
 * machines, shops, class tree and devices.
 */
final class DetailRoutes {

    private final ShopServer server;
    private int nextCode = 1;

    private DetailRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        DetailRoutes r = new DetailRoutes(server);
        // goods detail
        server.route("/api/goods/query", r::goodsQuery);
        server.route("/api/member/detail", r::memberDetail);
        server.route("/api/goods/detail", r::goodsDeviceFit);
        server.route("/api/footprint/add", r::addFootprint);
        server.route("/api/collect/add", r::addCollect);
        server.route("/api/collect/cancel", r::cancelCollect);
        server.route("/api/collect/query", r::queryCollect);
        server.route("/api/member/query", r::memberQuery);
        server.route("/api/user/address", r::addresses);
        server.route("/api/order/fit-quantity", r::fitQuantity);
        server.route("/api/promotion/apply", r::applyPromotion);
        // category page
        server.route("/api/member/code", req -> ShopServer.success(r.categoryTree("-1")));
        // machine tab, machine detail, comparison
        server.route("/api/machine/types", r::machineTypes);
        server.route("/api/machine/stores", r::machineStore);
        server.route("/api/machine/detail", r::machineDetail);
        server.route("/api/goods/properties", r::goodsProperties);
        server.route("/api/shop/goods", r::shopMachines);
        // associate page
        server.route("/api/device/list", r::classDevices);
        server.route("/api/device/state", r::deviceState);
        server.route("/api/device/code/submit", r::submitDeviceCode);
    }

    // ---------------------------------------------------------------- goods detail

    /** The goods whose goodsCode is given, else the goods owning the sku whose skuCode or skuNo is given. */
    private JSONObject findGoods(String goodsCode, String skuCode) {
        if (goodsCode != null) {
            JSONObject goods = server.findBy("goods", "goodsCode", goodsCode);
            if (goods != null) {
                return goods;
            }
        }
        return skuCode == null ? null : (JSONObject) goodsAndSku(skuCode)[0];
    }

    /** [goods, sku] for a skuCode or skuNo, or [null, null]. */
    private Object[] goodsAndSku(String code) {
        for (Object g : server.list("goods")) {
            JSONObject goods = (JSONObject) g;
            for (Object s : goods.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) s;
                if (code.equals(sku.getString("skuCode")) || code.equals(sku.getString("skuNo"))) {
                    return new Object[]{goods, sku};
                }
            }
        }
        return new Object[]{null, null};
    }

    private static JSONObject floor(String floorId, Object contentObj, List<?> contentList) {
        return new JSONObject(true).fluentPut("floorId", floorId).fluentPut("contentObj", contentObj)
                .fluentPut("contentList", contentList == null ? null : new JSONArray(new ArrayList<Object>(contentList)));
    }

    /**
     * POST goodsCode and/or skuCode: the goods' floors (image, desc, skunew for the chosen sku or
     * the first one, spec with the options and the skus each one selects, properties, comment,
     * imagedesc, coupon for goods with pmflag 1, bottom). Goods that are not on sale (dataState other than 2) answer success false.
     */
    private Object goodsQuery(ShopServer.Request req) {
        String skuCode = req.param("skuCode");
        JSONObject goods = findGoods(req.param("goodsCode"), skuCode);
        if (goods == null) {
            return ShopServer.failure("商品不存在");
        }
        JSONArray skus = goods.getJSONArray("skus");
        JSONObject sku = skuCode == null ? null : (JSONObject) goodsAndSku(skuCode)[1];
        if (sku == null || !goods.getJSONArray("skus").contains(sku)) {
            sku = skus.getJSONObject(0);
        }
        List<JSONObject> floors = new ArrayList<>();

        List<JSONObject> pictures = new ArrayList<>();
        for (Object p : goods.getJSONArray("pictures")) {
            pictures.add(new JSONObject(true).fluentPut("goodsFileUrl", p));
        }
        floors.add(floor("image", null, pictures));

        JSONObject desc = new JSONObject(true);
        for (String key : new String[]{"goodsCode", "goodsName", "goodsProperty", "goodsType", "memberCode", "memberName",
                "classtreeName", "classtreeCode", "brandName", "dataPic"}) {
            desc.put(key, goods.get(key));
        }
        desc.put("classtreeFullName", goods.getString("classtreeName"));
        desc.put("pricesetNprice", sku.get("pricesetNprice"));
        desc.put("pricesetMakeprice", sku.get("pricesetMakeprice"));
        desc.put("comboGoodsSkuDomainList", new JSONArray());
        floors.add(floor("desc", desc, null));

        JSONObject skuObj = new JSONObject(true);
        skuObj.putAll(desc);
        for (String key : new String[]{"skuId", "skuCode", "skuNo", "skuName", "pricesetNprice", "pricesetMakeprice", "goodsSupplynum", "dataPic"}) {
            skuObj.put(key, sku.get(key));
        }
        skuObj.put("dataState", goods.get("dataState"));
        skuObj.put("startingPrice", 1);
        skuObj.put("goodsNum", 1);
        skuObj.put("partsnameNumunit", goods.get("partsnameNumunit"));
        floors.add(floor("skunew", skuObj, null));

        List<JSONObject> specs = new ArrayList<>();
        for (Object s : goods.getJSONArray("specs")) {
            JSONObject spec = (JSONObject) s;
            String name = spec.getString("specName");
            List<JSONObject> selections = new ArrayList<>();
            for (Object v : spec.getJSONArray("values")) {
                JSONArray skuList = new JSONArray();
                for (Object k : skus) {
                    JSONObject other = (JSONObject) k;
                    if (v.equals(other.getJSONObject("spec").get(name))) {
                        skuList.add(other.getString("skuCode"));
                    }
                }
                selections.add(new JSONObject(true).fluentPut("name", v)
                        .fluentPut("selected", v.equals(sku.getJSONObject("spec").get(name)))
                        .fluentPut("avaliable", !skuList.isEmpty()).fluentPut("skuList", skuList));
            }
            specs.add(new JSONObject(true).fluentPut("name", name).fluentPut("selections", selections));
        }
        floors.add(floor("spec", null, specs));

        List<JSONObject> properties = new ArrayList<>();
        properties.add(new JSONObject(true).fluentPut("proKey", "品牌").fluentPut("proValue", goods.getString("brandName")));
        properties.add(new JSONObject(true).fluentPut("proKey", "适用机型").fluentPut("proValue", goods.getString("classtreeName")));
        properties.add(new JSONObject(true).fluentPut("proKey", "编号").fluentPut("proValue", goods.getString("goodsShowno")));
        properties.add(new JSONObject(true).fluentPut("proKey", "规格").fluentPut("proValue", sku.getString("skuName")));
        floors.add(floor("properties", null, properties));

        floors.add(floor("comment", new JSONObject(true).fluentPut("count", 0).fluentPut("positiveRate", "100%")
                .fluentPut("resEvaluateGoodsList", new JSONArray()), null));
        floors.add(floor("imagedesc", new JSONObject(true).fluentPut("imageDesc",
                "<p>" + goods.getString("goodsName") + "</p><p>" + goods.getString("goodsProperty") + "</p>"), null));
        if ("1".equals(goods.getString("pmflag"))) {
            // goods marked pmflag 1 carry their shop's coupon: 10 off from 100, claimable this month
            java.util.Calendar start = java.util.Calendar.getInstance();
            start.set(java.util.Calendar.DAY_OF_MONTH, 1);
            List<JSONObject> coupons = new ArrayList<>();
            coupons.add(new JSONObject(true).fluentPut("promotionCode", couponCode(goods))
                    .fluentPut("promotionName", goods.getString("memberName") + " 满减券").fluentPut("discStart", "100.00")
                    .fluentPut("discAmount", "10.00").fluentPut("availabledate", req.user != null
                            && req.user.getJSONArray("coupons") != null && req.user.getJSONArray("coupons").contains(couponCode(goods)) ? 1 : 0)
                    .fluentPut("receiveStart", String.valueOf(start.getTimeInMillis()))
                    .fluentPut("receiveEnd", String.valueOf(start.getTimeInMillis() + 30L * 24 * 3600 * 1000)));
            floors.add(floor("coupon", null, coupons));
        }
        floors.add(floor("bottom", new JSONObject(true).fluentPut("memberCode", goods.getString("memberCode"))
                .fluentPut("memberName", goods.getString("memberName")), null));

        JSONObject answer = ShopServer.success(new JSONArray(new ArrayList<Object>(floors)));
        if (goods.getIntValue("dataState") != 2) {
            answer.put("success", false);
            answer.put("msg", "商品已下架");
        }
        return answer;
    }

    private static String couponCode(JSONObject goods) {
        return "CP" + goods.getString("memberCode");
    }

    /** POST promotionCode: the signed-in user claims the coupon, once. */
    private Object applyPromotion(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        String code = req.param("promotionCode", "");
        boolean exists = false;
        for (Object g : server.list("goods")) {
            exists |= "1".equals(((JSONObject) g).getString("pmflag")) && code.equals(couponCode((JSONObject) g));
        }
        if (!exists) {
            return ShopServer.failure("优惠券不存在");
        }
        JSONArray claimed = user.getJSONArray("coupons");
        if (claimed == null) {
            claimed = new JSONArray();
            user.put("coupons", claimed);
        }
        if (claimed.contains(code)) {
            return ShopServer.failure("已领取");
        }
        claimed.add(code);
        return ShopServer.success(code).fluentPut("msg", "领取成功");
    }

    /** GET memberCode: the shop's goods for the "goods" (shop recommendation) floor, in dataObj.list. */
    private Object memberDetail(ShopServer.Request req) {
        String memberCode = req.param("memberCode");
        JSONObject shop = server.findBy("shops", "memberCode", memberCode);
        List<JSONObject> list = new ArrayList<>();
        for (Object g : server.list("goods")) {
            JSONObject goods = (JSONObject) g;
            if (goods.getString("memberCode").equals(memberCode) && goods.getIntValue("dataState") == 2) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"goodsCode", "goodsName", "goodsProperty", "goodsType", "dataPic", "pricesetNprice",
                        "pricesetMakeprice", "memberCode", "memberName"}) {
                    item.put(key, goods.get(key));
                }
                item.put("skuNo", goods.getJSONArray("skus").getJSONObject(0).getString("skuNo"));
                item.put("promotionType", "");
                list.add(item);
            }
        }
        return ShopServer.success(new JSONObject(true).fluentPut("memberCode", memberCode)
                .fluentPut("memberName", shop == null ? null : shop.getString("memberName")).fluentPut("list", list));
    }

    /**
     * GET skuNo: the signed-in user's devices with adapter true where the goods is made for the
     * device's model. extRecode -1 when the user has no device (or is not signed in), else 0.
     */
    private Object goodsDeviceFit(ShopServer.Request req) {
        JSONObject goods = (JSONObject) goodsAndSku(req.param("skuNo", ""))[0];
        if (goods == null) {
            return ShopServer.failure("商品不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        if (req.user != null) {
            for (Object d : server.list("devices")) {
                JSONObject device = (JSONObject) d;
                if (req.user.getString("userCode").equals(device.getString("userCode"))) {
                    rows.add(new JSONObject(true).fluentPut("deviceCode", device.getString("deviceCode"))
                            .fluentPut("deviceName", device.getString("deviceName"))
                            .fluentPut("adapter", goods.getString("classtreeCode").equals(device.getString("classtreeCode"))));
                }
            }
        }
        return ShopServer.success(new JSONObject(true).fluentPut("extRecode", rows.isEmpty() ? -1 : 0).fluentPut("rows", rows));
    }

    /** POST footprintType, footprintOpcode, footprintOpcont, footprintOppic, footprintOpnum: one footprint of the user. */
    private Object addFootprint(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject footprint = new JSONObject(true).fluentPut("footprintCode", "FP" + (1000 + nextCode++))
                .fluentPut("userCode", user.getString("userCode"));
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (p.getKey().startsWith("footprint")) {
                footprint.put(p.getKey(), p.getValue());
            }
        }
        // one entry per thing looked at: a newer visit replaces the older one
        server.list("footprints").removeIf(o -> user.getString("userCode").equals(((JSONObject) o).getString("userCode"))
                && footprint.getString("footprintOpcode") != null
                && footprint.getString("footprintOpcode").equals(((JSONObject) o).getString("footprintOpcode")));
        server.list("footprints").add(0, footprint);
        return ShopServer.success(footprint.getString("footprintCode"));
    }

    private JSONObject findCollect(String userCode, String opcode, String type) {
        for (Object c : server.list("collects")) {
            JSONObject collect = (JSONObject) c;
            if (userCode.equals(collect.getString("userCode")) && opcode != null && opcode.equals(collect.getString("collectOpcode"))
                    && (type == null || type.equals(collect.getString("collectType")))) {
                return collect;
            }
        }
        return null;
    }

    /** POST collectOpcode, collectType, collectOpcont, collectOppic, collectOpnum: dataObj is the new collectCode. */
    private Object addCollect(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject existing = findCollect(user.getString("userCode"), req.param("collectOpcode"), req.param("collectType"));
        if (existing != null) {
            return ShopServer.success(existing.getString("collectCode")).fluentPut("msg", "已收藏");
        }
        JSONObject collect = new JSONObject(true).fluentPut("collectCode", "CL" + (1000 + nextCode++))
                .fluentPut("userCode", user.getString("userCode")).fluentPut("collectType", req.param("collectType", "0"))
                .fluentPut("collectOpcode", req.param("collectOpcode")).fluentPut("collectOpcont", req.param("collectOpcont"))
                .fluentPut("collectOppic", req.param("collectOppic")).fluentPut("collectOpnum", req.param("collectOpnum"));
        server.list("collects").add(0, collect);
        return ShopServer.success(collect.getString("collectCode")).fluentPut("msg", "收藏成功");
    }

    /** POST collectCode: removes the user's favourite. */
    private Object cancelCollect(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        String code = req.param("collectCode");
        boolean removed = server.list("collects").removeIf(o -> ((JSONObject) o).getString("collectCode").equals(code)
                && user.getString("userCode").equals(((JSONObject) o).getString("userCode")));
        return removed ? ShopServer.success(null).fluentPut("msg", "取消成功") : ShopServer.failure("收藏不存在");
    }

    /** GET collectOpcode, collectType: dataObj is the collectCode when collected, else "". */
    private Object queryCollect(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject collect = findCollect(user.getString("userCode"), req.param("collectOpcode"), req.param("collectType"));
        return ShopServer.success(collect == null ? "" : collect.getString("collectCode"));
    }

    /** GET memberCode: the shop's customer service (phone, second phone, hours) as rows. */
    private Object memberQuery(ShopServer.Request req) {
        JSONObject shop = server.findBy("shops", "memberCode", req.param("memberCode"));
        List<JSONObject> rows = new ArrayList<>();
        if (shop != null) {
            rows.add(new JSONObject(true).fluentPut("memberCode", shop.getString("memberCode"))
                    .fluentPut("shopdeName", shop.getString("shopdeName")).fluentPut("shopdeLink", shop.getString("shopdeUrl3"))
                    .fluentPut("shopdeLink2", "").fluentPut("shopdeFreeTime", "周一至周日 8:30-17:30").fluentPut("shopdeUrl5", ""));
        }
        return ShopServer.page(rows, 1, rows.size()).fluentPut("success", true);
    }

    /** GET: the signed-in user's delivery addresses as a bare array (the default one from the user's company). */
    private Object addresses(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONArray list = user.getJSONArray("addresses");
        if (list == null) {
            list = new JSONArray();
            list.add(new JSONObject(true).fluentPut("addressId", "A" + user.getString("userId")).fluentPut("addressCode", "AD" + user.getString("userId"))
                    .fluentPut("addressDefault", "1").fluentPut("userCode", user.getString("userCode"))
                    .fluentPut("addressMember", user.getString("userNickname")).fluentPut("addressPhone", user.getString("userPhone"))
                    .fluentPut("provinceCode", "310000").fluentPut("provinceName", "上海市").fluentPut("cityCode", "310100").fluentPut("cityName", "上海市")
                    .fluentPut("areaCode", "310115").fluentPut("areaName", "浦东新区").fluentPut("addressDetail", "张江路 1 号"));
            user.put("addresses", list);
        }
        return list;
    }

    /** POST paramStr {goods: items with skuNo}: how many of each sku can be delivered, the sku's stock, as {skuNo, fit: {quantity}}. */
    private Object fitQuantity(ShopServer.Request req) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray items = JSON.parseObject(req.param("paramStr", "{\"goods\":[]}")).getJSONArray("goods");
        for (Object i : items) {
            String skuNo = ((JSONObject) i).getString("skuNo");
            JSONObject sku = skuNo == null ? null : (JSONObject) goodsAndSku(skuNo)[1];
            rows.add(new JSONObject(true).fluentPut("skuNo", skuNo).fluentPut("fit", new JSONObject(true)
                    .fluentPut("quantity", sku == null ? 0 : sku.getIntValue("goodsSupplynum"))));
        }
        return ShopServer.success(rows);
    }

    // ---------------------------------------------------------------- category

    /** The goods classes under the parent code, each with its childList, down to the leaves. */
    private JSONArray categoryTree(String parentCode) {
        JSONArray nodes = new JSONArray();
        for (Object c : server.list("goodsClasses")) {
            JSONObject category = (JSONObject) c;
            if (parentCode.equals(category.getString("goodsClassParentcode"))) {
                JSONObject node = JSON.parseObject(category.toJSONString());
                node.put("classtreeCode", category.getString("goodsClassCode"));
                node.put("childList", categoryTree(category.getString("goodsClassCode")));
                nodes.add(node);
            }
        }
        return nodes;
    }

    // ---------------------------------------------------------------- machines

    /** Every seed machine joined with its goods. */
    private List<JSONObject[]> machines() {
        List<JSONObject[]> list = new ArrayList<>();
        for (Object m : server.list("machines")) {
            JSONObject machine = (JSONObject) m;
            JSONObject goods = server.findBy("goods", "goodsCode", machine.getString("goodsCode"));
            if (goods != null) {
                list.add(new JSONObject[]{machine, goods});
            }
        }
        return list;
    }

    /** The top-level class of a machine, e.g. "挖掘机" from "挖掘机 / SY75C 小挖". */
    private static String machineType(JSONObject machine) {
        String full = machine.getString("classtreeFullName");
        return full.contains("/") ? full.substring(0, full.indexOf('/')).trim() : full;
    }

    /** A flash sale (goodsType 26) runs to the end of the current day. */
    private static long flashSaleEnd() {
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.set(java.util.Calendar.HOUR_OF_DAY, 23);
        end.set(java.util.Calendar.MINUTE, 59);
        end.set(java.util.Calendar.SECOND, 59);
        return end.getTimeInMillis();
    }

    /** GET: one tab per machine type (its top class), with the type's machines (整机, appmanageIcode 02) as banner pages. */
    private Object machineTypes(ShopServer.Request req) {
        Map<String, JSONObject> types = new LinkedHashMap<>();
        for (JSONObject[] mg : machines()) {
            String type = machineType(mg[0]);
            JSONObject info = types.get(type);
            if (info == null) {
                JSONObject top = server.findBy("classtree", "classtreeName", type);
                info = new JSONObject(true).fluentPut("contlistCode", top == null ? type : top.getString("classtreeCode"))
                        .fluentPut("contlistName", type).fluentPut("contlistOpcode", mg[1].getString("memberCode"))
                        .fluentPut("pictureDomainList", new JSONArray());
                types.put(type, info);
            }
            info.getJSONArray("pictureDomainList").add(new JSONObject(true).fluentPut("skuNo", mg[1].getJSONArray("skus").getJSONObject(0).getString("skuNo"))
                    .fluentPut("fileType", "0").fluentPut("fileUploadUrl", mg[0].getString("coverUrl"))
                    .fluentPut("pictureDesc1", mg[1].getString("goodsName")).fluentPut("pictureDesc2", mg[1].getString("goodsProperty"))
                    .fluentPut("memberCode", mg[1].getString("memberCode")).fluentPut("appmanageIcode", "02"));
        }
        JSONObject row = new JSONObject(true).fluentPut("cmsContlistReDomainList", new ArrayList<Object>(types.values()));
        JSONArray rows = new JSONArray();
        rows.add(row);
        return ShopServer.success(new JSONObject(true).fluentPut("rows", rows).fluentPut("total", 1));
    }

    /** A machine as the store floors list it (the DeviceInfo keys). */
    private static JSONObject storeDevice(JSONObject machine, JSONObject goods) {
        JSONArray params = new JSONArray();
        for (Object p : machine.getJSONArray("params")) {
            params.add(new JSONObject(true).fluentPut("proKey", ((JSONObject) p).getString("name"))
                    .fluentPut("proValue", ((JSONObject) p).getString("value")));
        }
        return new JSONObject(true).fluentPut("goodsCode", goods.getString("goodsCode")).fluentPut("goodsName", goods.getString("goodsName"))
                .fluentPut("goodsNo", goods.getString("goodsShowno")).fluentPut("pricesetNprice", goods.getDoubleValue("pricesetNprice"))
                .fluentPut("pricesetAsprice", goods.getDoubleValue("pricesetNprice")).fluentPut("dataPic", machine.getString("coverUrl"))
                .fluentPut("propertiesMap", params).fluentPut("goodsPro", "02").fluentPut("memberCode", goods.getString("memberCode"))
                .fluentPut("goodsOdate", flashSaleEnd());
    }

    /**
     * GET memberCode: the machine store's floors, each a JSON string: flash sale (floor3, goodsType
     * 26, ending at the end of the day), hot machines (floor5), electric machines (floor6, class name with
     * 电动化) and more machines by model (floor7). Floors without machines are left out.
     */
    private Object machineStore(ShopServer.Request req) {
        String memberCode = req.param("memberCode");
        List<JSONObject> flash = new ArrayList<>();
        List<JSONObject> hot = new ArrayList<>();
        Map<String, JSONObject> electric = new LinkedHashMap<>();
        Map<String, JSONObject> more = new LinkedHashMap<>();
        for (JSONObject[] mg : machines()) {
            if (memberCode != null && !memberCode.equals(mg[1].getString("memberCode"))) {
                continue;
            }
            JSONObject device = storeDevice(mg[0], mg[1]);
            if ("26".equals(mg[1].getString("goodsType"))) {
                flash.add(device);
            }
            hot.add(device);
            Map<String, JSONObject> byModel = mg[0].getString("classtreeFullName").contains("电动化") ? electric : more;
            JSONObject model = byModel.get(mg[0].getString("classtreeCode"));
            if (model == null) {
                model = new JSONObject(true).fluentPut("goodsClassCode", mg[0].getString("classtreeCode"))
                        .fluentPut("goodsClassName", mg[0].getString("classtreeName")).fluentPut("goodsList", new JSONArray());
                byModel.put(mg[0].getString("classtreeCode"), model);
            }
            model.getJSONArray("goodsList").add(device);
        }
        JSONArray rows = new JSONArray();
        addStoreFloor(rows, "floor3", "秒杀专区", flash);
        addStoreFloor(rows, "floor5", "热门主机推荐", hot);
        if (!electric.isEmpty()) {
            rows.add(new JSONObject(true).fluentPut("htmltagCode", "floor6").fluentPut("conttitleName", "电动化专区")
                    .fluentPut("conttitleCode", "floor6").fluentPut("goodsClassList", new ArrayList<Object>(electric.values())).toJSONString());
        }
        if (!more.isEmpty()) {
            rows.add(new JSONObject(true).fluentPut("htmltagCode", "floor7").fluentPut("conttitleName", "更多机型推荐")
                    .fluentPut("conttitleCode", "floor7").fluentPut("goodsClassList", new ArrayList<Object>(more.values())).toJSONString());
        }
        return ShopServer.success(new JSONObject(true).fluentPut("rows", rows).fluentPut("total", rows.size()));
    }

    private static void addStoreFloor(JSONArray rows, String tag, String title, List<JSONObject> devices) {
        if (devices.isEmpty()) {
            return;
        }
        JSONObject goodsClass = new JSONObject(true).fluentPut("goodsClassCode", tag).fluentPut("goodsList", devices);
        JSONArray classes = new JSONArray();
        classes.add(goodsClass);
        rows.add(new JSONObject(true).fluentPut("htmltagCode", tag).fluentPut("conttitleName", title).fluentPut("conttitleCode", tag)
                .fluentPut("goodsClassList", classes).toJSONString());
    }

    /** The machine's parameters as one key group ("基本参数"). */
    private static JSONArray machineParams(JSONObject machine) {
        JSONArray list = new JSONArray();
        for (Object p : machine.getJSONArray("params")) {
            list.add(new JSONObject(true).fluentPut("proKey", ((JSONObject) p).getString("name"))
                    .fluentPut("proValue", ((JSONObject) p).getString("value")));
        }
        JSONArray groups = new JSONArray();
        groups.add(new JSONObject(true).fluentPut("groupFlag", "基本参数").fluentPut("keyParamFlag", "1").fluentPut("goodsPropertyList", list));
        return groups;
    }

    private static JSONObject detailFloor(String floorId, Object contentObj, List<?> contentList) {
        JSONArray strings = null;
        if (contentList != null) {
            strings = new JSONArray();
            for (Object item : contentList) {
                strings.add(JSON.toJSONString(item));
            }
        }
        return new JSONObject(true).fluentPut("floorId", floorId).fluentPut("contentObj", contentObj == null ? null : JSON.toJSONString(contentObj))
                .fluentPut("contentList", strings);
    }

    /**
     * POST goodsCode (or skuCode): the machine detail floors (desc, image, imagedesc, properties,
     * sku, msSku for a flash-sale machine, bottom with the shop's phone), contents as JSON strings.
     */
    private Object machineDetail(ShopServer.Request req) {
        JSONObject goods = findGoods(req.param("goodsCode"), req.param("skuCode"));
        JSONObject machine = goods == null ? null : server.findBy("machines", "goodsCode", goods.getString("goodsCode"));
        if (machine == null) {
            return ShopServer.failure("整机不存在");
        }
        List<JSONObject> floors = new ArrayList<>();
        JSONObject desc = new JSONObject(true).fluentPut("goodsCode", goods.getString("goodsCode")).fluentPut("goodsNo", goods.getString("goodsShowno"))
                .fluentPut("goodsShowno", goods.getString("goodsShowno")).fluentPut("goodsName", goods.getString("goodsName"))
                .fluentPut("memberCode", goods.getString("memberCode")).fluentPut("memberName", goods.getString("memberName"))
                .fluentPut("brandName", goods.getString("brandName")).fluentPut("classtreeCode", machine.getString("classtreeCode"))
                .fluentPut("classtreeName", machine.getString("classtreeName")).fluentPut("classtreeFullName", machine.getString("classtreeFullName"))
                .fluentPut("pricesetNprice", goods.getDouble("pricesetNprice")).fluentPut("pricesetMakeprice", goods.getDouble("pricesetMakeprice"))
                .fluentPut("goodsType", goods.getString("goodsType")).fluentPut("goodsPro", "02").fluentPut("dataPic", goods.getString("dataPic"))
                .fluentPut("productDes", machine.getString("productDes"));
        floors.add(detailFloor("desc", desc, null));
        List<JSONObject> images = new ArrayList<>();
        for (Object p : goods.getJSONArray("pictures")) {
            images.add(new JSONObject(true).fluentPut("goodsCode", goods.getString("goodsCode")).fluentPut("goodsFileUrl", p).fluentPut("goodsFileType", "0"));
        }
        floors.add(detailFloor("image", null, images));
        floors.add(detailFloor("imagedesc", new JSONObject(true).fluentPut("imageDesc",
                "<p>" + goods.getString("goodsName") + "</p><p>" + goods.getString("goodsProperty") + "</p>"), null));
        floors.add(detailFloor("properties", null, machineParams(machine)));
        List<JSONObject> skus = new ArrayList<>();
        for (Object s : goods.getJSONArray("skus")) {
            JSONObject sku = (JSONObject) s;
            skus.add(new JSONObject(true).fluentPut("goodsCode", goods.getString("goodsCode")).fluentPut("goodsName", goods.getString("goodsName"))
                    .fluentPut("goodsNo", goods.getString("goodsShowno")).fluentPut("skuCode", sku.getString("skuCode"))
                    .fluentPut("skuNo", sku.getString("skuNo")).fluentPut("skuName", sku.getString("skuName"))
                    .fluentPut("pricesetNprice", sku.getDouble("pricesetNprice")).fluentPut("goodsSupplynum", sku.getDouble("goodsSupplynum"))
                    .fluentPut("dataPic", sku.getString("dataPic")).fluentPut("memberCode", goods.getString("memberCode"))
                    .fluentPut("memberName", goods.getString("memberName")).fluentPut("goodsType", goods.getString("goodsType"))
                    .fluentPut("skuHdate", goods.getLong("skuHdate")).fluentPut("skuOdate", flashSaleEnd()));
        }
        floors.add(detailFloor("sku", null, skus));
        if ("26".equals(goods.getString("goodsType"))) {
            floors.add(detailFloor("msSku", null, skus));
        }
        JSONObject shop = server.findBy("shops", "memberCode", goods.getString("memberCode"));
        floors.add(detailFloor("bottom", new JSONObject(true).fluentPut("memberCode", goods.getString("memberCode"))
                .fluentPut("customerService", shop == null ? null : shop.getString("shopdeUrl3")).fluentPut("onlineCustomer", ""), null));
        return ShopServer.success(new JSONArray(new ArrayList<Object>(floors)));
    }

    /** POST goodsCode: the machine's parameter groups, in dataObj.goodsProperties. */
    private Object goodsProperties(ShopServer.Request req) {
        JSONObject machine = server.findBy("machines", "goodsCode", req.param("goodsCode"));
        if (machine == null) {
            return ShopServer.failure("整机不存在");
        }
        return ShopServer.success(new JSONObject(true).fluentPut("goodsProperties", machineParams(machine)));
    }

    /** POST memberCode: the shop's machines (all machines without a shop), for the model picker. */
    private Object shopMachines(ShopServer.Request req) {
        String memberCode = req.param("memberCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject[] mg : machines()) {
            if (memberCode == null || memberCode.equals(mg[1].getString("memberCode"))) {
                rows.add(new JSONObject(true).fluentPut("goodsCode", mg[1].getString("goodsCode")).fluentPut("goodsName", mg[1].getString("goodsName"))
                        .fluentPut("goodsNo", mg[1].getString("goodsShowno")).fluentPut("goodsPic", mg[0].getString("coverUrl")));
            }
        }
        return ShopServer.success(ShopServer.page(rows, 1, rows.size()));
    }

    // ---------------------------------------------------------------- associate page

    /** A device as the associate page lists it; property3 "1" marks the user's current device. */
    private static JSONObject deviceRow(JSONObject device, JSONObject user, boolean adapter) {
        boolean mine = user != null && user.getString("userCode").equals(device.getString("userCode"));
        return new JSONObject(true).fluentPut("deviceCode", device.getString("deviceCode")).fluentPut("deviceName", device.getString("deviceName"))
                .fluentPut("deviceImg", device.getString("coverUrl")).fluentPut("appmanageIcode", mine ? "fromMall" : "")
                .fluentPut("property3", mine && device.getString("deviceCode").equals(user.getString("currentDevice")) ? "1" : "0")
                .fluentPut("adapter", adapter);
    }

    /** GET classtreeId (, skuNo): the signed-in user's devices of that model, adapter when the sku's goods fits. */
    private Object classDevices(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject node = server.findBy("classtree", "classtreeId", req.param("classtreeId"));
        JSONObject goods = req.param("skuNo") == null ? null : (JSONObject) goodsAndSku(req.param("skuNo"))[0];
        List<JSONObject> rows = new ArrayList<>();
        for (Object d : server.list("devices")) {
            JSONObject device = (JSONObject) d;
            if (!user.getString("userCode").equals(device.getString("userCode"))) {
                continue;
            }
            JSONObject model = server.findBy("classtree", "classtreeCode", device.getString("classtreeCode"));
            if (node != null && !node.getString("classtreeCode").equals(device.getString("classtreeCode"))
                    && (model == null || !node.getString("classtreeCode").equals(model.getString("classtreeParentcode")))) {
                continue;
            }
            rows.add(deviceRow(device, user, goods != null && goods.getString("classtreeCode").equals(device.getString("classtreeCode"))));
        }
        return ShopServer.success(new JSONObject(true).fluentPut("extRecode", rows.isEmpty() ? -2 : 0).fluentPut("rows", rows)
                .fluentPut("total", rows.size()));
    }

    /** GET deviceCode, selectedState: "1" makes the user's device the current one, "0" clears it. */
    private Object deviceState(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject device = server.findBy("devices", "deviceCode", req.param("deviceCode"));
        if (device == null || !user.getString("userCode").equals(device.getString("userCode"))) {
            return ShopServer.failure("设备不存在");
        }
        if ("1".equals(req.param("selectedState"))) {
            user.put("currentDevice", device.getString("deviceCode"));
            return ShopServer.success(null).fluentPut("msg", "已选择");
        }
        if (device.getString("deviceCode").equals(user.getString("currentDevice"))) {
            user.remove("currentDevice");
        }
        return ShopServer.success(null).fluentPut("msg", "已取消选择");
    }

    /** POST deviceCode: binds an unbound device to the user, or removes one the user has bound. */
    private Object submitDeviceCode(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject device = server.findBy("devices", "deviceCode", req.param("deviceCode"));
        if (device == null) {
            return ShopServer.failure("设备编码不存在");
        }
        if (user.getString("userCode").equals(device.getString("userCode"))) {
            device.remove("userCode");
            if (device.getString("deviceCode").equals(user.getString("currentDevice"))) {
                user.remove("currentDevice");
            }
            return ShopServer.success(null).fluentPut("msg", "删除成功");
        }
        if (device.getString("userCode") != null) {
            return ShopServer.failure("设备已被其他用户关联");
        }
        device.put("userCode", user.getString("userCode"));
        return ShopServer.success(null).fluentPut("msg", "关联成功");
    }
}
