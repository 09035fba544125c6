package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Catalogue endpoints of the start and home jobs: the class (device model) tree, the chosen device,
 * home content, often-bought goods, goods per device, hot words, goods and shop search, the goods
 * category tree. Everything is computed from the seed's shops, class tree, goods and devices.
 */
final class CatalogRoutes {

    private final ShopServer server;
    /** How often each word was searched; hot words rank by seed weight plus this. */
    private final Map<String, Integer> searchCounts = new HashMap<>();
    /** Push registrations by device token (the app sends no device id). */
    private final Map<String, JSONObject> pushDevices = new HashMap<>();
    private int refreshReports;

    private CatalogRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        CatalogRoutes r = new CatalogRoutes(server);
        server.route("/api/classtree/list", req -> r.children(req.param("classtreeParentcode", "-1")));
        server.route("/api/classtree/root", req -> r.children("-1"));
        server.route("/api/classtree/children", req -> ShopServer.success(r.children(req.param("classtreeParentcode",
                req.param("classtreeCode", "-1")))));
        server.route("/api/device/class", r::chooseDeviceClass);
        server.route("/api/device/relation", r::registerPushDevice);
        server.route("/api/home/content", r::homeContent);
        server.route("/api/home/often-goods", r::oftenGoods);
        server.route("/api/home/refresh-report", req -> ShopServer.success(++r.refreshReports));
        server.route("/api/home/device-info", r::deviceGoods);
        server.route("/api/home/device-goods", r::deviceGoodsPage);
        server.route("/api/search/hot-words", r::hotWords);
        server.route("/api/search/goods", r::searchGoods);
        server.route("/api/search/shops", r::searchShops);
        server.route("/api/search/filters", r::searchFilters);
        server.route("/api/category/tree", req -> ShopServer.success(r.categoryTree("-1")));
    }

    /** The class tree nodes under the parent code. */
    private JSONArray children(String parentCode) {
        JSONArray nodes = new JSONArray();
        for (Object node : server.list("classtree")) {
            if (parentCode.equals(((JSONObject) node).getString("classtreeParentcode"))) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** A class tree node as the app's DeviceBean stores it. */
    static JSONObject deviceBean(JSONObject node) {
        return new JSONObject(true).fluentPut("classtreeId", node.getString("classtreeId"))
                .fluentPut("classtreeCode", node.getString("classtreeCode")).fluentPut("classtreeName", node.getString("classtreeName"))
                .fluentPut("classtreeLogo", node.getString("classtreeLogo")).fluentPut("memberCode", node.getString("memberCode"));
    }

    /** GET classId: the user's device model becomes that node; dataObj "1" when it exists. */
    private Object chooseDeviceClass(ShopServer.Request req) {
        JSONObject node = server.findBy("classtree", "classtreeId", req.param("classId"));
        if (node == null) {
            return ShopServer.failure("设备类型不存在").fluentPut("dataObj", "0");
        }
        if (req.user != null) {
            req.user.put("classtreeCode", node.getString("classtreeCode"));
        }
        return ShopServer.success("1");
    }

    /** POST (JSON) deviceId, deviceType, deviceToken, appVersion: keeps the push registration. */
    private Object registerPushDevice(ShopServer.Request req) {
        JSONObject device = new JSONObject(true);
        device.putAll(req.params);
        device.put("userCode", req.user == null ? null : req.user.getString("userCode"));
        pushDevices.put(req.param("deviceToken", ""), device);
        return ShopServer.success(null);
    }

    // goods

    /** The goods on sale, in seed order. */
    List<JSONObject> goodsOnSale() {
        List<JSONObject> goods = new ArrayList<>();
        for (Object item : server.list("goods")) {
            if (((JSONObject) item).getIntValue("dataState") == 2) {
                goods.add(goodsRow((JSONObject) item));
            }
        }
        return goods;
    }

    /** A goods record as the list beans read it: its fields plus the first sku's codes and the stock. */
    static JSONObject goodsRow(JSONObject goods) {
        JSONObject row = new JSONObject(true);
        row.putAll(goods);
        JSONArray skus = goods.getJSONArray("skus");
        if (skus != null && !skus.isEmpty()) {
            JSONObject sku = skus.getJSONObject(0);
            row.put("skuId", sku.get("skuId"));
            row.put("skuCode", sku.getString("skuCode"));
            row.put("skuNo", sku.getString("skuNo"));
            row.put("skuName", sku.getString("skuName"));
            List<String> codes = new ArrayList<>();
            for (Object s : skus) {
                codes.add(((JSONObject) s).getString("skuCode"));
            }
            row.put("skuCodes", codes);
        }
        row.put("goodsNum", goods.getIntValue("goodsSupplynum"));
        row.put("dataPicpath", goods.getString("dataPic"));
        return row;
    }

    /** The goods on sale that fit the device model or a model below it. */
    private List<JSONObject> goodsFor(String classtreeCode) {
        List<String> codes = categoryAndBelow(classtreeCode);
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject row : goodsOnSale()) {
            if (codes.contains(row.getString("classtreeCode"))) {
                goods.add(row);
            }
        }
        return goods;
    }

    private static final Comparator<JSONObject> BY_SALES =
            Comparator.comparingInt((JSONObject g) -> g.getIntValue("goodsSalesvolume")).reversed();

    /** A content item (CmsContlistReDomainList) for a goods record. */
    private static JSONObject contItem(JSONObject goods, String type) {
        return new JSONObject(true).fluentPut("contlistCode", goods.getString("goodsCode"))
                .fluentPut("contlistName", goods.getString("goodsName")).fluentPut("contlistNameNow", goods.getString("goodsName"))
                .fluentPut("contlistPicurl", goods.getString("dataPic")).fluentPut("contlistPrice", goods.getDoubleValue("pricesetNprice"))
                .fluentPut("nPrice", goods.getDoubleValue("pricesetNprice")).fluentPut("markPrice", goods.getDoubleValue("pricesetMakeprice"))
                .fluentPut("goodsCode", goods.getString("goodsCode")).fluentPut("skuNo", goods.getString("skuNo"))
                .fluentPut("skuName", goods.getString("skuName")).fluentPut("subTitle", goods.getString("goodsProperty"))
                .fluentPut("salesvolume", goods.getString("goodsSalesvolume")).fluentPut("memberCode", goods.getString("memberCode"))
                .fluentPut("memberName", goods.getString("memberName")).fluentPut("tenantCode", goods.getString("tenantCode"))
                .fluentPut("dataState", goods.getIntValue("dataState")).fluentPut("conttitleType", type)
                .fluentPut("contlistUrl", "/host/pages/goodsDetail/index?goodsCode=" + goods.getString("goodsCode"));
    }

    private static JSONObject section(String type, String name, String code, List<JSONObject> items) {
        return new JSONObject(true).fluentPut("conttitleType", type).fluentPut("conttitleName", name)
                .fluentPut("conttitleCode", code).fluentPut("cmsContlistReDomainList", items);
    }

    /**
     * POST classtreeCode (, menuOpcode, page, rows): the home sections of the device model's shop:
     * slideshow (its banners and the shop), navigation (the top categories), seckill (the shop's
     * flash sale, when it has one), YJY (its best sellers), selfDevice (the signed-in user's devices
     * of that model), shopGoods (all its goods), groupgoods (its goods by top category, a tab each).
     */
    private Object homeContent(ShopServer.Request req) {
        JSONObject node = server.findBy("classtree", "classtreeCode", req.param("classtreeCode"));
        if (node == null) {
            return ShopServer.failure("设备类型不存在");
        }
        String memberCode = node.getString("memberCode");
        List<JSONObject> sections = new ArrayList<>();

        List<JSONObject> banners = new ArrayList<>();
        for (Object banner : server.list("banners")) {
            if (memberCode.equals(((JSONObject) banner).getString("memberCode"))) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) banner);
                item.put("contlistNameNow", item.getString("contlistName"));
                item.put("conttitleType", "slideshow");
                banners.add(item);
            }
        }
        // the store card shows shopdeUrl3 as the goods count and shopdeUrl4 as the follower count
        JSONObject shopInfo = new JSONObject(true);
        shopInfo.putAll(server.findBy("shops", "memberCode", memberCode));
        int goodsCount = 0, followers = 0;
        for (JSONObject g : goodsOnSale()) {
            goodsCount += memberCode.equals(g.getString("memberCode")) ? 1 : 0;
        }
        for (Object c : server.list("collects")) {
            JSONObject collect = (JSONObject) c;
            followers += "1".equals(collect.getString("collectType")) && memberCode.equals(collect.getString("collectOpcode")) ? 1 : 0;
        }
        shopInfo.put("shopdeUrl3", String.valueOf(goodsCount));
        shopInfo.put("shopdeUrl4", String.valueOf(followers));
        sections.add(section("slideshow", "轮播", "slideshow", banners).fluentPut("shopdeinfo", shopInfo));

        List<JSONObject> icons = new ArrayList<>();
        icons.add(new JSONObject(true).fluentPut("conttitleType", "classify").fluentPut("contlistNameNow", "全部分类")
                .fluentPut("contlistName", "全部分类"));
        for (Object c : server.list("goodsClasses")) {
            JSONObject category = (JSONObject) c;
            if ("-1".equals(category.getString("goodsClassParentcode"))) {
                icons.add(new JSONObject(true).fluentPut("conttitleType", "category")
                        .fluentPut("conttitleCode", category.getString("goodsClassCode"))
                        .fluentPut("contlistName", category.getString("goodsClassName"))
                        .fluentPut("contlistNameNow", category.getString("goodsClassName"))
                        .fluentPut("contlistPicurl", category.getString("goodsClassLogo")));
            }
        }
        sections.add(section("navigation", "导航", "navigation", icons));

        JSONObject seckill = seckill(memberCode);
        if (seckill != null) {
            sections.add(section("seckill", "限时秒杀", "seckill", new ArrayList<>())
                    .fluentPut("promotionInfo", new JSONObject(true).fluentPut("seckill", seckill)));
        }

        List<JSONObject> goods = goodsFor(node.getString("classtreeCode"));
        goods.sort(BY_SALES);
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject g : goods.subList(0, Math.min(4, goods.size()))) {
            hot.add(contItem(g, "YJY"));
        }
        sections.add(section("YJY", "热销推荐", "YJY", hot).fluentPut("conttitleUrl", "/pages/publicGoodslist/main?type=hot"));

        if (req.user != null) {
            List<JSONObject> devices = new ArrayList<>();
            for (Object d : server.list("devices")) {
                JSONObject device = (JSONObject) d;
                if (req.user.getString("userCode").equals(device.getString("userCode"))) {
                    devices.add(new JSONObject(true).fluentPut("contlistCode", device.getString("deviceCode"))
                            .fluentPut("contlistName", device.getString("deviceName")).fluentPut("contlistNameNow", device.getString("deviceName"))
                            .fluentPut("contlistPicurl", device.getString("coverUrl")).fluentPut("conttitleType", "selfDevice"));
                }
            }
            sections.add(section("selfDevice", "我的设备", "selfDevice", devices));
        }

        JSONObject shopGoods = new JSONObject(true).fluentPut("conttitleType", "shopGoods").fluentPut("userCode", "")
                .fluentPut("contlistUrl", "/pages/publicGoodslist/main?type=shop").fluentPut("goodsDomainList", goods);
        List<JSONObject> shopGoodsList = new ArrayList<>();
        shopGoodsList.add(shopGoods);
        sections.add(section("shopGoods", "为你推荐", memberCode, shopGoodsList));

        // the goods list cells open the shop by memberCcode
        List<JSONObject> groups = new ArrayList<>();
        for (Object c : server.list("goodsClasses")) {
            JSONObject category = (JSONObject) c;
            if ("-1".equals(category.getString("goodsClassParentcode"))) {
                List<String> codes = categoryAndBelow(category.getString("goodsClassCode"));
                List<JSONObject> inGroup = new ArrayList<>();
                for (JSONObject g : goods) {
                    if (codes.contains(g.getString("goodsClassCode"))) {
                        inGroup.add(g.fluentPut("memberCcode", g.getString("memberCode")));
                    }
                }
                if (!inGroup.isEmpty()) {
                    groups.add(new JSONObject(true).fluentPut("contlistCode", category.getString("goodsClassCode"))
                            .fluentPut("contlistName", category.getString("goodsClassName"))
                            .fluentPut("contlistNameNow", category.getString("goodsClassName"))
                            .fluentPut("conttitleType", "groupgoods").fluentPut("goodsDomainList", inGroup));
                }
            }
        }
        sections.add(section("groupgoods", "分类选购", "groupgoods", groups));

        return ShopServer.success(ShopServer.page(sections, 1, sections.size()));
    }

    /**
     * The shop's flash sale (seed seckills) as the seckill section's promotionInfo.seckill: its skus
     * on sale, each at its seckill price (discountAmount1), from the start to the end of today by
     * the server's clock.
     */
    private JSONObject seckill(String memberCode) {
        JSONObject promotion = server.findBy("seckills", "memberCode", memberCode);
        if (promotion == null) {
            return null;
        }
        List<JSONObject> ranges = new ArrayList<>();
        for (Object e : promotion.getJSONArray("skus")) {
            JSONObject entry = (JSONObject) e;
            for (JSONObject g : goodsOnSale()) {
                for (Object k : g.getJSONArray("skus")) {
                    JSONObject sku = (JSONObject) k;
                    if (entry.getString("skuCode").equals(sku.getString("skuCode"))) {
                        ranges.add(new JSONObject(true).fluentPut("promotionCode", promotion.getString("promotionCode"))
                                .fluentPut("goodsCode", g.getString("goodsCode")).fluentPut("goodsShowno", g.getString("goodsShowno"))
                                .fluentPut("skuCode", sku.getString("skuCode")).fluentPut("skuNo", sku.getString("skuNo"))
                                .fluentPut("rangeCode", sku.getString("skuId"))
                                .fluentPut("pprlOpname", g.getString("goodsName") + " " + sku.getString("skuName"))
                                .fluentPut("pprlOpurl", sku.getString("dataPic")).fluentPut("memo", g.getString("classtreeName"))
                                .fluentPut("discountAmount1", entry.getDoubleValue("seckillPrice"))
                                .fluentPut("classtreeCode", g.getString("classtreeCode")).fluentPut("classtreeName", g.getString("classtreeName"))
                                .fluentPut("memberCode", g.getString("memberCode")).fluentPut("memberName", g.getString("memberName"))
                                .fluentPut("tenantCode", g.getString("tenantCode")));
                    }
                }
            }
        }
        LocalDate today = LocalDate.now();
        ZoneId zone = ZoneId.systemDefault();
        return new JSONObject(true).fluentPut("promotionCode", promotion.getString("promotionCode"))
                .fluentPut("promotionName", promotion.getString("promotionName")).fluentPut("memberCode", memberCode)
                .fluentPut("promotionBegintime", today.atStartOfDay(zone).toInstant().toEpochMilli())
                .fluentPut("promotionEndtime", today.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli())
                .fluentPut("pmPromotionRangeList", ranges);
    }

    /** POST page, rows: the goods fitting the signed-in user's devices, best sellers first, as {rows, total}. */
    private Object oftenGoods(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        List<JSONObject> goods = new ArrayList<>();
        for (Object d : server.list("devices")) {
            JSONObject device = (JSONObject) d;
            if (user.getString("userCode").equals(device.getString("userCode"))) {
                for (JSONObject g : goodsFor(device.getString("classtreeCode"))) {
                    if (!containsGoods(goods, g.getString("goodsCode"))) {
                        goods.add(g);
                    }
                }
            }
        }
        goods.sort(BY_SALES);
        return ShopServer.page(goods, req.intParam("page", 1), req.intParam("rows", 10))
                .fluentPut("success", true).fluentPut("sysRecode", "success");
    }

    private static boolean containsGoods(List<JSONObject> goods, String goodsCode) {
        for (JSONObject g : goods) {
            if (g.getString("goodsCode").equals(goodsCode)) {
                return true;
            }
        }
        return false;
    }

    /** GET deviceCode: the goods that fit the device's model, as a list in dataObj. */
    private Object deviceGoods(ShopServer.Request req) {
        JSONObject device = server.findBy("devices", "deviceCode", req.param("deviceCode"));
        if (device == null) {
            return ShopServer.failure("设备不存在");
        }
        List<JSONObject> goods = goodsFor(device.getString("classtreeCode"));
        goods.sort(BY_SALES);
        return ShopServer.success(goods);
    }

    /** GET deviceCode, orderField num|amount, pageNo, pageSize: a page of the device's goods by sales count or amount. */
    private Object deviceGoodsPage(ShopServer.Request req) {
        JSONObject device = server.findBy("devices", "deviceCode", req.param("deviceCode"));
        if (device == null) {
            return ShopServer.failure("设备不存在");
        }
        List<JSONObject> goods = goodsFor(device.getString("classtreeCode"));
        if ("amount".equals(req.param("orderField"))) {
            goods.sort(Comparator.comparingDouble((JSONObject g) ->
                    g.getIntValue("goodsSalesvolume") * g.getDoubleValue("pricesetNprice")).reversed());
        } else {
            goods.sort(BY_SALES);
        }
        return ShopServer.success(ShopServer.page(goods, req.intParam("pageNo", 1), req.intParam("pageSize", 20)));
    }

    /** GET belongStoreCode: the store's hot words (all stores' when empty), by weight plus searches. */
    private Object hotWords(ShopServer.Request req) {
        String store = req.param("belongStoreCode", "");
        List<JSONObject> words = new ArrayList<>();
        for (Object w : server.list("hotWords")) {
            JSONObject word = (JSONObject) w;
            if (store.isEmpty() || store.equals(word.getString("memberCode"))) {
                words.add(new JSONObject(true).fluentPut("hotSearchWord", word.getString("hotSearchWord"))
                        .fluentPut("weight", word.getIntValue("weight") + searchCounts.getOrDefault(word.getString("hotSearchWord"), 0)));
            }
        }
        words.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("weight")).reversed());
        return ShopServer.success(new JSONObject().fluentPut("hotsList", words));
    }

    /** The class tree or goods category code and all codes under it. */
    private List<String> categoryAndBelow(String code) {
        List<String> codes = new ArrayList<>();
        codes.add(code);
        for (int i = 0; i < codes.size(); i++) {
            for (Object c : server.list("goodsClasses")) {
                if (codes.get(i).equals(((JSONObject) c).getString("goodsClassParentcode"))) {
                    codes.add(((JSONObject) c).getString("goodsClassCode"));
                }
            }
            for (Object c : server.list("classtree")) {
                if (codes.get(i).equals(((JSONObject) c).getString("classtreeParentcode"))) {
                    codes.add(((JSONObject) c).getString("classtreeCode"));
                }
            }
        }
        return codes;
    }

    /**
     * GET searchParam, classtreeCode (a device model or goods category, with all below it),
     * minPrice, maxPrice, goodsType, promotionFlag, header saas-memberccode (shop); sortField
     * skuHdate|goodsSalesvolume|pricesetNprice, order asc|desc; page, rows.
     */
    private Object searchGoods(ShopServer.Request req) {
        String keyword = req.param("searchParam", "").trim();
        if (!keyword.isEmpty()) {
            searchCounts.merge(keyword, 1, Integer::sum);
        }
        // an empty class tree code or shop header means no such filter
        List<String> classes = req.param("classtreeCode", "").isEmpty() ? null : categoryAndBelow(req.param("classtreeCode"));
        String shop = req.headers.get("saas-memberccode");
        if (shop != null && shop.isEmpty()) {
            shop = null;
        }
        double min = parseDouble(req.param("minPrice"), 0);
        double max = parseDouble(req.param("maxPrice"), Double.MAX_VALUE);
        List<String> types = req.param("goodsType") == null ? null : Arrays.asList(req.param("goodsType").split(","));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goodsOnSale()) {
            // goods type 08: whole machines (the seed's machines), listed with their key params
            JSONObject machine = server.findBy("machines", "goodsCode", g.getString("goodsCode"));
            if (machine != null) {
                JSONArray params = new JSONArray();
                for (Object p : machine.getJSONArray("params")) {
                    params.add(new JSONObject(true).fluentPut("proKey", ((JSONObject) p).getString("name"))
                            .fluentPut("proValue", ((JSONObject) p).getString("value")));
                }
                g.fluentPut("goodsNo", g.getString("goodsShowno")).fluentPut("properList", params);
            }
            String text = g.getString("goodsName") + " " + g.getString("brandName") + " " + g.getString("classtreeName")
                    + " " + g.getString("goodsProperty") + " " + g.getString("memberName");
            double price = g.getDoubleValue("pricesetNprice");
            if ((keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase()))
                    && (classes == null || classes.contains(g.getString("classtreeCode")) || classes.contains(g.getString("goodsClassCode")))
                    && (shop == null || shop.equals(g.getString("memberCode")))
                    && (types == null || types.contains(g.getString("goodsType")) || (types.contains("08") && machine != null))
                    && (!("1".equals(req.param("promotionFlag")) || "true".equals(req.param("promotionFlag"))) || "1".equals(g.getString("pmflag")))
                    && price >= min && price <= max) {
                found.add(g);
            }
        }
        String field = req.param("sortField", "skuHdate");
        Comparator<JSONObject> order = Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue(field));
        found.sort("asc".equals(req.param("order")) ? order : order.reversed());
        return ShopServer.success(ShopServer.page(found, req.intParam("page", 1), req.intParam("rows", 10)));
    }

    /**
     * GET searchParam (goodsType 08): the machine filter for the machines whose goods match the
     * keyword: each class tree root with machines under 产品设备 (sencondClassReverse, firstClass),
     * its classes with machines (sencondClass, thirdClass), and per class the values of its machines' params.
     */
    private Object searchFilters(ShopServer.Request req) {
        String keyword = req.param("searchParam", "").trim().toLowerCase();
        JSONArray reverse = new JSONArray();
        JSONArray first = new JSONArray();
        JSONArray second = new JSONArray();
        JSONArray third = new JSONArray();
        for (Object r : children("-1")) {
            JSONObject root = (JSONObject) r;
            JSONArray classCodes = new JSONArray();
            for (Object c : children(root.getString("classtreeCode"))) {
                JSONObject node = (JSONObject) c;
                Map<String, JSONArray> values = new LinkedHashMap<>();
                for (Object m : server.list("machines")) {
                    JSONObject machine = (JSONObject) m;
                    JSONObject g = server.findBy("goods", "goodsCode", machine.getString("goodsCode"));
                    String text = g.getString("goodsName") + " " + g.getString("brandName") + " " + g.getString("classtreeName")
                            + " " + g.getString("goodsProperty") + " " + g.getString("memberName");
                    if (node.getString("classtreeCode").equals(machine.getString("classtreeCode")) && text.toLowerCase().contains(keyword)) {
                        for (Object p : machine.getJSONArray("params")) {
                            JSONArray list = values.computeIfAbsent(((JSONObject) p).getString("name"), k -> new JSONArray());
                            if (!list.contains(((JSONObject) p).getString("value"))) {
                                list.add(((JSONObject) p).getString("value"));
                            }
                        }
                    }
                }
                if (values.isEmpty()) {
                    continue;
                }
                JSONArray properties = new JSONArray();
                for (Map.Entry<String, JSONArray> value : values.entrySet()) {
                    properties.add(new JSONObject(true).fluentPut("propertiesCode", value.getKey()).fluentPut("propertiesName", value.getKey())
                            .fluentPut("propertiesValue", value.getValue()));
                }
                third.add(filterEntry(node.getString("classtreeCode"), node.getString("classtreeName"), properties));
                classCodes.add(node.getString("classtreeCode"));
            }
            if (!classCodes.isEmpty()) {
                String key = "S" + root.getString("classtreeCode");
                reverse.add(filterEntry(key, "产品设备", new JSONArray().fluentAdd(root.getString("classtreeCode"))));
                first.add(filterEntry(root.getString("classtreeCode"), root.getString("classtreeName"), new JSONArray()));
                second.add(filterEntry(key, root.getString("classtreeName"), classCodes));
            }
        }
        return ShopServer.success(new JSONObject(true).fluentPut("sencondClassReverse", reverse).fluentPut("firstClass", first)
                .fluentPut("sencondClass", second).fluentPut("thirdClass", third));
    }

    private static JSONObject filterEntry(String code, String name, JSONArray items) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("name", name).fluentPut("items", items);
    }

    private static double parseDouble(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** GET shopdeName, shopdeLevel, shopdeType, orderField, orderSort, page, rows: the matching shops with goods counts. */
    private Object searchShops(ShopServer.Request req) {
        String name = req.param("shopdeName", "");
        List<JSONObject> shops = new ArrayList<>();
        for (Object s : server.list("shops")) {
            JSONObject shop = (JSONObject) s;
            if ((name.isEmpty() || shop.getString("shopdeName").contains(name))
                    && (req.param("shopdeLevel") == null || req.param("shopdeLevel").equals(shop.getString("shopdeLevel")))
                    && (req.param("shopdeType") == null || req.param("shopdeType").isEmpty()
                        || Arrays.asList(req.param("shopdeType").split(",")).contains(shop.getString("shopdeType")))) {
                JSONObject row = new JSONObject(true);
                row.putAll(shop);
                // the shop's channel (its type) and score (its level), as the shop list shows them
                row.put("mschannelCode", shop.getString("shopdeType"));
                row.put("mschannelName", "1".equals(shop.getString("shopdeType")) ? "品牌专营" : "服务网点");
                row.put("scoreValue", shop.getIntValue("shopdeLevel"));
                int count = 0;
                for (JSONObject g : goodsOnSale()) {
                    if (shop.getString("memberCode").equals(g.getString("memberCode"))) {
                        count++;
                    }
                }
                row.put("goodsNum", count);
                shops.add(row);
            }
        }
        String field = "score".equals(req.param("orderField")) ? "scoreValue" : req.param("orderField");
        if (field != null) {
            Comparator<JSONObject> order = Comparator.comparing((JSONObject s) -> String.valueOf(s.get(field)));
            shops.sort("desc".equals(req.param("orderSort")) ? order.reversed() : order);
        }
        return ShopServer.success(ShopServer.page(shops, req.intParam("page", 1), req.intParam("rows", 10)));
    }

    /** The goods category tree under the parent, each node with its childList and hasChild. */
    private JSONArray categoryTree(String parentCode) {
        JSONArray nodes = new JSONArray();
        for (Object c : server.list("goodsClasses")) {
            JSONObject category = (JSONObject) c;
            if (parentCode.equals(category.getString("goodsClassParentcode"))) {
                JSONObject node = JSON.parseObject(category.toJSONString());
                JSONArray children = categoryTree(category.getString("goodsClassCode"));
                node.put("childList", children);
                node.put("hasChild", children.isEmpty() ? "0" : "1");
                nodes.add(node);
            }
        }
        return nodes;
    }
}
