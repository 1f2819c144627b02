// The backend replacement (stubs/backend): in-memory store of the server that stands in for the app's
// backend. Tables of JSON records seeded from seed.json, users with their tokens and SMS codes, rooms and
// keys, the shopping cart and the orders built from it. BackendServer turns these into the API's shapes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** A refused request: the server answers it with this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>(); // the storage host's files by object key
    private final SecureRandom random = new SecureRandom();
    private long seq = 900000000000000000L; // generated ids are 18-digit numbers, as the app's key cache needs

    public Store(Reader seed) {
        JsonObject root = JsonParser.parseReader(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) table(e.getKey()).add(x.getAsJsonObject());
            }
        }
        for (JsonObject u : table("users")) {
            for (JsonElement room : u.getAsJsonArray("rooms")) addMainKey(u, room.getAsString());
        }
    }

    /** The store seeded from the class-path resource /backend/seed.json. */
    public static Store fromSeed() {
        return new Store(new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8));
    }

    // ---- tables ----

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject o : table(table)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (value != null && value.equals(s(o, field))) out.add(o);
        return out;
    }

    JsonObject need(String table, String field, String value, String what) {
        JsonObject o = find(table, field, value);
        if (o == null) throw new Fail(-1, what + "不存在");
        return o;
    }

    public synchronized String newId() {
        return String.valueOf(++seq);
    }

    /** Keeps a file uploaded to the storage host (OssUtils) under its object key. */
    public synchronized void putObject(String key, byte[] bytes) {
        objects.put(key, bytes);
    }

    /** The file uploaded under the object key, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.trim().isEmpty() ? 0 : (int) Double.parseDouble(v.trim());
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- users, SMS codes, tokens ----

    /** Makes a 6-digit code for the phone, keeps it and prints it in the server's log (the SMS stand-in). */
    public synchronized String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(-1, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks the code (-2: none was sent, -1: wrong) and logs the phone in, making a new user bound to a free room of the first community. */
    public synchronized JsonObject signIn(String phone, String code, String name) {
        String sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null) throw new Fail(-2, "请先获取验证码");
        if (!sent.equals(code)) throw new Fail(-1, "验证码错误");
        JsonObject u = find("users", "phone", phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("id", newId());
            u.addProperty("phone", phone);
            u.addProperty("name", name != null && !name.isEmpty() ? name : "用户" + phone.substring(7));
            u.addProperty("sex", "0");
            u.add("rooms", new JsonArray());
            table("users").add(u);
            String room = freeRoom();
            if (room != null) {
                u.getAsJsonArray("rooms").add(room);
                addMainKey(u, room);
            }
        }
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return u;
    }

    private String freeRoom() {
        String community = s(table("xiaoQu").get(0), "id");
        String first = null;
        for (JsonObject r : table("rooms")) {
            if (!community.equals(s(place(s(r, "id"))[3], "id"))) continue;
            if (first == null) first = s(r, "id");
            boolean taken = false;
            for (JsonObject u : table("users")) taken |= rooms(u).contains(s(r, "id"));
            if (!taken) return s(r, "id");
        }
        return first;
    }

    public synchronized JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    /** The user with this phone or id. */
    public synchronized JsonObject user(String phoneOrId) {
        JsonObject u = find("users", "phone", phoneOrId);
        return u != null ? u : find("users", "id", phoneOrId);
    }

    /** The cart rows of the user with this phone or id (biku_car_id, biku_goods_id, biku_goods_attr_id, biku_goods_count, checked). */
    public synchronized List<JsonObject> cart(String phoneOrId) {
        JsonObject u = user(phoneOrId);
        return u == null ? new ArrayList<>() : where("cart", "userId", s(u, "id"));
    }

    List<String> rooms(JsonObject user) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("rooms")) out.add(e.getAsString());
        return out;
    }

    /** The room, its unit, building and community. */
    JsonObject[] place(String roomId) {
        JsonObject room = need("rooms", "id", roomId, "房间");
        JsonObject unit = find("danYuan", "id", s(room, "danYuanId"));
        JsonObject building = find("louYu", "id", s(unit, "louYuId"));
        return new JsonObject[]{room, unit, building, find("xiaoQu", "id", s(building, "xiaoQuId"))};
    }

    String roomName(String roomId) {
        JsonObject[] p = place(roomId);
        return s(p[2], "name") + s(p[1], "name") + s(p[0], "room");
    }

    JsonObject owner(String roomId) {
        for (JsonObject u : table("users")) if (rooms(u).contains(roomId)) return u;
        return null;
    }

    private void addMainKey(JsonObject user, String roomId) {
        JsonObject[] p = place(roomId);
        JsonObject k = new JsonObject();
        k.addProperty("id", newId());
        k.addProperty("ownerId", s(user, "id"));
        k.addProperty("roomId", roomId);
        k.addProperty("xiaoQuId", s(p[3], "id"));
        k.addProperty("roomMsg", s(p[3], "name") + roomName(roomId));
        k.addProperty("isMain", "是");
        k.addProperty("keyType", 0);
        k.addProperty("userState", "可用");
        k.addProperty("endTime", s(p[0], "activeTime"));
        k.addProperty("mainEndDate", s(p[0], "activeTime"));
        k.addProperty("xinYongTianShu", n(p[3], "creditDays"));
        k.addProperty("count", 0);
        k.addProperty("phone", s(user, "phone"));
        k.addProperty("appUserName", s(user, "name"));
        table("keys").add(k);
    }

    // ---- goods, cart and orders ----

    /** What a cart row or order line shows for a mall good (with its spec) or a property good (attrId "pro"). */
    JsonObject item(String goodsId, String attrId) {
        JsonObject i = new JsonObject();
        JsonObject g = find("goods", "biku_goods_id", goodsId);
        if (g != null) {
            JsonObject store = table("stores").get(0);
            JsonObject attr = attrId == null || attrId.isEmpty() ? null : need("attrs", "biku_goods_attr_id", attrId, "规格");
            i.addProperty("storeId", s(store, "id"));
            i.addProperty("storeName", s(store, "biku_store_name"));
            i.addProperty("storeImg", s(store, "biku_store_img"));
            i.addProperty("name", s(g, "biku_goods_name"));
            i.addProperty("attrName", attr == null ? "" : s(attr, "biku_goods_attr_name"));
            i.addProperty("img", "https://oss.example/" + s(g, "biku_goods_img1"));
            i.addProperty("price", n(g, "biku_goods_shop_price"));
            i.addProperty("market", n(g, "biku_goods_market_price"));
            i.addProperty("stock", attr != null ? n(attr, "biku_goods_attr_count") : n(g, "biku_goods_kucun"));
            return i;
        }
        JsonObject p = need("proGoods", "goodsId", goodsId, "商品");
        JsonObject wuYe = find("wuYe", "id", s(p, "wuYeId"));
        i.addProperty("storeId", s(wuYe, "id"));
        i.addProperty("storeName", s(wuYe, "name"));
        i.addProperty("storeImg", "");
        i.addProperty("name", s(p, "goodsName"));
        i.addProperty("attrName", "");
        i.addProperty("img", s(p, "goodsUrl"));
        i.addProperty("price", n(p, "goodsPrice"));
        i.addProperty("market", n(p, "goodsMarketPrice"));
        i.addProperty("stock", Integer.MAX_VALUE); // services of the property company have no stock
        return i;
    }

    /** Moves stock of a mall good (or its spec) by delta; property goods have none. */
    private void takeStock(String goodsId, String attrId, int delta) {
        JsonObject attr = attrId == null || attrId.isEmpty() ? null : find("attrs", "biku_goods_attr_id", attrId);
        JsonObject g = find("goods", "biku_goods_id", goodsId);
        if (attr != null) attr.addProperty("biku_goods_attr_count", n(attr, "biku_goods_attr_count") + delta);
        else if (g != null) g.addProperty("biku_goods_kucun", n(g, "biku_goods_kucun") + delta);
    }

    /** Puts count pieces into the user's cart (a new checked row, or more on the same goods and spec). */
    public synchronized JsonObject addToCart(String userId, String goodsId, String attrId, int count) {
        if ("pro".equals(attrId)) attrId = "";
        if (attrId == null) attrId = "";
        int stock = n(item(goodsId, attrId), "stock");
        JsonObject row = null;
        for (JsonObject r : where("cart", "userId", userId)) {
            if (goodsId.equals(s(r, "biku_goods_id")) && attrId.equals(s(r, "biku_goods_attr_id"))) row = r;
        }
        int total = (row == null ? 0 : n(row, "biku_goods_count")) + count;
        if (count <= 0 || total > stock) throw new Fail(-1, "没有库存");
        if (row == null) {
            row = new JsonObject();
            row.addProperty("biku_car_id", newId());
            row.addProperty("userId", userId);
            row.addProperty("biku_goods_id", goodsId);
            row.addProperty("biku_goods_attr_id", attrId);
            table("cart").add(row);
        }
        row.addProperty("biku_goods_count", total);
        row.addProperty("checked", true);
        return row;
    }

    public synchronized JsonObject cartRow(String userId, String carId) {
        JsonObject r = find("cart", "biku_car_id", carId);
        if (r == null || !userId.equals(s(r, "userId"))) throw new Fail(-1, "购物车没有该商品");
        return r;
    }

    /** Sum of the checked rows: price (fen), count (pieces), allCheck. */
    public synchronized JsonObject totals(String userId) {
        int price = 0, count = 0;
        List<JsonObject> rows = where("cart", "userId", userId);
        boolean all = !rows.isEmpty();
        for (JsonObject r : rows) {
            if (r.get("checked").getAsBoolean()) {
                count += n(r, "biku_goods_count");
                price += n(r, "biku_goods_count") * n(item(s(r, "biku_goods_id"), s(r, "biku_goods_attr_id")), "price");
            } else {
                all = false;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("price", price);
        t.addProperty("count", count);
        t.addProperty("allCheck", all);
        return t;
    }

    /** The cart (or only its checked rows) grouped by store, as ShoppingModel. */
    public synchronized JsonObject shoppingModel(String userId, boolean onlyChecked) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> rows = where("cart", "userId", userId);
        for (JsonObject r : rows) {
            boolean checked = r.get("checked").getAsBoolean();
            if (onlyChecked && !checked) continue;
            JsonObject i = item(s(r, "biku_goods_id"), s(r, "biku_goods_attr_id"));
            JsonObject g = groups.get(s(i, "storeId"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("biku_store_id", s(i, "storeId"));
                g.addProperty("biku_store_name", s(i, "storeName"));
                g.addProperty("biku_store_img", s(i, "storeImg"));
                g.addProperty("checked", true);
                g.add("bikuGoodsShopCarVoList", new JsonArray());
                groups.put(s(i, "storeId"), g);
            }
            if (!checked) g.addProperty("checked", false);
            JsonObject p = new JsonObject();
            p.addProperty("biku_car_id", s(r, "biku_car_id"));
            p.addProperty("biku_goods_id", s(r, "biku_goods_id"));
            p.addProperty("biku_goods_name", s(i, "name"));
            p.addProperty("biku_goods_attr_id", s(r, "biku_goods_attr_id"));
            p.addProperty("biku_goods_attr_name", s(i, "attrName"));
            p.addProperty("biku_goods_market_price", n(i, "market"));
            p.addProperty("biku_goods_shop_price", n(i, "price"));
            p.addProperty("biku_goods_img1", s(i, "img"));
            p.addProperty("biku_goods_count", n(r, "biku_goods_count"));
            p.addProperty("checked", checked);
            g.getAsJsonArray("bikuGoodsShopCarVoList").add(p);
        }
        JsonObject m = totals(userId);
        m.addProperty("shopCarCount", String.valueOf(rows.size()));
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        m.add("bikuStoreShopCarVoList", list);
        return m;
    }

    /** Builds an unpaid order from lines {goodsId, attrId, count} and takes their stock. */
    public synchronized JsonObject order(String userId, String addressId, List<JsonObject> lines) {
        JsonObject address = find("addresses", "id", addressId);
        if (address == null || !userId.equals(s(address, "userId"))) throw new Fail(-1, "请先添加收货地址");
        if (lines.isEmpty()) throw new Fail(-1, "没有要结算的商品");
        JsonObject o = new JsonObject();
        JsonArray out = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject i = item(s(l, "goodsId"), s(l, "attrId"));
            if (n(l, "count") > n(i, "stock")) throw new Fail(-1, s(i, "name") + "库存不足");
            i.addProperty("id", newId());
            i.addProperty("goodsId", s(l, "goodsId"));
            i.addProperty("attrId", s(l, "attrId"));
            i.addProperty("count", n(l, "count"));
            out.add(i);
        }
        for (JsonElement e : out) takeStock(s((JsonObject) e, "goodsId"), s((JsonObject) e, "attrId"), -n((JsonObject) e, "count"));
        o.addProperty("id", newId());
        o.addProperty("userId", userId);
        o.addProperty("addressId", addressId);
        o.addProperty("payStatus", "0");
        o.addProperty("ctime", now());
        o.add("lines", out);
        table("orders").add(o);
        return o;
    }

    /** Cancels an unpaid mall order (stock goes back) or fee order. */
    public synchronized void cancel(String userId, String orderId) {
        JsonObject o = find("orders", "id", orderId);
        if (o != null && userId.equals(s(o, "userId")) && "0".equals(s(o, "payStatus"))) {
            o.addProperty("payStatus", "00");
            for (JsonElement e : o.getAsJsonArray("lines")) takeStock(s((JsonObject) e, "goodsId"), s((JsonObject) e, "attrId"), n((JsonObject) e, "count"));
            return;
        }
        o = find("feeOrders", "id", orderId);
        if (o == null || !userId.equals(s(o, "userId")) || !"0".equals(s(o, "payState"))) throw new Fail(-1, "订单不能取消");
        o.addProperty("payState", "-1");
    }
}
