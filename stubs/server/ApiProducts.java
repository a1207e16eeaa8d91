// Part of the CRM server's small working replacement (stubs/server): the product tab's endpoints (ProductFragment
// catalogue, ProductActivity apply, YyxlzsActivity packets / lines / agent phone, GmtcActivity purchase) from the
// Store's products, packets, lines, agents, tenants, userPackets and trades, plus placeholder PNG images served at
// /app-api/img/<name>.png (the image paths kept in the data, e.g. products' appIconUrl, become URLs on this server).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class ApiProducts {
    private static final String[] GROUPS = {"企业应用", "营销工具", "软件定制开发"};
    private final Store store;
    private CrmServer server;

    ApiProducts(Store store) {
        this.store = store;
    }

    void register(CrmServer s) {
        server = s;
        s.on("sys/application/findApplication", true, this::catalogue);
        s.on("sys/application/addUserVisit", true, this::apply);
        s.on("api/product/getMultiplePacket", true, this::packets);
        s.on("api/product/getBaseLinePage", true, this::lines);
        s.on("api/product/getAgentMobile", true, this::agentMobile);
        s.on("api/agent/buy-packet", true, this::buy);
    }

    /** FINDAPPLICATION: three groups [{name, children: [{id, applicationId, applicationName, appIconUrl, appPhotoUrl}]}] by the products' group. */
    private JsonElement catalogue(Req r) {
        List<List<JsonObject>> groups = new ArrayList<>();
        for (String ignored : GROUPS) groups.add(new ArrayList<>());
        for (JsonObject p : store.rows("products")) {
            groups.get(Math.min(GROUPS.length - 1, Math.max(0, Json.num(p, "group", 0)))).add(Json.obj("id", Kit.id(p),
                    "applicationId", Json.num(p, "applicationId", Json.num(p, "id", 0)), "applicationName", Json.str(p, "name"),
                    "appIconUrl", Kit.url(server, Json.str(p, "appIconUrl")), "appPhotoUrl", Kit.url(server, Json.str(p, "appPhotoUrl"))));
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < GROUPS.length; i++) out.add(Json.obj("name", GROUPS[i], "children", Json.array(groups.get(i))));
        return Kit.ok(Json.array(out));
    }

    /** ADDUSERVISIT {applicationId}: the user's interest is kept (userVisits); data = the text shown. */
    private JsonElement apply(Req r) {
        JsonObject product = store.find("products", "applicationId", r.get("applicationId"));
        if (product == null) product = store.find("products", "id", r.get("applicationId"));
        if (product == null) return Kit.fail("产品不存在");
        store.add("userVisits", Json.obj("userId", Kit.id(r.user), "productId", Kit.id(product), "createTime", Json.now()));
        return Kit.ok("提交成功，稍后会有专人与您联系");
    }

    /** GETMULTIPLEPACKET {limit, page, mode}: code 200, data = the packets of that line (mode -1/absent: all). */
    private JsonElement packets(Req r) {
        String mode = r.get("mode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.rows("packets")) {
            if (mode != null && !"-1".equals(mode) && !mode.equals(Json.str(p, "lineId"))) continue;
            rows.add(Json.obj("id", Json.num(p, "id", 0), "name", Json.str(p, "name"), "lineId", Json.num(p, "lineId", 0),
                    "packetType", Json.num(p, "packetType", 1), "limitPacket", Json.num(p, "limitPacket", 0),
                    "stock", Json.num(p, "minutes", 0), "price", p.get("price"), "remark", Json.str(p, "remark")));
        }
        return Json.reply(200, "success", Json.array(Kit.page(rows, r)));
    }

    /** GETBASELINEPAGE {limit, page, [mode]}: code 200, data {total, list: [{name, mode, using, postage, numRent, concurren}]}. */
    private JsonElement lines(Req r) {
        String mode = r.get("mode");
        JsonObject mine = r.user.getAsJsonObject("line");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : store.rows("lines")) {
            String lineId = Json.str(l, "lineId");
            if (mode != null && !"-1".equals(mode) && !mode.equals(lineId)) continue;
            rows.add(Json.obj("name", Json.str(l, "lineName"), "mode", Json.num(l, "lineId", 0),
                    "using", Json.num(mine, "callType", 0) == 1 && lineId.equals(Json.str(mine, "lineId")),
                    "postage", l.has("postage") ? l.get("postage") : 0, "numRent", Json.str(l, "numRent"),
                    "concurren", Json.str(l, "concurren")));
        }
        return Json.reply(200, "success", Kit.paged(rows, r, "list"));
    }

    /** GETAGENTMOBILE: code 200, data = the phone of the agent the enterprise (or the user) came through. */
    private JsonElement agentMobile(Req r) {
        JsonObject t = store.find("tenants", "id", Kit.tenant(r.user));
        String agentId = Json.str(t, "agentId") != null ? Json.str(t, "agentId") : Json.str(r.user, "agentId");
        String mobile = Json.str(store.find("agents", "id", agentId), "mobile");
        return mobile == null ? Kit.fail("暂无代理商联系方式") : Json.reply(200, "success", mobile);
    }

    /**
     * BUY_PACKET {packetId, userIds}: one packet per user (the buyer when none), paid from the enterprise's
     * balance: refused when the balance or the stock (limitPacket) is short. Each user gets a userPackets row
     * (ableMinutes = the packet's minutes, a year long); the payment is kept in trades (type 2).
     */
    private JsonElement buy(Req r) {
        JsonObject t = store.find("tenants", "id", Kit.tenant(r.user));
        if (t == null) return Kit.fail("请先加入企业");
        JsonObject p = store.find("packets", "id", r.get("packetId"));
        if (p == null) return Kit.fail("套餐不存在");
        List<String> ids = Kit.texts(r, "userIds");
        if (ids.isEmpty()) ids.add(Kit.id(r.user));
        for (String uid : ids) {
            if (!Kit.sameTenant(store.find("users", "id", uid), r.user)) return Kit.fail("员工不存在");
        }
        if (Json.num(p, "limitPacket", 0) < ids.size()) return Kit.fail("套餐库存不足");
        double cost = p.get("price").getAsDouble() * ids.size();
        double balance = t.get("balance").getAsDouble();
        if (balance < cost) return Kit.fail("账户余额不足，需" + cost + "元，当前余额" + balance + "元，请先充值");
        t.addProperty("balance", Math.round((balance - cost) * 10000) / 10000.0);
        p.addProperty("limitPacket", Json.num(p, "limitPacket", 0) - ids.size());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        for (String uid : ids) {
            store.add("userPackets", Json.obj("userId", uid, "packetId", Kit.id(p), "ableMinutes", Json.num(p, "minutes", 0),
                    "createTime", Json.now(), "expireDate", Json.time(end.getTimeInMillis()).substring(0, 10)));
        }
        store.add("trades", Json.obj("tenantId", Kit.id(t), "userId", Kit.id(r.user), "tradeType", 2, "dealAmount", cost,
                "tradeTime", Json.now(), "remark", "购买套餐：" + Json.str(p, "name") + " ×" + ids.size()));
        return Kit.ok("购买成功", null);
    }

    /** GET /app-api/img/<name>.png (no token: Glide fetches it): a 96×96 placeholder tinted by the name. */
    static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "");
        if (!name.matches("[\\w.-]+\\.png")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int rgb = 0x404040 | name.hashCode() & 0xbfbfbf;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : rgb | 0x202020);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
