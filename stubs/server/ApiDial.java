// Part of the CRM server's small working replacement (stubs/server): the call-log endpoints (DialFragment,
// DialDetailActivity, the customer's call-history tab), the number blacklist, and the recordings served as audio
// at /app-api/record/<callId>.<ext> (the uploaded bytes, or a generated one-second WAV tone for a seeded call
// marked "record": true). Calls are the Store's "calls" rows (CALLV2 / LOCAL_CALL_BACK / the push hook add them).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

final class ApiDial {
    /** GET_ONE_TYPE preference by type: the user's own, then another's, then the pool. */
    private static final int[] RANK = {0, 3, 1, 2};
    private final Store store;
    private final CrmServer server;

    ApiDial(Store store, CrmServer server) {
        this.store = store;
        this.server = server;
    }

    void register(CrmServer s) {
        s.on("api/call-detail/page-call-log", true, this::list);
        s.on("api/call-detail/get-by-call-id", true, this::detail);
        s.on("api/call-detail/delete", true, this::delete);
        s.on("api/call-detail/get-one-type", true, this::oneType);
        s.on("api/call-detail/getCallDetailList", true, this::customerCalls);
        s.on("number-black/add-one", true, this::addBlack);
        s.on("number-black/get", true, this::getBlack);
    }

    private static JsonObject ok(Object data) {
        return Json.reply(0, "success", data);
    }

    private static JsonObject fail(String msg) {
        return Json.reply(500, msg, null);
    }

    private static String id(JsonObject row) {
        return Json.str(row, "id");
    }

    private static String tenant(JsonObject row) {
        return Json.str(row, "tenantId");
    }

    private boolean hasRecording(JsonObject call) {
        return store.recordings.containsKey(id(call)) || "true".equals(Json.str(call, "record"));
    }

    /** The recording's URL on this server, or null when the call has none. */
    private String recordUrl(JsonObject call) {
        if (!hasRecording(call)) return null;
        String name = Json.str(call, "recordName");
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".wav";
        return "http://127.0.0.1:" + server.getPort() + "/app-api/record/" + id(call) + ext;
    }

    private JsonObject blackRow(JsonObject user, String phone) {
        for (JsonObject b : store.rows("blackNumbers")) {
            if (phone != null && phone.equals(Json.str(b, "number")) && Objects.equals(tenant(user), tenant(b))) return b;
        }
        return null;
    }

    /** A location not known (a call stored without one) is sent empty, so the list shows no text for it. */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** DialDetailBean: status is the number's state (0 normal, 1 on the blacklist); mode 3 (本机拨号) for a callType 0 call. */
    private JsonObject view(JsonObject user, JsonObject call) {
        int callType = Json.num(call, "callType", 0);
        return Json.obj("id", id(call), "phone", Json.str(call, "phone"), "callType", callType,
                "mode", callType == 0 ? 3 : Json.num(call, "mode", 0), "createTime", Json.str(call, "createTime"),
                "duration", Json.num(call, "duration", 0), "status", blackRow(user, Json.str(call, "phone")) == null ? 0 : 1,
                "preRecordUrl", recordUrl(call), "province", orEmpty(Json.str(call, "province")),
                "city", orEmpty(Json.str(call, "city")));
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "createTime"))).reversed()
                .thenComparing((a, b) -> Long.compare(Long.parseLong(id(b)), Long.parseLong(id(a))));
    }

    /** DIAL_LIST ?limit&page&orderField&order[&telB]: the user's calls, telB = digits the number contains. */
    private JsonObject list(Req r) {
        String telB = r.get("telB");
        List<JsonObject> calls = new ArrayList<>();
        for (JsonObject c : store.rows("calls")) {
            String phone = String.valueOf(Json.str(c, "phone"));
            if (id(r.user).equals(Json.str(c, "userId")) && (telB == null || phone.contains(telB.trim()))) calls.add(c);
        }
        calls.sort("asc".equalsIgnoreCase(r.get("order")) ? newestFirst().reversed() : newestFirst());
        int limit = Math.max(1, r.num("limit", 30));
        int from = Math.min(Math.max(0, (r.num("page", 1) - 1) * limit), calls.size());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : calls.subList(from, Math.min(from + limit, calls.size()))) out.add(view(r.user, c));
        return ok(Json.obj("total", calls.size(), "list", Json.array(out)));
    }

    private JsonObject myCall(Req r) {
        JsonObject call = store.find("calls", "id", r.get("id"));
        return call != null && id(r.user).equals(Json.str(call, "userId")) ? call : null;
    }

    /** DIAL_DETAIL ?id. */
    private JsonObject detail(Req r) {
        JsonObject call = myCall(r);
        return call == null ? fail("通话记录不存在") : ok(view(r.user, call));
    }

    /** DELETE {id}: removes the user's call row and its recording. */
    private JsonObject delete(Req r) {
        JsonObject call = myCall(r);
        if (call == null) return fail("通话记录不存在");
        store.root.getAsJsonArray("calls").remove(call);
        store.recordings.remove(id(call));
        return ok(null);
    }

    /** GET_ONE_TYPE ?mobile: {type: 0 none / 1 the user's / 2 pool / 3 another's, crmId}, the user's own first. */
    private JsonObject oneType(Req r) {
        String mobile = r.get("mobile");
        JsonObject best = null;
        int type = 0;
        for (JsonObject c : store.rows("customers")) {
            if (mobile == null || !mobile.trim().equals(Json.str(c, "mobile")) || tenant(r.user) == null
                    || !tenant(r.user).equals(tenant(c))) continue;
            String owner = Json.str(c, "ownerId");
            int t = owner == null ? 2 : owner.equals(id(r.user)) ? 1 : 3;
            if (RANK[t] > RANK[type]) {
                best = c;
                type = t;
            }
        }
        return ok(Json.obj("type", type, "crmId", id(best)));
    }

    /** GETCALLDETAILLIST {phone}: the tenant's calls to the number, newest first (ThjlBean rows). */
    private JsonObject customerCalls(Req r) {
        String phone = r.get("phone");
        List<JsonObject> calls = new ArrayList<>();
        for (JsonObject c : store.rows("calls")) {
            JsonObject caller = store.find("users", "id", Json.str(c, "userId"));
            if (phone != null && phone.trim().equals(Json.str(c, "phone")) && tenant(r.user) != null
                    && tenant(r.user).equals(tenant(caller))) calls.add(c);
        }
        calls.sort(newestFirst());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : calls) {
            out.add(Json.obj("id", id(c), "mobile", Json.str(c, "phone"),
                    "realName", Json.str(store.find("users", "id", Json.str(c, "userId")), "realName"),
                    "createTime", Json.str(c, "createTime"), "duration", Json.num(c, "duration", 0),
                    "preRecordUrl", recordUrl(c)));
        }
        return ok(Json.array(out));
    }

    /** ADD_BLACK_NUMBER {number, type, remark}: the tenant's blacklist (an existing entry is kept). */
    private JsonObject addBlack(Req r) {
        String number = r.get("number");
        if (number == null) return fail("号码不能为空");
        JsonObject row = blackRow(r.user, number.trim());
        if (row == null) {
            row = store.add("blackNumbers", Json.obj("tenantId", tenant(r.user), "number", number.trim(),
                    "type", r.num("type", 0), "remark", r.get("remark"), "userId", id(r.user), "createTime", Json.now()));
        }
        return ok(row);
    }

    /** GET_BLACK_NUMBER_DETAIL ?phone: the entry, or data null when the number is not on the blacklist. */
    private JsonObject getBlack(Req r) {
        return ok(blackRow(r.user, r.get("phone") == null ? null : r.get("phone").trim()));
    }

    /** GET /app-api/record/<callId>.<ext> (no token: the player fetches it): the recording's bytes. */
    static void recording(Store store, HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "");
        byte[] body;
        synchronized (store) {
            JsonObject call = store.find("calls", "id", name.replaceAll("\\..*", ""));
            body = call == null ? null : store.recordings.get(id(call));
            if (body == null && call != null && "true".equals(Json.str(call, "record"))) body = tone();
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        ex.getResponseHeaders().set("Content-Type", ext.equals("wav") ? "audio/wav" : ext.equals("mp3") ? "audio/mpeg"
                : ext.equals("amr") ? "audio/amr" : "application/octet-stream");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono PCM WAV. */
    private static byte[] tone() {
        int rate = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }
}
