// The backend replacement (stubs/backend): a small JDK HTTP server that answers the app's API
// (the calls the app executes) from the in-memory Store seeded by seed.json.
// The app's OkGo replacement sends every request here, keeping path, query and body, with the original
// host in X-Original-Host (or Host). Routes are keyed by path; a host-qualified key wins where two hosts
// share a path. SMS is the only stand-in: sendCode prints the code in this server's log.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.Store.n;
import static backend.Store.now;
import static backend.Store.s;

/**
 * Each exchange is parsed by serve into a Req: query and form pairs go into params, and the body
 * is read as JSON when its Content-Type mentions json or it starts with a brace or bracket. serve
 * then picks the handler keyed by host plus path, falling back to path alone, and looks up the
 * caller by the Authorization token. A caller with no user on a path outside OPEN gets code -6,
 * with HTTP status 401 only for paths in HTTP_STATUS. Handlers run while holding the Store's
 * monitor, so no two handlers run at once. A Store.Fail becomes its own code and message, and any
 * other exception becomes status 500. ok sends data as JSON text inside a string, while bean sends
 * it as plain JSON.
 */
public class BackendServer {

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** One request: path, original host, query + form parameters, JSON body and the caller (by token). */
    static final class Req {
        String path, host;
        final Map<String, String> params = new HashMap<>();
        JsonElement json;
        JsonObject user;

        String get(String k) {
            return params.get(k);
        }

        int intParam(String k, int def) {
            try {
                return Integer.parseInt(params.get(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        String uid() {
            return s(user, "id");
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String APP = "/app/app";
    /** Calls that send no Authorization header. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/app/appuser/signIn", "/app/appuser/sendCode",
            "/app/prouser/searchRoom", "/app/appuser/signInBack", "/app/prouser/getRoomList", "/app/prouser/getDanyuanList"));
    /** Calls whose callers test the HTTP status instead of the body code. */
    private static final Set<String> HTTP_STATUS = new HashSet<>(Arrays.asList(APP + "/car/getCheWeilist",
            APP + "/unifiedorder/orderInfo", APP + "/paymanage/generateWuYeOrder"));

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final Store store;

    private BackendServer(int port) throws IOException {
        store = Store.fromSeed();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on http://127.0.0.1:" + server.port());
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().trim();
        String host = ex.getRequestHeaders().getFirst("X-Original-Host");
        if (host == null) host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
        if (r.host.equals("oss.example")) {
            storage(ex, r.path.substring(1));
            return;
        }
        form(ex.getRequestURI().getRawQuery(), r.params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
            if (!body.isEmpty()) r.json = JsonParser.parseString(body);
        } else {
            form(body, r.params);
        }
        Handler h = routes.get(r.host + r.path);
        if (h == null) h = routes.get(r.path);
        int status = 200;
        JsonObject out;
        if (h == null) {
            status = 404;
            out = env(404, "no such endpoint: " + r.path, null);
        } else {
            r.user = store.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
            if (r.user == null && !OPEN.contains(r.path)) {
                out = env(-6, "登录已失效，请重新登录", null);
                if (HTTP_STATUS.contains(r.path)) status = 401;
            } else {
                try {
                    synchronized (store) {
                        out = h.handle(r);
                    }
                } catch (Store.Fail f) {
                    out = env(f.code, f.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    out = env(500, String.valueOf(e), null);
                }
            }
        }
        System.out.println(ex.getRequestMethod() + " " + r.host + r.path + " -> " + out.get("code"));
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The storage host https://oss.example/<key> (OssUtils): PUT keeps the file under the key, GET serves it back. */
    private void storage(HttpExchange ex, String key) throws IOException {
        byte[] bytes = new byte[0];
        int status = 200;
        if (ex.getRequestMethod().equals("PUT")) {
            store.putObject(key, ex.getRequestBody().readAllBytes());
        } else if ((bytes = store.object(key)) == null) {
            bytes = new byte[0];
            status = 404;
        }
        System.out.println(ex.getRequestMethod() + " oss.example/" + key + " -> " + status);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- envelopes and JSON helpers ----

    static JsonObject env(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** RootEntity: data is a string (a plain value, or JSON text of an object or array). */
    static JsonObject ok(Object data) {
        return env(200, "请求成功", data == null ? null
                : new JsonPrimitive(data instanceof String ? (String) data : GSON.toJson((JsonElement) data)));
    }

    /** Typed bean: data is real JSON. */
    static JsonObject bean(JsonElement data) {
        return env(200, "请求成功", data);
    }

    static JsonObject done(String message) {
        return env(200, message, null);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? null : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list) a.add(f.apply(x));
        return a;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static List<JsonObject> newest(List<JsonObject> list, String field) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject x) -> String.valueOf(s(x, field))).reversed());
        return out;
    }

    /** Copies the named request parameters onto a record. */
    static JsonObject put(JsonObject rec, Req r, String... keys) {
        for (String k : keys) if (r.params.containsKey(k)) rec.addProperty(k, r.get(k));
        return rec;
    }

    /** "2025-1-5 " (the app's picker text) as yyyy-MM-dd. */
    static String day(String v) {
        String[] d = v == null ? new String[0] : v.trim().split("[-/ ]");
        return d.length >= 3 && d[0].matches("\\d+") ? String.format("%04d-%02d-%02d",
                Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])) : v;
    }

    static String img(String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? (key == null ? "" : key) : "https://oss.example/" + key;
    }

    private JsonObject mine(String table, Req r, String id) {
        JsonObject o = store.find(table, "id", id);
        if (o == null || !r.uid().equals(s(o, "userId"))) throw new Store.Fail(-1, "记录不存在");
        return o;
    }

    private JsonObject[] myRoom(Req r, String roomId) {
        if (!store.rooms(r.user).contains(roomId)) throw new Store.Fail(-1, "不是您的房间");
        return store.place(roomId);
    }

    private JsonObject dict(String id) {
        JsonObject d = store.find("dict", "id", id);
        return d == null ? o("id", id, "value", "", "display", "") : o("id", id, "column", s(d, "column"),
                "code", s(d, "value"), "value", s(d, "value"), "display", s(d, "display"), "remarks", "");
    }

    // ---- shapes ----

    private JsonArray elevators(String unitId) {
        return arr(store.where("dianTi", "proDanYuanId", unitId), JsonObject::deepCopy);
    }

    /** The doors, gates or barriers a room reaches: its community's, of its unit or of none. */
    private JsonArray devices(String table, JsonObject[] place) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.where(table, "proXiaoquId", s(place[3], "id"))) {
            if (s(d, "proDanYuanId") == null || s(d, "proDanYuanId").equals(s(place[1], "id"))) out.add(d);
        }
        return arr(out, JsonObject::deepCopy);
    }

    private JsonObject xiaoQuItem(JsonObject u, String roomId) {
        JsonObject[] p = store.place(roomId);
        return o("id", s(p[3], "id"), "name", s(p[3], "name"), "wuYeId", s(p[3], "wuYeId"), "louYu", s(p[2], "no"),
                "danYuan", s(p[1], "no"), "floor", s(p[0], "floor"), "room", s(p[0], "room"), "roomId", roomId,
                "danYuanId", s(p[1], "id"), "fangChanId", s(p[0], "fangChanId"), "location", s(p[3], "location"),
                "atime", s(p[0], "activeTime"), "wyActiveTime", s(p[0], "activeTime"), "isMain", "是",
                "ownerName", s(u, "name"), "ownerPhone", s(u, "phone"), "xiaoQuAutoonly", s(p[3], "autoonly"),
                "xiaoquHidden", "0", "unLockStatus", "true".equals(s(p[0], "unLockStatus")), "dianTiList", elevators(s(p[1], "id")),
                "doorList", devices("doors", p), "damenList", devices("damen", p), "daoZhaList", devices("daoZha", p));
    }

    private JsonArray xiaoQuItems(JsonObject u) {
        JsonArray a = new JsonArray();
        for (String room : store.rooms(u)) a.add(xiaoQuItem(u, room));
        return a;
    }

    private JsonArray messages(int page, int size) {
        return arr(page(newest(store.table("messages"), "cdate"), page, size), JsonObject::deepCopy);
    }

    private static JsonObject wuyeGoods(JsonObject g) {
        return o("goodsId", s(g, "goodsId"), "goodsName", s(g, "goodsName"), "goodsUrl", s(g, "goodsUrl"),
                "goodsPrice", s(g, "goodsPrice"), "goodsMarketPrice", s(g, "goodsMarketPrice"));
    }

    private static JsonObject bikuGoods(JsonObject g) {
        JsonObject c = g.deepCopy();
        c.remove("typeCode");
        return c;
    }

    private JsonArray subKeys(String roomId) {
        JsonArray a = new JsonArray();
        for (JsonObject k : store.where("keys", "roomId", roomId)) if (!"是".equals(s(k, "isMain"))) a.add(k);
        return a;
    }

    private JsonObject myKey(Req r, String id) {
        JsonObject k = store.need("keys", "id", id, "钥匙");
        if (!r.uid().equals(s(k, "ownerId"))) throw new Store.Fail(-1, "不是您的钥匙");
        return k;
    }

    private JsonObject cartState(Req r, String key, String value) {
        JsonObject t = store.totals(r.uid());
        if (key != null) t.addProperty(key, value);
        return t;
    }

    private static JsonObject address(JsonObject a, boolean detail) {
        boolean def = a.get("isDefault").getAsBoolean();
        JsonObject o = o("id", s(a, "id"), "name", s(a, "name"), "phone", s(a, "phone"), "default_", def, "default", def);
        if (!detail) o.addProperty("address", s(a, "country") + s(a, "city") + s(a, "qu") + s(a, "info"));
        else for (String k : new String[]{"country", "city", "qu", "info"}) o.addProperty(k, s(a, k));
        return o;
    }

    private void setDefault(Req r, String id) {
        for (JsonObject a : store.where("addresses", "userId", r.uid())) a.addProperty("isDefault", id.equals(s(a, "id")));
    }

    private JsonObject car(JsonObject c) {
        String date = s(c, "date");
        return o("id", s(c, "id"), "code", s(c, "code"), "date", date == null || date.isEmpty() ? null : date,
                "times", s(c, "times"), "remarks", s(c, "remarks"), "storType", dict(s(c, "storType")),
                "carType", dict(s(c, "carType")), "color", dict(s(c, "color")));
    }

    private JsonObject invite(JsonObject v) {
        String time = v.has("inviteTime") && v.get("inviteTime").isJsonObject() ? s(v.getAsJsonObject("inviteTime"), "id") : null;
        JsonObject t = dict(time);
        return o("id", s(v, "id"), "xiaoQuId", s(v, "xiaoQuId"), "inviteName", s(v, "inviteName"), "inviteNum", n(v, "inviteNum"),
                "invitePhone", s(v, "invitePhone"), "inviteDate", s(v, "inviteDate"), "inviteCarCode", s(v, "inviteCarCode"),
                "inviteRemark", s(v, "inviteRemark") == null ? "" : s(v, "inviteRemark"),
                "inviteWithCar", String.valueOf("true".equals(s(v, "inviteWithCar"))), "inviteTime", o("id", time, "display", s(t, "display")));
    }

    private JsonObject invite(Req r, JsonObject v, String id) {
        JsonObject rec = v.deepCopy();
        rec.addProperty("id", id);
        rec.addProperty("userId", r.uid());
        return rec;
    }

    private JsonObject repair(JsonObject b) {
        String state = s(b, "state");
        String[] names = {"已取消", "待处理", "处理中", "已完成"};
        JsonObject xq = store.find("xiaoQu", "id", s(b, "proXiaoquId"));
        return o("id", s(b, "id"), "baoxiuState", o("value", state, "display", names[Integer.parseInt(state)]),
                "baoxiuType", dict(s(b, "baoxiuType")), "xiaoQu", o("id", s(xq, "id"), "name", s(xq, "name")),
                "baoxiuTime", s(b, "baoxiuTime"), "baoxiuName", s(b, "baoxiuName"), "baoxiuPhone", s(b, "baoxiuPhone"),
                "baoxiuInfo", s(b, "baoxiuInfo"), "baoxiuPic1", img(s(b, "baoxiuPic1")), "baoxiuPic2", img(s(b, "baoxiuPic2")),
                "baoxiuPic3", img(s(b, "baoxiuPic3")));
    }

    /** The place a fee is paid for: a room, or a parking space (then [4] is the space). */
    private JsonObject[] feeTarget(Req r, String kind, String id) {
        if ("room".equals(kind)) return myRoom(r, id);
        JsonObject cw = store.need("chewei", "id", id, "车位");
        JsonObject[] p = myRoom(r, s(cw, "roomId"));
        return new JsonObject[]{p[0], p[1], p[2], p[3], cw};
    }

    private JsonArray packages(Req r, String kind, String id) {
        JsonObject[] p = feeTarget(r, kind, id);
        JsonObject owner = store.owner(s(p[0], "id"));
        JsonArray a = new JsonArray();
        for (JsonObject it : store.where("payItems", "xiaoQuId", s(p[3], "id"))) {
            if (!kind.equals(s(it, "kind"))) continue;
            a.add(o("roomId", id, "roomName", p.length > 4 ? s(p[4], "name") : store.roomName(id), "itemId", s(it, "id"),
                    "price", n(it, "price"), "danYuanId", s(p[1], "id"), "xiaoQuName", s(p[3], "name"),
                    "userName", s(owner, "name"), "phone", s(owner, "phone"),
                    "activeTime", p.length > 4 ? s(p[4], "atime") : s(p[0], "activeTime"), "payContent", s(it, "payContent"),
                    "title", s(it, "title"), "type", a.size() + 1, "zhouQi", s(it, "zhouQi")));
        }
        return a;
    }

    private JsonObject orderBean(JsonObject ord) {
        JsonArray lines = ord.getAsJsonArray("lines");
        JsonObject first = lines.get(0).getAsJsonObject();
        int count = 0, price = 0;
        for (JsonElement e : lines) {
            count += n((JsonObject) e, "count");
            price += n((JsonObject) e, "count") * n((JsonObject) e, "price");
        }
        return o("orderId", s(ord, "id"), "payStatus", s(ord, "payStatus"), "shopId", s(first, "storeId"),
                "shopName", s(first, "storeName"), "orderName", s(first, "name") + (lines.size() > 1 ? " 等" + lines.size() + "种" : ""),
                "orderTime", s(ord, "ctime"), "orderImg", s(first, "img"), "count", count, "price", String.valueOf(price),
                "dprice", price / 100.0);
    }

    private static int amount(JsonObject ord) {
        if (ord.has("yingJiao")) return n(ord, "yingJiao");
        int sum = 0;
        for (JsonElement e : ord.getAsJsonArray("lines")) sum += n((JsonObject) e, "count") * n((JsonObject) e, "price");
        return sum;
    }

    private JsonObject payable(Req r) {
        String id = r.get("order");
        JsonObject ord = store.find("orders", "id", id);
        if (ord == null) ord = store.find("feeOrders", "id", id);
        if (ord == null || !r.uid().equals(s(ord, "userId"))) throw new Store.Fail(-1, "订单不存在");
        if (!"0".equals(ord.has("payState") ? s(ord, "payState") : s(ord, "payStatus"))) throw new Store.Fail(-1, "订单不是待付款状态");
        return ord;
    }

    // ---- the routing table ----

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void routes() {
        on(APP + "/car/save", r -> {
            store.table("cars").add(put(o("id", store.newId(), "userId", r.uid()), r,
                    "storType", "carType", "color", "code", "remarks", "times", "date"));
            return done("添加成功");
        });
        on(APP + "/userRom/saveSub", r -> {
            JsonObject[] p = myRoom(r, r.get("roomId"));
            JsonObject k = o("id", store.newId(), "ownerId", r.uid(), "roomId", r.get("roomId"), "xiaoQuId", s(p[3], "id"),
                    "roomMsg", s(p[3], "name") + store.roomName(r.get("roomId")), "isMain", "否", "keyType", 1,
                    "userState", "可用", "endTime", day(r.get("endTime")), "mainEndDate", s(p[0], "activeTime"),
                    "xinYongTianShu", n(p[3], "creditDays"), "count", 0, "phone", r.get("phone"),
                    "proUserName", r.get("name"), "appUserName", r.get("name"), "remarks", r.get("remarks"));
            store.table("keys").add(k);
            return ok(k);
        });
        on(APP + "/address/listAddress", r -> ok(arr(store.where("addresses", "userId", r.uid()), a -> address(a, false))));
        on(APP + "/biku/saveShoppingCar", r -> {
            JsonObject row = store.addToCart(r.uid(), r.get("goodId"), r.get("attrId"), r.intParam("count", 1));
            JsonObject t = cartState(r, "shopCarId", s(row, "biku_car_id"));
            t.addProperty("shopCarCount", n(row, "biku_goods_count"));
            return ok(t);
        });
        on(APP + "/userRom/saveTem", r -> {
            JsonObject main = myKey(r, r.get("keyId"));
            JsonObject k = main.deepCopy();
            k.addProperty("id", store.newId());
            k.addProperty("isMain", "否");
            k.addProperty("keyType", 2);
            k.addProperty("endTime", day(r.get("endTime")));
            k.addProperty("count", r.intParam("count", 0));
            k.addProperty("remarks", r.get("type"));
            store.table("keys").add(k);
            return ok(k);
        });
        on(APP + "/currentrecord/saveInvite", r -> {
            for (JsonElement e : r.json.getAsJsonArray()) store.table("invites").add(invite(r, e.getAsJsonObject(), store.newId()));
            return done("添加成功");
        });
        on("/app/appuser/signIn", r -> {
            JsonObject u = store.signIn(r.get("phone"), r.get("code"), r.get("name"));
            return ok(o("token", s(u, "token"), "appUserId", s(u, "id"), "appUserName", s(u, "name"),
                    "appUserSex", s(u, "sex"), "appUserPhone", s(u, "phone"), "xiaoQuVoList", xiaoQuItems(u)));
        });
        on(APP + "/biku/listHomeGoodsAttr", r -> ok(arr(store.where("attrs", "biku_goods_id", r.get("bikuGoodsId")), JsonObject::deepCopy)));
        on(APP + "/biku/getGoods", r -> {
            JsonObject g = bikuGoods(store.need("goods", "biku_goods_id", r.get("bikuGoodsId"), "商品"));
            JsonObject shop = store.table("stores").get(0);
            int inCart = 0;
            for (JsonObject row : store.cart(r.uid())) if (s(g, "biku_goods_id").equals(s(row, "biku_goods_id"))) inCart += n(row, "biku_goods_count");
            g.addProperty("biku_store_id", s(shop, "id"));
            g.addProperty("biku_store_name", s(shop, "biku_store_name"));
            g.addProperty("biku_goods_img2", s(g, "biku_goods_img1"));
            g.addProperty("biku_goods_img3", s(g, "biku_goods_img1"));
            g.addProperty("biku_goods_details", "");
            if (!g.has("biku_goods_info")) g.addProperty("biku_goods_info", "<p>" + s(g, "biku_goods_name") + "</p>");
            g.addProperty("count", inCart);
            g.addProperty("price", n(g, "biku_goods_shop_price"));
            return ok(g);
        });
        on(APP + "/biku/listHomeGoods", r -> ok(arr(page(store.table("goods"), r.intParam("page", 0), r.intParam("size", 10)), BackendServer::bikuGoods)));
        on(APP + "/unifiedorder/cancelOrder", r -> {
            store.cancel(r.uid(), r.get("order"));
            return done("取消订单成功");
        });
        on(APP + "/biku/getShopCarCount", r -> bean(cartState(r, null, null)));
        on("/app/prouser/searchRoom", r -> {
            JsonArray a = new JsonArray();
            String q = r.get("p") == null ? "" : r.get("p");
            for (JsonObject u : store.table("users")) {
                for (String room : store.rooms(u)) {
                    JsonObject[] p = store.place(room);
                    if (!s(p[3], "id").equals(r.get("xiaoquId")) || !(s(u, "name").contains(q) || s(u, "phone").contains(q))) continue;
                    JsonArray lifts = elevators(s(p[1], "id"));
                    a.add(o("atime", s(p[0], "activeTime"), "fangchanId", s(p[0], "fangChanId"), "concat", s(u, "name"),
                            "code", lifts.size() == 0 ? "" : s(lifts.get(0).getAsJsonObject(), "sysDeviceDiantiCode"),
                            "xinyong", n(p[3], "creditDays"), "sysDiantiList", lifts));
                }
            }
            return bean(a);
        });
        on(APP + "/paymanage/getAllChewei", r -> {
            JsonArray a = new JsonArray();
            for (String room : store.rooms(r.user)) {
                for (JsonObject cw : store.where("chewei", "roomId", room)) {
                    if (s(cw, "xiaoQuId").equals(r.get("xiaoQuId"))) a.add(o("roomId", s(cw, "id"), "roomName", s(cw, "name")));
                }
            }
            return ok(a);
        });
        on(APP + "/car/getCheWeilist", r -> {
            JsonArray a = new JsonArray();
            for (String room : r.get("roomId") != null ? List.of(r.get("roomId")) : store.rooms(r.user)) {
                for (JsonObject cw : store.where("chewei", "roomId", room)) {
                    a.add(o("name", s(cw, "name"), "remarks", s(cw, "remarks"), "xiaoQuId", s(cw, "xiaoQuId"), "time", s(cw, "atime")));
                }
            }
            return ok(a);
        });
        on(APP + "/address/updateDefault", r -> {
            setDefault(r, s(mine("addresses", r, r.get("id")), "id"));
            return done("设置成功");
        });
        on(APP + "/userRom/updateState", r -> {
            JsonObject k = myKey(r, r.get("id"));
            k.addProperty("userState", "可用".equals(s(k, "userState")) ? "禁用" : "可用");
            return ok(subKeys(s(k, "roomId")));
        });
        on(APP + "/userRom/listSubUserRoom", r -> ok(subKeys(s(myRoom(r, r.get("roomId"))[0], "id"))));
        on(APP + "/tousujianyi/save", r -> {
            store.need("dict", "id", r.get("tousuTypeId"), "投诉类型");
            store.table("complaints").add(put(o("id", store.newId(), "userId", r.uid(), "time", now()), r,
                    "phone", "tousuTypeId", "tousuInfo", "proXiaoquId", "pic1", "pic2", "pic3"));
            return done("提交成功");
        });
        on(APP + "/address/getDefault", r -> {
            for (JsonObject a : store.where("addresses", "userId", r.uid())) if (a.get("isDefault").getAsBoolean()) return ok(address(a, false));
            return ok("null");
        });
        on(APP + "/address/delete", r -> {
            for (String id : r.get("ids").split(",")) store.table("addresses").remove(mine("addresses", r, id.trim()));
            return done("删除成功");
        });
        on(APP + "/car/delete", r -> {
            store.table("cars").remove(mine("cars", r, r.get("id")));
            return done("删除成功");
        });
        on(APP + "/userRom/deleteSub", r -> {
            JsonObject k = myKey(r, r.get("id"));
            store.table("keys").remove(k);
            return ok(subKeys(s(k, "roomId")));
        });
        on(APP + "/currentrecord/delInvite", r -> {
            store.table("invites").remove(mine("invites", r, s(r.json.getAsJsonObject(), "id")));
            return done("删除成功");
        });
        on(APP + "/car/update", r -> {
            put(mine("cars", r, r.get("id")), r, "storType", "carType", "color", "code", "remarks", "times", "date");
            return done("修改成功");
        });
        on(APP + "/currentrecord/updateInvite", r -> {
            JsonObject v = r.json.getAsJsonObject();
            List<JsonObject> all = store.table("invites");
            all.set(all.indexOf(mine("invites", r, s(v, "id"))), invite(r, v, s(v, "id")));
            return done("修改成功");
        });
        on(APP + "/proorder/listProOrder", r -> bean(arr(page(newest(store.where("serviceOrders", "userId", r.uid()), "orderTime"),
                r.intParam("page", 1) - 1, r.intParam("size", 30)), x -> o("orderName", s(x, "orderName"), "shopName", s(x, "shopName"),
                "count", n(x, "count"), "price", n(x, "price"), "orderTime", s(x, "orderTime")))));
        on(APP + "/progoods/listProGoods", r -> { // property goods (api.community.example); home services on api.app.example
            if (r.host.equals("api.app.example") || (r.params.containsKey("q") && !r.params.containsKey("goodsType"))) {
                List<JsonObject> hits = new ArrayList<>();
                String q = r.get("q") == null ? "" : r.get("q");
                for (JsonObject x : store.where("services", "wuYeId", r.get("wuYeId"))) if (s(x, "goodsName").contains(q)) hits.add(x);
                return bean(arr(page(hits, r.intParam("page", 0), r.intParam("size", 30)), JsonObject::deepCopy));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.where("proGoods", "wuYeId", r.get("wuYeId"))) {
                if (r.get("goodsType") == null || r.get("goodsType").equals(s(g, "goodsType"))) list.add(g);
            }
            return ok(arr(page(list, r.intParam("page", 0), r.intParam("size", 10)), BackendServer::wuyeGoods));
        });
        on(APP + "/unifiedorder/generateOrderWuYe", r -> {
            JsonObject svc = store.need("services", "goodsId", r.get("proGoodsId"), "服务");
            int count = Math.max(1, r.intParam("proGoodsCount", 1));
            JsonObject wuYe = store.find("wuYe", "id", s(svc, "wuYeId"));
            String id = store.newId();
            store.table("serviceOrders").add(put(o("id", id, "userId", r.uid(), "goodsId", s(svc, "goodsId"),
                    "orderName", s(svc, "goodsName"), "shopName", s(wuYe, "name"), "count", count,
                    "price", count * n(svc, "goodsPrice"), "orderTime", now()), r, "ownerName", "ownerPhone", "ownerAddress", "remarks"));
            return env(200, "下单成功", new JsonPrimitive(id));
        });
        on(APP + "/address/getAddress", r -> ok(address(mine("addresses", r, r.get("id")), true)));
        on("/app/biku/getStoreByPhone", r -> {
            JsonObject shop = store.find("stores", "ownerPhone", r.get("phone"));
            return shop == null ? done("未开通店铺") : bean(o("username", s(shop, "username"), "password", s(shop, "password")));
        });
        on(APP + "/index/getindexdata", r -> bean(o("xiaoQu", xiaoQuItems(r.user), "mess", messages(0, 5),
                "adv", new JsonArray(), "wuYeNotice", new JsonObject(), "appSynopsisList", new JsonArray())));
        on(APP + "/progoods/listProGoodsIndex", r -> { // goods with onHome false are only in listProGoods
            List<JsonObject> home = new ArrayList<>();
            for (JsonObject g : store.where("proGoods", "wuYeId", r.get("wuYeId"))) if (!"false".equals(s(g, "onHome"))) home.add(g);
            return ok(arr(page(home, 0, 6), BackendServer::wuyeGoods));
        });
        on(APP + "/index/updateAtime", r -> env(200, "请求成功", new JsonPrimitive(s(myRoom(r, r.get("roomId"))[0], "fangChanId"))));
        on(APP + "/userRom/listUserRoom", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject k : store.table("keys")) {
                boolean mainKey = "是".equals(s(k, "isMain")) && r.uid().equals(s(k, "ownerId"));
                if (mainKey || (!"是".equals(s(k, "isMain")) && s(r.user, "phone").equals(s(k, "phone")))) a.add(k);
            }
            return ok(o("userRoomVoList", a));
        });
        on(APP + "/userRom/updateEndDate", r -> {
            myKey(r, r.get("id")).addProperty("endTime", day(r.get("endTime")));
            return done("修改成功");
        });
        on(APP + "/callmanager/getlist", r -> ok(arr(store.where("managers", "xiaoQuId", r.get("xiaoQuId")), JsonObject::deepCopy)));
        on(APP + "/message/getlist", r -> {
            int size = Math.max(1, r.intParam("size", 10));
            return bean(o("totalPages", (store.table("messages").size() + size - 1) / size, "content", messages(r.intParam("page", 0), size)));
        });
        on(APP + "/car/getlist", r -> bean(o("content", arr(store.where("cars", "userId", r.uid()), this::car))));
        on(APP + "/notice/listProNotice", r -> env(200, "请求成功", new JsonPrimitive(GSON.toJson(o("content",
                arr(page(newest(store.where("news", "wuYeId", r.get("wuYeId")), "modifyTime"), r.intParam("page", 1) - 1, r.intParam("size", 10)), JsonObject::deepCopy))))));
        on(APP + "/biku/listOrderCar", r -> {
            JsonObject m = store.shoppingModel(r.uid(), true);
            return m.getAsJsonArray("bikuStoreShopCarVoList").size() == 0 ? env(-5, "请先选择商品", null) : ok(m);
        });
        on(APP + "/proorder/listBiKuOrder", r -> {
            List<JsonObject> list = new ArrayList<>();
            String status = r.get("status") == null ? "" : r.get("status");
            for (JsonObject x : store.where("orders", "userId", r.uid())) if (status.isEmpty() || status.equals(s(x, "payStatus"))) list.add(x);
            return ok(arr(page(newest(list, "ctime"), r.intParam("page", 1) - 1, r.intParam("size", 10)), this::orderBean));
        });
        on(APP + "/unifiedorder/generateOrderDirect", r -> ok(s(store.order(r.uid(), r.get("addressId"),
                List.of(o("goodsId", r.get("goodsId"), "attrId", r.get("attrId"), "count", 1))), "id")));
        on(APP + "/unifiedorder/generateOrder", r -> {
            List<JsonObject> rows = new ArrayList<>(), lines = new ArrayList<>();
            for (JsonObject row : store.cart(r.uid())) {
                if (!row.get("checked").getAsBoolean()) continue;
                rows.add(row);
                lines.add(o("goodsId", s(row, "biku_goods_id"), "attrId", s(row, "biku_goods_attr_id"), "count", n(row, "biku_goods_count")));
            }
            JsonObject ord = store.order(r.uid(), r.get("addressId"), lines);
            store.table("cart").removeAll(rows);
            return ok(s(ord, "id"));
        });
        on(APP + "/paymanage/getCheWeiPayItem", r -> ok(packages(r, "chewei", r.get("cheWeiId"))));
        on(APP + "/proorder/listJiaoFei", r -> {
            List<JsonObject> list = new ArrayList<>();
            String status = r.get("payStatus") == null ? "" : r.get("payStatus");
            for (JsonObject x : store.where("feeOrders", "userId", r.uid())) if (status.isEmpty() || status.equals(s(x, "payState"))) list.add(x);
            return ok(arr(page(newest(list, "ctime"), r.intParam("page", 1) - 1, r.intParam("size", 10)), x -> o("orderId", s(x, "id"),
                    "payStatus", s(x, "payState"), "orderName", s(x, "orderName"), "orderTime", s(x, "ctime"),
                    "shopName", s(x, "shopName"), "price", s(x, "yingJiao"), "dprice", n(x, "yingJiao") / 100.0, "count", 1)));
        });
        on(APP + "/paymanage/getPayItem", r -> ok(packages(r, "room", r.get("roomId"))));
        on(APP + "/unifiedorder/alipay", r -> { // the order string for PayTask (the Alipay stand-in answers unpaid)
            JsonObject ord = payable(r);
            return bean(o("body", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + s(ord, "id")
                    + "&total_amount=" + String.format("%.2f", amount(ord) / 100.0)));
        });
        on(APP + "/unifiedorder/wxpay", r -> {
            JsonObject ord = payable(r);
            return bean(o("prepay_id", "wx" + s(ord, "id"), "nonce_str", Long.toHexString(System.nanoTime()),
                    "mch_id", "stub", "sign", Integer.toHexString((s(ord, "id") + amount(ord)).hashCode())));
        });
        on(APP + "/paymanage/getRoomActive", r -> {
            JsonObject[] p = myRoom(r, r.get("roomId"));
            String active = s(p[0], "activeTime");
            return bean(o("activeTime", active, "activeTimePlus", LocalDate.parse(active).plusDays(n(p[3], "creditDays")).toString(),
                    "cheweiList", arr(store.where("chewei", "roomId", s(p[0], "id")), cw -> o("id", s(cw, "id"), "name", s(cw, "name"), "atime", s(cw, "atime")))));
        });
        on(APP + "/paymanage/getPayOrderDetail", r -> {
            JsonObject x = mine("feeOrders", r, r.get("orderNo"));
            JsonObject it = store.find("payItems", "id", s(x, "payItemId"));
            JsonObject[] p = feeTarget(r, s(it, "kind"), s(x, "contentId"));
            return ok(o("id", s(x, "id"), "payDate", s(x, "payDate"), "shiJiao", s(x, "shiJiao"), "yingJiao", s(x, "yingJiao"),
                    "payState", s(x, "payState"), "payItem", o("title", s(it, "title"), "zhouQi", o("value", s(it, "months"), "display", s(it, "zhouQi")),
                            "type", o("value", "1", "display", s(it, "payContent"))),
                    "danYuan", o("id", s(p[1], "id"), "name", s(p[1], "name"), "louYu", o("id", s(p[2], "id"), "name", s(p[2], "name"))),
                    "xiaoQu", o("id", s(p[3], "id"), "name", s(p[3], "name")), "roomNumber", p.length > 4 ? null : s(p[0], "room"),
                    "louyuDanyuanName", s(p[2], "name") + s(p[1], "name"), "cheweiName", p.length > 4 ? s(p[4], "name") : null));
        });
        on("/app/appuser/signInBack", r -> { // a failure body must not contain "200"
            JsonObject st = store.find("staff", "userName", r.get("userName"));
            if (st == null || !s(st, "passWord").equals(r.get("passWord"))) return env(-1, "账号或密码错误", null);
            JsonObject xq = store.find("xiaoQu", "id", s(st, "xiaoQuId"));
            return bean(o("isAdmin", s(st, "isAdmin"), "roleId", s(st, "roleId"), "currentTimeMillis", System.currentTimeMillis(),
                    "sysDiantiList", arr(store.where("dianTi", "proXiaoquId", s(xq, "id")), JsonObject::deepCopy),
                    "xiaoQuList", arr(List.of(xq), JsonObject::deepCopy)));
        });
        on(APP + "/probaoxiu/cancel", r -> {
            JsonObject b = mine("repairs", r, r.get("id"));
            if (!"1".equals(s(b, "state"))) throw new Store.Fail(-1, "报修已在处理，不能取消");
            b.addProperty("state", "0");
            return done("取消成功");
        });
        on(APP + "/probaoxiu/save", r -> {
            myRoom(r, r.get("proRoomId"));
            JsonObject b = put(o("id", store.newId(), "userId", r.uid(), "state", "1", "baoxiuTime", now()), r, "proXiaoquId", "baoxiuType",
                    "baoxiuName", "baoxiuPhone", "proRoomId", "baoxiuInfo", "baoxiuPic1", "baoxiuPic2", "baoxiuPic3");
            store.table("repairs").add(b);
            return ok(s(b, "id"));
        });
        on(APP + "/probaoxiu/findById", r -> ok(repair(mine("repairs", r, r.get("id")))));
        on(APP + "/probaoxiu/baoxiuEndTimeAndState", r -> {
            JsonObject b = mine("repairs", r, r.get("id"));
            b.addProperty("state", "3");
            b.addProperty("endTime", now());
            return done("已完成");
        });
        on(APP + "/probaoxiu/getProBaoxiuList", r -> {
            List<JsonObject> list = newest(store.where("repairs", "userId", r.uid()), "baoxiuTime");
            return list.isEmpty() ? ok("[]") : ok(o("content", arr(page(list, r.intParam("page", 0), r.intParam("size", 1000)), this::repair)));
        });
        on(APP + "/paymanage/getMainRoom", r -> {
            JsonArray a = new JsonArray();
            for (String room : store.rooms(r.user)) {
                if (s(store.place(room)[3], "id").equals(r.get("xiaoQuId"))) a.add(o("roomId", room, "roomName", store.roomName(room)));
            }
            return ok(a);
        });
        on(APP + "/address/save", r -> {
            JsonObject a = put(o("id", store.newId(), "userId", r.uid()), r, "name", "phone", "country", "city", "qu", "info");
            a.addProperty("isDefault", false);
            store.table("addresses").add(a);
            if ("true".equals(r.get("isDefault")) || store.where("addresses", "userId", r.uid()).size() == 1) setDefault(r, s(a, "id"));
            return done("保存成功");
        });
        on("/pro/pro/currentrecord/generatePwd", r -> { // a one-time visitor password for the room
            String pwd = String.format("%06d", (int) (Math.random() * 1000000));
            store.table("visitorPwds").add(o("fangChanId", r.get("fangChanID"), "pwd", pwd, "userId", r.uid(), "time", now()));
            return env(200, "请求成功", new JsonPrimitive(pwd));
        });
        on(APP + "/biku/getTypes", r -> {
            JsonObject shop = store.need("stores", "id", r.get("storeId"), "店铺").deepCopy();
            for (String k : new String[]{"ownerPhone", "username", "password"}) shop.remove(k);
            return bean(arr(store.where("types", "storeId", s(shop, "id")), t -> {
                JsonObject c = t.deepCopy();
                c.add("bikuStore", shop);
                return c;
            }));
        });
        on(APP + "/biku/listGoods", r -> bean(arr(page(store.where("goods", "typeCode", r.get("goodsTypeId")),
                r.intParam("page", 1) - 1, r.intParam("size", 20)), BackendServer::bikuGoods)));
        on(APP + "/unifiedorder/orderInfo", r -> {
            JsonObject ord = mine("orders", r, r.get("orderNo"));
            return ok(arr(toList(ord.getAsJsonArray("lines")), l -> o("id", s(l, "id"), "biku_order_no", s(ord, "id"),
                    "app_user_id", r.uid(), "sys_app_user_address_id", s(ord, "addressId"), "biku_store_id", s(l, "storeId"),
                    "biku_store_name", s(l, "storeName"), "biku_goods_id", s(l, "goodsId"), "biku_goods_name", s(l, "name"),
                    "biku_goods_attr_id", s(l, "attrId"), "biku_goods_count", n(l, "count"), "biku_goods_price", n(l, "price"),
                    "biku_order_price", n(l, "price") * n(l, "count"), "biku_goods_sn", s(l, "id"), "biku_goods_img1", s(l, "img"),
                    "pay_status", s(ord, "payStatus"), "remarks", "", "ctime", s(ord, "ctime"))));
        });
        on(APP + "/biku/deleteShoppingCar", r -> {
            store.table("cart").remove(store.cartRow(r.uid(), r.get("shopCarId")));
            JsonObject t = cartState(r, "shopCarId", r.get("shopCarId"));
            t.addProperty("shopCarCount", 0);
            return ok(t);
        });
        on(APP + "/biku/updateGoodsCheck", r -> {
            store.cartRow(r.uid(), r.get("shopCarId")).addProperty("checked", "true".equals(r.get("check")));
            JsonObject t = cartState(r, "shopCarId", r.get("shopCarId"));
            t.addProperty("check", "true".equals(r.get("check")));
            return ok(t);
        });
        on(APP + "/biku/listShoppingCar", r -> ok(store.shoppingModel(r.uid(), false)));
        on(APP + "/biku/updateStoreCheck", r -> {
            for (JsonObject row : store.cart(r.uid())) {
                if (r.get("storeId").equals(s(store.item(s(row, "biku_goods_id"), s(row, "biku_goods_attr_id")), "storeId"))) {
                    row.addProperty("checked", "true".equals(r.get("check")));
                }
            }
            JsonObject t = cartState(r, "storeId", r.get("storeId"));
            t.addProperty("check", "true".equals(r.get("check")));
            return ok(t);
        });
        on(APP + "/biku/subShoppingCar", r -> {
            JsonObject row = store.cartRow(r.uid(), r.get("shopCarId"));
            row.addProperty("biku_goods_count", Math.max(1, n(row, "biku_goods_count") - 1));
            JsonObject t = cartState(r, "shopCarId", r.get("shopCarId"));
            t.addProperty("shopCarCount", n(row, "biku_goods_count"));
            return ok(t);
        });
        on(APP + "/paymanage/generateWuYeOrder", r -> { // shiJiao comes in yuan
            JsonObject it = store.need("payItems", "id", r.get("payItemId"), "缴费项目");
            JsonObject[] p = feeTarget(r, s(it, "kind"), r.get("contentId"));
            String id = store.newId();
            store.table("feeOrders").add(o("id", id, "userId", r.uid(), "contentId", r.get("contentId"), "payItemId", s(it, "id"),
                    "orderName", s(it, "title") + "-" + (p.length > 4 ? s(p[4], "name") : store.roomName(s(p[0], "id"))),
                    "shopName", s(p[3], "name"), "yingJiao", String.valueOf(n(it, "price")),
                    "shiJiao", String.valueOf(Math.round(Double.parseDouble(r.params.getOrDefault("shiJiao", "0")) * 100)),
                    "payState", "0", "payDate", "", "ctime", now(), "xiaoQuId", s(p[3], "id"), "danYuanId", s(p[1], "id")));
            return ok(id);
        });
        on(APP + "/feedback/save", r -> {
            store.table("feedback").add(put(o("id", store.newId(), "userId", r.uid(), "time", now()), r,
                    "feedbackName", "feedbackPhone", "feedbackInfo", "baoxiuPic1", "baoxiuPic2", "baoxiuPic3"));
            return done("提交成功，感谢您的反馈");
        });
        on(APP + "/biku/updateAllCheck", r -> { // check is the current flag, so it is toggled
            boolean checked = !"true".equals(r.get("check"));
            for (JsonObject row : store.cart(r.uid())) row.addProperty("checked", checked);
            JsonObject t = cartState(r, null, null);
            t.addProperty("allCheck", checked);
            return ok(t);
        });
        on(APP + "/address/update", r -> {
            if (r.get("phone") == null || !r.get("phone").matches("\\d{11}")) return env(-2, "请正确填入手机号", null);
            JsonObject a = put(mine("addresses", r, r.get("id")), r, "name", "phone", "country", "city", "qu", "info");
            if ("true".equals(r.get("isDefault"))) setDefault(r, s(a, "id"));
            return done("保存成功");
        });
        on("/app/prouser/getRoomList", r -> bean(arr(store.where("rooms", "danYuanId", r.get("danyuanId")),
                x -> o("fangchanId", s(x, "fangChanId")))));
        on("/app/prouser/getDanyuanList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : store.where("louYu", "xiaoQuId", r.get("xiaoquId"))) {
                for (JsonObject u : store.where("danYuan", "louYuId", s(b, "id"))) {
                    a.add(o("danyuanId", s(u, "id"), "danyuanName", s(u, "name"), "louyuName", s(b, "name"), "sysDiantiList", elevators(s(u, "id"))));
                }
            }
            return bean(a);
        });
        on("/app/appuser/sendCode", r -> {
            store.sendCode(r.get("phone"));
            return done("验证码已发送");
        });
        on(APP + "/currentrecord/getInviteList", r -> bean(o("content", arr(page(newest(store.where("invites", "userId", r.uid()),
                "inviteDate"), r.intParam("page", 1) - 1, r.intParam("size", 20)), this::invite))));
        on(APP + "/currentrecord/getrecordlist", r -> ok(arr(page(newest(store.where("records", "userId", r.uid()), "currentTime"),
                r.intParam("page", 0), r.intParam("size", 10)), x -> o("currentTime", s(x, "currentTime"), "xiaoQu", s(x, "xiaoQu"), "roomNumber", s(x, "roomNumber")))));
        on(APP + "/paper/listProPaper", r -> env(200, "请求成功", new JsonPrimitive(GSON.toJson(o("content",
                arr(page(store.where("votes", "xiaoQuId", r.get("xiaoQuId")), r.intParam("page", 1) - 1, r.intParam("size", 10)), JsonObject::deepCopy))))));
        on(APP + "/progoods/proGoodsInfo", r -> {
            JsonObject g = store.need("proGoods", "goodsId", r.get("goodsId"), "商品");
            JsonObject wuYe = store.find("wuYe", "id", s(g, "wuYeId"));
            return ok(o("id", s(g, "goodsId"), "name", s(g, "goodsName"), "img1", s(g, "goodsUrl"), "price", s(g, "goodsPrice"),
                    "marketPrice", s(g, "goodsMarketPrice"), "info", s(g, "info"), "type", o("id", s(wuYe, "id"), "display", s(wuYe, "name"))));
        });
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
