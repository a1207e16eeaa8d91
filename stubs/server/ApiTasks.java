// Part of the CRM server's small working replacement (stubs/server): the call-task endpoints (海量线索 WhrwFragment,
// RwlbActivity, TjxrwActivity, HmlrActivity, HmfpgzxActivity, KehuDetailActivity and its call-history tab, the
// auto-dial interval), computed from the Store's tasks, taskCustomers (a task's numbers; userId = the seat it is
// assigned to, none = still to be claimed), taskRecords (call summaries) and calls (octCustomerId = the task
// customer dialled). Text recognition (OCR_COMMIT / OCR_QUERY) hands the picture on to Debian's tesseract.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ApiTasks {
    private final Store store;
    private CrmServer server;

    ApiTasks(Store store) {
        this.store = store;
    }

    void register(CrmServer s) {
        server = s;
        s.on("octtask/page", true, this::taskPage);
        s.on("octtask/info", true, this::taskInfo);
        s.on("octtask/add", true, this::addTask);
        s.on("octtask/delete", true, this::deleteTasks);
        s.on("octtask/seat/list", true, this::seats);
        s.on("octtask/clue/multi", true, this::importPhones);
        s.on("octcustomer/page", true, this::customerPage);
        s.on("octcustomer/info", true, this::customerInfo);
        s.on("octcustomer/edit", true, this::editCustomer);
        s.on("octrecord/record", true, this::addRecord);
        s.on("octcustomer/getmore", true, this::getMore);
        s.on("octcustomer/division/count", true, this::divisionCount);
        s.on("octcustomer/division", true, this::division);
        s.on("octcustomer/delete/selected", true, this::deleteCustomers);
        s.on("octcustomer/revert", true, this::revert);
        s.on("api/call-detail/page", true, this::callDetail);
        s.on("ocr/commit", true, this::ocrCommit);
        s.on("ocr/query", true, this::ocrQuery);
        s.on("oct-automatic-call-interval/getCallInterval", true, r -> Kit.ok(Json.num(r.user, "autoCallInterval", 10)));
        s.on("oct-automatic-call-interval/setCallInterval", true, this::setInterval);
    }

    private static JsonObject gone() {
        return Json.reply(10056, "任务不存在或已被删除", null);
    }

    private static String me(Req r) {
        return Kit.id(r.user);
    }

    /** A company task of the user's enterprise (a personal one only for its owner; all for the super tenant). */
    private static boolean visible(JsonObject t, JsonObject u) {
        return Kit.id(u).equals(Json.str(t, "userId"))
                || Kit.sameTenant(t, u) && (Kit.boss(u) || Json.num(t, "personal", 0) == 0);
    }

    private JsonObject task(Req r, String id) {
        JsonObject t = store.find("tasks", "id", id == null ? null : id.replaceAll("\\.0$", ""));
        return t != null && visible(t, r.user) ? t : null;
    }

    /** The task's customers the user works on: all for the super tenant, else those assigned to the user. */
    private List<JsonObject> customers(JsonObject t, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Kit.where(store, "taskCustomers", "taskId", Kit.id(t))) {
            if (Kit.boss(u) || Kit.id(u).equals(Json.str(c, "userId"))) out.add(c);
        }
        return out;
    }

    /** A task customer the user may see and edit, or null. */
    private JsonObject customer(Req r, String id) {
        JsonObject c = store.find("taskCustomers", "id", id);
        JsonObject t = c == null ? null : task(r, Json.str(c, "taskId"));
        return t != null && (Kit.boss(r.user) || me(r).equals(Json.str(c, "userId"))) ? c : null;
    }

    private List<JsonObject> unassigned(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Kit.where(store, "taskCustomers", "taskId", Kit.id(t))) {
            if (Json.str(c, "userId") == null) out.add(c);
        }
        return out;
    }

    /**
     * From the calls made to the customer: callStatus (0 not dialled, 1 connected, 2 not connected, 3 dialled with
     * no report yet), duration (s, summed), callCount, lastCallTime.
     */
    private JsonObject callInfo(JsonObject c) {
        int count = 0;
        int duration = 0;
        boolean reported = false;
        String last = null;
        for (JsonObject call : Kit.where(store, "calls", "octCustomerId", Kit.id(c))) {
            count++;
            duration += Json.num(call, "duration", 0);
            reported |= call.has("startTime") || Json.num(call, "status", 0) == 1;
            String t = Json.str(call, "createTime");
            if (last == null || t != null && t.compareTo(last) > 0) last = t;
        }
        int status = count == 0 ? 0 : duration > 0 ? 1 : reported ? 2 : 3;
        return Json.obj("callStatus", status, "duration", duration, "callCount", count, "lastCallTime", last);
    }

    private JsonObject record(JsonObject c, JsonObject t) {
        JsonObject o = callInfo(c);
        o.addProperty("id", Kit.id(c));
        o.addProperty("taskId", Json.num(c, "taskId", 0));
        o.addProperty("customerName", Json.str(c, "customerName"));
        o.addProperty("phone", Json.str(c, "phone"));
        o.addProperty("level", Json.num(c, "level", 0));
        o.addProperty("createTime", Json.str(c, "createTime"));
        o.addProperty("taskStatus", Json.num(t, "taskStatus", 1));
        return o;
    }

    /** The task as the list and the header read it; progress = % of the user's customers dialled. */
    private JsonObject taskRow(JsonObject t, JsonObject u) {
        List<JsonObject> cs = customers(t, u);
        int called = 0;
        for (JsonObject c : cs) {
            if (Json.num(callInfo(c), "callStatus", 0) != 0) called++;
        }
        return Json.obj("id", Json.num(t, "id", 0), "taskName", Json.str(t, "taskName"),
                "createTime", Json.str(t, "createTime"), "progress", cs.isEmpty() ? 0 : called * 100 / cs.size(),
                "personal", Json.num(t, "personal", 0), "taskStatus", Json.num(t, "taskStatus", 1),
                "remark", Json.str(t, "remark"), "getMoreType", Json.str(t, "getMoreType"),
                "getMoreMost", Json.num(t, "getMoreMost", 0));
    }

    // ---- tasks ----

    /** OCTTASK_PAGE {limit, page, taskName, taskStatus, createTimeBegin, createTimeEnd}: newest first. */
    private JsonElement taskPage(Req r) {
        String name = r.get("taskName");
        String status = r.get("taskStatus");
        String from = r.get("createTimeBegin");
        String to = r.get("createTimeEnd");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.rows("tasks")) {
            String created = String.valueOf(Json.str(t, "createTime"));
            if (!visible(t, r.user) || name != null && !String.valueOf(Json.str(t, "taskName")).contains(name.trim())
                    || status != null && !status.equals(Json.str(t, "taskStatus"))
                    || from != null && created.compareTo(from) < 0
                    || to != null && created.substring(0, 10).compareTo(to.substring(0, Math.min(10, to.length()))) > 0) {
                continue;
            }
            rows.add(0, taskRow(t, r.user));
        }
        return Kit.ok(Kit.paged(rows, r, "records"));
    }

    /** OCTTASK_INFO {id}: {task, total, interested (level A/B), progress (% dialled)}; 10056 when it is gone. */
    private JsonElement taskInfo(Req r) {
        JsonObject t = task(r, r.get("id"));
        if (t == null) return gone();
        List<JsonObject> cs = customers(t, r.user);
        int interested = 0;
        int called = 0;
        for (JsonObject c : cs) {
            int level = Json.num(c, "level", 0);
            if (level == 1 || level == 2) interested++;
            if (Json.num(callInfo(c), "callStatus", 0) != 0) called++;
        }
        return Kit.ok(Json.obj("task", taskRow(t, r.user), "total", cs.size(), "interested", interested,
                "progress", cs.isEmpty() ? 0f : called * 100f / cs.size()));
    }

    /** OCTTASK_ADD {taskName, getMoreType ("0" any time, "1" by unit), getMoreMost, remark}: a company task. */
    private JsonElement addTask(Req r) {
        if (Kit.tenant(r.user) == null) return Kit.fail("请先加入企业");
        if (r.get("taskName") == null) return Kit.fail("请输入任务名称");
        store.add("tasks", Json.obj("tenantId", Kit.tenant(r.user), "userId", me(r), "taskName", r.get("taskName").trim(),
                "remark", r.get("remark"), "getMoreType", r.get("getMoreType") == null ? "0" : r.get("getMoreType"),
                "getMoreMost", r.num("getMoreMost", 0), "personal", 0, "taskStatus", 1, "createTime", Json.now()));
        return Kit.ok("添加成功", null);
    }

    /** DELETE_TASK [ids]: the task and its customers go (the super tenant, or the owner of a personal task). */
    private JsonElement deleteTasks(Req r) {
        int n = 0;
        for (String id : Kit.texts(r, null)) {
            JsonObject t = task(r, id);
            if (t == null) continue;
            if (!Kit.boss(r.user) && !me(r).equals(Json.str(t, "userId"))) return Kit.fail("无权删除该任务");
            for (JsonObject c : Kit.where(store, "taskCustomers", "taskId", id)) Kit.remove(store, "taskCustomers", c);
            Kit.remove(store, "tasks", t);
            n++;
        }
        return n == 0 ? Kit.fail("任务不存在或已被删除") : Kit.ok(n);
    }

    /** OCTTASK_SEAT_LIST {id}: the seats holding customers of the task, {user_id, realName, total, progress}. */
    private JsonElement seats(Req r) {
        JsonObject t = task(r, r.get("id"));
        if (t == null) return gone();
        Map<String, int[]> per = new LinkedHashMap<>();
        for (JsonObject c : Kit.where(store, "taskCustomers", "taskId", Kit.id(t))) {
            String uid = Json.str(c, "userId");
            if (uid == null) continue;
            int[] a = per.computeIfAbsent(uid, k -> new int[2]);
            a[0]++;
            if (Json.num(callInfo(c), "callStatus", 0) != 0) a[1]++;
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, int[]> e : per.entrySet()) {
            list.add(Json.obj("user_id", e.getKey(), "realName", Kit.realName(store, e.getKey()),
                    "total", String.valueOf(e.getValue()[0]), "progress", e.getValue()[1] * 100 / e.getValue()[0]));
        }
        return Kit.ok(Json.obj("list", Json.array(list)));
    }

    /**
     * OCTCUSTOMER_IMPORT_MULTI {phones, [taskId], duplicate}: adds the numbers to the task (without taskId: to a new
     * personal task of the user). duplicate 1 skips numbers already in the enterprise's number pool (or repeated).
     * A seat's numbers are assigned to the seat; the super tenant's stay to be assigned or claimed.
     */
    private JsonElement importPhones(Req r) {
        JsonObject t = null;
        if (r.get("taskId") != null && (t = task(r, r.get("taskId"))) == null) return gone();
        Set<String> pool = new HashSet<>();
        boolean dedupe = r.num("duplicate", 0) == 1;
        for (JsonObject c : store.rows("taskCustomers")) {
            JsonObject ct = store.find("tasks", "id", Json.str(c, "taskId"));
            if (dedupe && ct != null && (Kit.sameTenant(ct, r.user) || me(r).equals(Json.str(ct, "userId")))) {
                pool.add(Json.str(c, "phone"));
            }
        }
        List<String> phones = new ArrayList<>();
        int skipped = 0;
        for (String p : Kit.texts(r, "phones")) {
            String n = p.replaceAll("[\\s-]", "");
            if (!n.matches("\\+?\\d{5,20}") || dedupe && !pool.add(n)) {
                skipped++;
            } else {
                phones.add(n);
            }
        }
        if (phones.isEmpty()) return Kit.fail("没有可导入的号码" + (skipped > 0 ? "（" + skipped + "个重复或无效）" : ""));
        if (t == null) {
            t = store.add("tasks", Json.obj("tenantId", Kit.tenant(r.user), "userId", me(r),
                    "taskName", "我的任务" + Json.now().substring(5, 16), "remark", "号码录入", "getMoreType", "0",
                    "getMoreMost", 0, "personal", 1, "taskStatus", 1, "createTime", Json.now()));
        }
        String seat = Kit.boss(r.user) ? null : me(r);
        for (String n : phones) {
            store.add("taskCustomers", Json.obj("taskId", Kit.id(t), "phone", n, "level", 0, "userId", seat,
                    "createTime", Json.now()));
        }
        return Kit.ok("成功导入" + phones.size() + "个号码" + (skipped > 0 ? "，跳过" + skipped + "个" : ""), Kit.id(t));
    }

    // ---- task customers ----

    /**
     * OCTCUSTOMER_PAGE {limit, page, taskId, phone, [isAssign "1"/"0", userId, level 1..6], [callStatus]}:
     * {total, records}, in import order.
     */
    private JsonElement customerPage(Req r) {
        JsonObject t = task(r, r.get("taskId"));
        if (t == null) return gone();
        String phone = r.get("phone");
        String assign = r.get("isAssign");
        String seat = r.get("userId");
        String level = r.get("level");
        String status = r.get("callStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : customers(t, r.user)) {
            JsonObject o = record(c, t);
            if (phone != null && !String.valueOf(Json.str(c, "phone")).contains(phone.trim())
                    || assign != null && "1".equals(assign) != (Json.str(c, "userId") != null)
                    || seat != null && !seat.equals(Json.str(c, "userId"))
                    || level != null && !level.equals(Json.str(o, "level"))
                    || status != null && !status.equals(Json.str(o, "callStatus"))) {
                continue;
            }
            rows.add(o);
        }
        return Kit.ok(Kit.paged(rows, r, "records"));
    }

    /** OCTCUSTOMER_INFO {taskId, id}: the row plus newRecord (latest summary), remark, seat name, area, features. */
    private JsonElement customerInfo(Req r) {
        JsonObject c = customer(r, r.get("id"));
        if (c == null) return Kit.fail("客户不存在");
        JsonObject o = record(c, store.find("tasks", "id", Json.str(c, "taskId")));
        String newRecord = null;
        for (JsonObject rec : Kit.where(store, "taskRecords", "customerId", Kit.id(c))) newRecord = Json.str(rec, "content");
        o.addProperty("newRecord", newRecord);
        o.addProperty("remark", Json.str(c, "remark"));
        o.addProperty("userName", Kit.realName(store, Json.str(c, "userId")));
        o.addProperty("province", Json.str(c, "province") == null ? "" : Json.str(c, "province"));
        o.addProperty("city", Json.str(c, "city") == null ? "" : Json.str(c, "city"));
        o.addProperty("operator", Json.num(c, "operator", 0));
        o.addProperty("features", Json.str(c, "features"));
        return Kit.ok(o);
    }

    /** OCTCUSTOMER_EDIT {id, level, customerName, remark}. */
    private JsonElement editCustomer(Req r) {
        JsonObject c = customer(r, r.get("id"));
        if (c == null) return Kit.fail("客户不存在");
        if (r.params.containsKey("level")) c.addProperty("level", r.num("level", 0));
        if (r.params.containsKey("customerName")) c.addProperty("customerName", r.params.get("customerName").trim());
        if (r.params.containsKey("remark")) c.addProperty("remark", r.params.get("remark"));
        return Kit.ok("保存成功", Kit.id(c));
    }

    /** OCTCUSTOMER_EDIT_RECORD {customerId, content}: a call summary. */
    private JsonElement addRecord(Req r) {
        JsonObject c = customer(r, r.get("customerId"));
        if (c == null) return Kit.fail("客户不存在");
        if (r.get("content") == null) return Kit.fail("请输入电话小结");
        JsonObject rec = store.add("taskRecords", Json.obj("customerId", Kit.id(c), "userId", me(r),
                "content", r.get("content"), "createTime", Json.now()));
        return Kit.ok("保存成功", Kit.id(rec));
    }

    /**
     * OCTCUSTOMER_GETMORE {id}: the seat claims up to getMoreMost (10 when unset) unassigned customers; a task
     * claimed by unit ("1") first wants the seat's claimed customers dialled.
     */
    private JsonElement getMore(Req r) {
        JsonObject t = task(r, r.get("id"));
        if (t == null) return gone();
        if ("1".equals(Json.str(t, "getMoreType"))) {
            for (JsonObject c : Kit.where(store, "taskCustomers", "taskId", Kit.id(t))) {
                if (me(r).equals(Json.str(c, "userId")) && Json.num(callInfo(c), "callStatus", 0) == 0) {
                    return Kit.fail("请先拨打完已领取的客户再领取");
                }
            }
        }
        List<JsonObject> free = unassigned(t);
        if (free.isEmpty()) return Kit.fail("暂无可领取的客户");
        int most = Json.num(t, "getMoreMost", 0) > 0 ? Json.num(t, "getMoreMost", 0) : 10;
        int n = Math.min(most, free.size());
        for (int i = 0; i < n; i++) free.get(i).addProperty("userId", me(r));
        return Kit.ok("领取成功" + n + "个客户", String.valueOf(n));
    }

    /** OCTCUSTOMER_DIVISION_COUNT {taskId}: how many customers are not assigned yet. */
    private JsonElement divisionCount(Req r) {
        JsonObject t = task(r, r.get("taskId"));
        return t == null ? gone() : Kit.ok(String.valueOf(unassigned(t).size()));
    }

    /**
     * OCTCUSTOMER_DIVISION {taskId, type, configs: [{userId, number}]}: type 1 gives each seat `number` of the
     * unassigned customers (the rest stay to be claimed), type 0 splits them evenly (the remainder stays).
     */
    private JsonElement division(Req r) {
        JsonObject t = task(r, r.get("taskId"));
        if (t == null) return gone();
        if (!Kit.boss(r.user)) return Kit.fail("无权分配");
        JsonElement configs = Kit.body(r).get("configs");
        if (configs == null || !configs.isJsonArray() || configs.getAsJsonArray().size() == 0) return Kit.fail("请选择坐席");
        List<JsonObject> free = unassigned(t);
        int each = free.size() / configs.getAsJsonArray().size();
        int k = 0;
        for (JsonElement e : configs.getAsJsonArray()) {
            String uid = Json.str(e.getAsJsonObject(), "userId");
            if (!Kit.sameTenant(store.find("users", "id", uid), r.user)) return Kit.fail("坐席不存在");
            int n = r.num("type", 0) == 1 ? Json.num(e.getAsJsonObject(), "number", 0) : each;
            for (int i = 0; i < n && k < free.size(); i++) free.get(k++).addProperty("userId", uid);
        }
        return Kit.ok("分配成功，共分配" + k + "条", String.valueOf(k));
    }

    /** OCTCUSTOMER_DELETE [ids]: removes them (the super tenant, or the owner of a personal task). */
    private JsonElement deleteCustomers(Req r) {
        int n = 0;
        for (String id : Kit.texts(r, null)) {
            JsonObject c = customer(r, id);
            if (c == null) continue;
            JsonObject t = store.find("tasks", "id", Json.str(c, "taskId"));
            if (!Kit.boss(r.user) && !(Json.num(t, "personal", 0) != 0 && me(r).equals(Json.str(t, "userId")))) {
                return Kit.fail("无权删除该客户");
            }
            Kit.remove(store, "taskCustomers", c);
            n++;
        }
        return n == 0 ? Kit.fail("客户不存在") : Json.reply(0, "success", n);
    }

    /** OCTCUSTOMER_REVERT [ids]: the seat's customers go back to be claimed. */
    private JsonElement revert(Req r) {
        int n = 0;
        for (String id : Kit.texts(r, null)) {
            JsonObject c = customer(r, id);
            if (c == null || !me(r).equals(Json.str(c, "userId"))) continue;
            c.add("userId", JsonNull.INSTANCE);
            n++;
        }
        return n == 0 ? Kit.fail("客户不存在") : Json.reply(0, "success", n);
    }

    /**
     * CALL_DETAIL ?octCustomerId&limit&page: the calls to the task customer, newest first, as {telB, realName,
     * createTime, duration, preRecordUrl}; the list sits in data and in dataBean (WhDetailBean reads dataBean).
     */
    private JsonElement callDetail(Req r) {
        JsonObject c = customer(r, r.get("octCustomerId"));
        if (c == null) return Kit.fail("客户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject call : Kit.where(store, "calls", "octCustomerId", Kit.id(c))) {
            String rec = null;
            if (store.recordings.containsKey(Kit.id(call)) || "true".equals(Json.str(call, "record"))) {
                String name = Json.str(call, "recordName");
                rec = Kit.url(server, "record/" + Kit.id(call)
                        + (name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".wav"));
            }
            rows.add(0, Json.obj("id", Kit.id(call), "telB", Json.str(call, "phone"),
                    "realName", Kit.realName(store, Json.str(call, "userId")), "createTime", Json.str(call, "createTime"),
                    "duration", Json.num(call, "duration", 0), "preRecordUrl", rec));
        }
        rows.sort((a, b) -> String.valueOf(Json.str(b, "createTime")).compareTo(String.valueOf(Json.str(a, "createTime"))));
        JsonObject data = Json.obj("total", rows.size(), "list", Json.array(Kit.page(rows, r)));
        JsonObject reply = Kit.ok(data);
        reply.add("dataBean", data);
        return reply;
    }

    // ---- OCR, auto-dial interval ----

    /** OCR_COMMIT {pic: "data:image/…;base64,…"}: tesseract reads the picture; the job keeps its 11-digit numbers, data = its id. */
    private JsonElement ocrCommit(Req r) throws Exception {
        String pic = r.get("pic");
        if (pic == null || !pic.startsWith("data:image")) return Kit.fail("请选择图片");
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, Base64.getMimeDecoder().decode(pic.substring(pic.indexOf(',') + 1)));
            Process p = new ProcessBuilder("tesseract", file.toString(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            JsonArray phones = new JsonArray();
            Matcher m = Pattern.compile("(?<!\\d)\\d{11}(?!\\d)").matcher(text.replaceAll("(?<=\\d)[ -]+(?=\\d)", ""));
            while (m.find()) phones.add(m.group());
            return Kit.ok(Kit.id(store.add("ocrJobs", Json.obj("userId", me(r), "phones", phones, "createTime", Json.now()))));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    /** OCR_QUERY {id}: the numbers the job found, in order (none: 未识别到号码). */
    private JsonElement ocrQuery(Req r) {
        JsonObject job = store.find("ocrJobs", "id", r.get("id"));
        if (job == null || !me(r).equals(Json.str(job, "userId"))) return Kit.fail("识别任务不存在");
        JsonArray phones = job.getAsJsonArray("phones");
        return phones.size() == 0 ? Kit.ok("未识别到号码", phones) : Kit.ok(phones);
    }

    /** SET_AUTO_CALL_DURATION {intervals}: seconds between auto-dialled calls, 0 = off. */
    private JsonElement setInterval(Req r) {
        int n = r.num("intervals", -1);
        if (n < 0) return Kit.fail("请选择拨打间隔");
        r.user.addProperty("autoCallInterval", n);
        return Kit.ok("修改成功", n);
    }
}
