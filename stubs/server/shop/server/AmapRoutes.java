package shop.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap's POI web service (v3 place/text and place/around), which the AMap search
 * SDK's PoiSearch asks: the places of the seed's "amapPois" that match the keywords (name, type or
 * address; place/text refuses a search without keywords or types), within the city when one is given, and for place/around within the radius of the
 * location ("lng,lat"), nearest first, paged by page and offset, in the service's answer
 * {status, count, info, infocode, suggestion, pois}; the reverse geocoding (v3 geocode/regeo); and
 * the future driving plan (v4/etd/driving) from the origin to the destination. The SDK reaches it through the host's network
 * (runner.AmapNetwork).
 */
final class AmapRoutes {

    private final ShopServer server;

    private AmapRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        AmapRoutes r = new AmapRoutes(server);
        server.route("/v3/place/text", r::text);
        server.route("/v3/place/around", r::around);
        server.route("/v3/geocode/regeo", r::regeo);
        server.route("/v4/etd/driving", r::etdDriving);
    }

    private Object text(ShopServer.Request req) {
        if (req.param("keywords", "").trim().isEmpty() && req.param("types", "").trim().isEmpty()) {
            // as the service does: a text search needs keywords or types
            return new JSONObject(true).fluentPut("status", "0").fluentPut("info", "INVALID_PARAMS").fluentPut("infocode", "20000");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object p : server.list("amapPois")) {
            JSONObject poi = (JSONObject) p;
            if (matches(poi, req.param("keywords", "")) && inCity(poi, req.param("city", ""))) {
                found.add(poi);
            }
        }
        return answer(req, found, null);
    }

    private Object around(ShopServer.Request req) {
        double[] centre = lngLat(req.param("location", ""));
        int radius = req.intParam("radius", 3000);
        List<JSONObject> found = new ArrayList<>();
        for (Object p : server.list("amapPois")) {
            JSONObject poi = (JSONObject) p;
            if (matches(poi, req.param("keywords", "")) && inCity(poi, req.param("city", ""))
                    && distance(centre, lngLat(poi.getString("location"))) <= radius) {
                found.add(poi);
            }
        }
        found.sort(Comparator.comparingDouble(poi -> distance(centre, lngLat(poi.getString("location")))));
        return answer(req, found, centre);
    }

    /**
     * AMap's reverse geocoding (v3 geocode/regeo), which the search SDK's GeocodeSearch asks: the place at the location ("lng,lat") is that of the
     * nearest of the seed's "amapPois", in the service's answer {status, info, infocode, regeocode}.
     */
    private Object regeo(ShopServer.Request req) {
        double[] point = lngLat(req.param("location", ""));
        JSONObject poi = server.list("amapPois").stream().map(p -> (JSONObject) p)
                .min(Comparator.comparingDouble(p -> distance(point, lngLat(p.getString("location"))))).get();
        String city = poi.getString("pname").equals(poi.getString("cityname")) ? "" : poi.getString("cityname");
        JSONObject component = new JSONObject(true).fluentPut("country", "中国").fluentPut("province", poi.getString("pname"))
                .fluentPut("city", poi.getString("cityname")).fluentPut("citycode", poi.getString("citycode"))
                .fluentPut("district", poi.getString("adname")).fluentPut("adcode", poi.getString("adcode"));
        return new JSONObject(true).fluentPut("status", "1").fluentPut("info", "OK").fluentPut("infocode", "10000")
                .fluentPut("regeocode", new JSONObject(true).fluentPut("addressComponent", component).fluentPut("formatted_address",
                        poi.getString("pname") + city + poi.getString("adname") + poi.getString("address")));
    }

    /**
     * RouteSearch's driving plan: one path from origin to destination ("lng,lat"), first along the
     * origin's latitude to the destination's longitude, then along that longitude, and for each of
     * the count departures (firsttime, then every interval seconds) its duration at 30 km/h, in the
     * service's answer {errcode, errmsg, data: {paths, time_infos}}.
     */
    private Object etdDriving(ShopServer.Request req) {
        double[] from = lngLat(req.param("origin", ""));
        double[] to = lngLat(req.param("destination", ""));
        double[] corner = {to[0], from[1]};
        JSONArray steps = new JSONArray();
        double total = 0;
        for (double[][] leg : new double[][][]{{from, corner}, {corner, to}}) {
            double length = distance(leg[0], leg[1]);
            total += length;
            steps.add(new JSONObject(true).fluentPut("adcode", "").fluentPut("road", "")
                    .fluentPut("distance", String.valueOf(Math.round(length))).fluentPut("toll", "0")
                    .fluentPut("polyline", leg[0][0] + "," + leg[0][1] + ";" + leg[1][0] + "," + leg[1][1]));
        }
        JSONArray timeInfos = new JSONArray();
        for (int i = 0; i < req.intParam("count", 1); i++) {
            JSONObject element = new JSONObject(true).fluentPut("pathindex", "0").fluentPut("duration", String.valueOf(Math.round(total / (30 / 3.6))))
                    .fluentPut("tolls", "0").fluentPut("restriction", "0").fluentPut("tmcs", new JSONArray());
            timeInfos.add(new JSONObject(true).fluentPut("starttime", String.valueOf(req.intParam("firsttime", 0) + (long) i * req.intParam("interval", 0)))
                    .fluentPut("elements", new JSONArray().fluentAdd(element)));
        }
        JSONObject path = new JSONObject(true).fluentPut("distance", String.valueOf(Math.round(total))).fluentPut("traffic_lights", "0").fluentPut("steps", steps);
        return new JSONObject(true).fluentPut("errcode", 0).fluentPut("errmsg", "OK")
                .fluentPut("data", new JSONObject(true).fluentPut("paths", new JSONArray().fluentAdd(path)).fluentPut("time_infos", timeInfos));
    }

    private static JSONObject answer(ShopServer.Request req, List<JSONObject> found, double[] centre) {
        int size = Math.max(1, req.intParam("offset", 20));
        int from = Math.min(found.size(), Math.max(0, req.intParam("page", 1) - 1) * size);
        JSONArray pois = new JSONArray();
        for (JSONObject poi : found.subList(from, Math.min(found.size(), from + size))) {
            JSONObject item = new JSONObject(true);
            item.putAll(poi);
            item.put("distance", centre == null ? "" : String.valueOf(Math.round(distance(centre, lngLat(poi.getString("location"))))));
            pois.add(item);
        }
        return new JSONObject(true).fluentPut("status", "1").fluentPut("count", String.valueOf(found.size()))
                .fluentPut("info", "OK").fluentPut("infocode", "10000")
                .fluentPut("suggestion", new JSONObject(true).fluentPut("keywords", new JSONArray()).fluentPut("cities", new JSONArray()))
                .fluentPut("pois", pois);
    }

    /** Any of the keywords ("|" between them) in the name, type or address; no keywords match all. */
    private static boolean matches(JSONObject poi, String keywords) {
        if (keywords.trim().isEmpty()) {
            return true;
        }
        for (String keyword : keywords.split("\\|")) {
            String k = keyword.trim();
            if (!k.isEmpty() && (poi.getString("name").contains(k) || poi.getString("type").contains(k)
                    || poi.getString("address").contains(k))) {
                return true;
            }
        }
        return false;
    }

    /** The city as a name (市 optional), city code or area code; no city matches the whole country. */
    private static boolean inCity(JSONObject poi, String city) {
        return city.isEmpty() || poi.getString("cityname").startsWith(city) || city.equals(poi.getString("citycode"))
                || city.equals(poi.getString("adcode"));
    }

    private static double[] lngLat(String location) {
        String[] parts = location.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return new double[]{0, 0};
        }
    }

    /** Metres between two points on the earth's surface (haversine). */
    private static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
