// Part of the CRM server's small working replacement (stubs/server): helpers shared by the screen endpoint files
// ApiTasks, ApiStats, ApiProducts and ApiMe (reply envelopes, paging, ids from the body, tenant checks, dates).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class Kit {
    private Kit() {
    }

    static JsonObject ok(Object data) {
        return Json.reply(0, "success", data);
    }

    static JsonObject ok(String msg, Object data) {
        return Json.reply(0, msg, data);
    }

    static JsonObject fail(String msg) {
        return Json.reply(500, msg, null);
    }

    static String id(JsonObject row) {
        return Json.str(row, "id");
    }

    static String tenant(JsonObject row) {
        return Json.str(row, "tenantId");
    }

    /** The user is the enterprise's super tenant (manager). */
    static boolean boss(JsonObject user) {
        return Json.num(user, "superTenant", 0) == 1;
    }

    static boolean sameTenant(JsonObject row, JsonObject user) {
        return tenant(user) != null && tenant(user).equals(tenant(row));
    }

    /** The JSON body as an object (empty when none). */
    static JsonObject body(Req r) {
        return r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
    }

    /** A JSON-array member of the body (name null: the array body itself) as texts; empty when absent. */
    static List<String> texts(Req r, String name) {
        JsonElement a = name == null ? r.json : body(r).get(name);
        List<String> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                if (e.isJsonPrimitive()) out.add(e.getAsString().replaceAll("\\.0$", ""));
            }
        }
        return out;
    }

    /** One page (page from 1, limit rows) of the list. */
    static List<JsonObject> page(List<JsonObject> all, Req r) {
        int limit = Math.max(1, r.num("limit", 30));
        int from = Math.min((Math.max(1, r.num("page", 1)) - 1) * limit, all.size());
        return all.subList(from, Math.min(from + limit, all.size()));
    }

    /** {total, <key>: one page}. */
    static JsonObject paged(List<JsonObject> all, Req r, String key) {
        return Json.obj("total", all.size(), key, Json.array(page(all, r)));
    }

    static void remove(Store store, String table, JsonObject row) {
        JsonArray a = store.root.getAsJsonArray(table);
        if (a != null) a.remove(row);
    }

    static List<JsonObject> where(Store store, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.rows(table)) {
            if (value != null && value.equals(Json.str(row, field))) out.add(row);
        }
        return out;
    }

    static String realName(Store store, String userId) {
        return Json.str(store.find("users", "id", userId), "realName");
    }

    /** The tenant's staff (empty for a user without an enterprise). */
    static List<JsonObject> staff(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.rows("users")) {
            if (sameTenant(u, user)) out.add(u);
        }
        return out;
    }

    /** A path kept in the data (e.g. "img/app-2.png") as a URL on this server; full URLs stay as they are. */
    static String url(CrmServer s, String path) {
        return path == null || path.contains("://") ? path : "http://127.0.0.1:" + s.getPort() + "/app-api/" + path;
    }

    /** Minutes left to the user on the line, over the packets held that have not expired. */
    static int minutes(Store store, String userId, String lineId) {
        int sum = 0;
        for (JsonObject up : where(store, "userPackets", "userId", userId)) {
            JsonObject p = store.find("packets", "id", Json.str(up, "packetId"));
            String end = Json.str(up, "expireDate");
            if (p != null && lineId != null && lineId.equals(Json.str(p, "lineId")) && (end == null || end.compareTo(today()) >= 0)) {
                sum += Json.num(up, "ableMinutes", 0);
            }
        }
        return sum;
    }

    static String today() {
        return Json.now().substring(0, 10);
    }

    /** yyyy-MM-dd of the day n days from today (n < 0: before). */
    static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * First day of a statistics period: "today", "week" (the last 7 days), "month" (since the 1st), anything else
     * (absent) = no lower bound.
     */
    static String since(String period) {
        if ("today".equals(period)) return today();
        if ("week".equals(period)) return day(-6);
        if ("month".equals(period)) return today().substring(0, 8) + "01";
        return "";
    }

    /** The time (yyyy-MM-dd …) lies on or after the first day and not after today. */
    static boolean within(String time, String since) {
        return time != null && time.compareTo(since) >= 0 && time.substring(0, Math.min(10, time.length())).compareTo(today()) <= 0;
    }
}
