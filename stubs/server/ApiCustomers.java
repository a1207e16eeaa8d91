// Part of the CRM server's small working replacement (stubs/server): the customer endpoints (意向客户 ShkhFragment,
// 公司公海 GhkhFragment, CustomDetailActivity and its tabs, add/edit, follow-ups, move to the pool, reminders, assign,
// staff pickers, contact import), computed from the Store's customers, cusRecords (follow-ups), cusUpdates (change
// records), returnVisits, calls, depts and users. A customer with no ownerId sits in the public pool; a deleted one
// gets a recycleBinId and leaves every list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

final class ApiCustomers {
    /** Customer fields by change-record property code (CustomUtils.getProperty). */
    private static final String[] PROPS = {"etpType", "cusName", "mobile", "cusSor", "level", "etpName", "tradeType",
            "etpScale", "etpAddress", "detailAs", "etpWeb", "ittLevel", "phLab", "isDeal"};
    private static final List<String> INTS = java.util.Arrays.asList("etpType", "cusSor", "level", "tradeType",
            "etpScale", "ittLevel", "phLab", "isDeal", "cusState", "obtain", "poolType");
    private final Store store;

    ApiCustomers(Store store) {
        this.store = store;
    }

    void register(CrmServer s) {
        s.on("api/crm/user-page", true, r -> page(r, true));
        s.on("api/crm/page", true, r -> page(r, false));
        s.on("api/crm/queryUserCusDetail", true, this::detail);
        s.on("api/crm/saveUserCus", true, r -> save(r, true));
        s.on("api/crm/saveCus", true, r -> save(r, false));
        s.on("api/crm/saveUserCusList", true, this::saveList);
        s.on("api/crm/updateCus", true, this::update);
        s.on("api/crm/updateLevel", true, this::update);
        s.on("api/crm/updateIttLevel", true, this::update);
        s.on("api/crm/updatePhLabOrIsDeal", true, this::update);
        s.on("api/crm/private-sea-delete", true, r -> delete(r, true));
        s.on("api/crm/delete-crm", true, r -> delete(r, false));
        s.on("api/crm/receiveCus", true, this::receive);
        s.on("api/crm/back-out", true, this::backOut);
        s.on("api/crm/cus-allocation", true, this::allocate);
        s.on("api/crm-record/save", true, this::saveRecord);
        s.on("api/crm-record/queryList", true, this::records);
        s.on("api/crm-customer-update-record/querylist", true, this::updates);
        s.on("return-visit/add", true, this::addVisit);
        s.on("return-visit/page", true, this::visits);
        s.on("api/dept/query-sub", true, this::subDepts);
        s.on("api/queryUserDeptList", true, this::staff);
        s.on("api/dept", true, this::addDept);
        s.on("api/crm/getDeptSelectList", true, this::deptTree);
        s.on("api/crm/getEmpSelectList", true, this::deptStaff);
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

    /** The JSON body as an object (empty when none). */
    private static JsonObject body(Req r) {
        return r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
    }

    /** A JSON array member (or the array body) as texts; empty when absent. */
    private static List<String> texts(JsonElement a) {
        List<String> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                if (e.isJsonPrimitive()) out.add(e.getAsString().replaceAll("\\.0$", ""));
            }
        }
        return out;
    }

    /** True when the filter array is absent/empty or holds the value. */
    private static boolean in(JsonObject q, String name, int value) {
        List<String> a = texts(q.get(name));
        return a.isEmpty() || a.contains(String.valueOf(value));
    }

    private List<JsonObject> usersOf(String tenantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.rows("users")) {
            if (tenantId != null && tenantId.equals(tenant(u))) out.add(u);
        }
        return out;
    }

    /** The tenant's customers not in the recycle bin. */
    private List<JsonObject> customers(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.rows("customers")) {
            if (tenant(user) != null && tenant(user).equals(tenant(c)) && Json.str(c, "recycleBinId") == null) out.add(c);
        }
        return out;
    }

    /** A customer of the user's tenant (recycled ones too), or null. */
    private JsonObject customer(JsonObject user, String id) {
        JsonObject c = store.find("customers", "id", id == null ? null : id.replaceAll("\\.0$", ""));
        return c != null && tenant(user) != null && tenant(user).equals(tenant(c)) ? c : null;
    }

    /** A customer of the user's tenant that is not in the recycle bin, or null. */
    private JsonObject live(JsonObject user, String id) {
        JsonObject c = customer(user, id);
        return c != null && Json.str(c, "recycleBinId") == null ? c : null;
    }

    private String realName(String userId) {
        return Json.str(store.find("users", "id", userId), "realName");
    }

    /** The stored row plus what is computed: call and follow-up counts and times, owner name, defaults for ints. */
    private JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        for (String f : INTS) {
            if (!v.has(f) || v.get(f).isJsonNull()) v.addProperty(f, "isDeal".equals(f) ? -1 : 0);
        }
        String owner = Json.str(c, "ownerId");
        String mobile = Json.str(c, "mobile");
        int calls = 0;
        int ownerCalls = 0;
        String callTime = null;
        int callStatus = 0;
        for (JsonObject call : store.rows("calls")) {
            String caller = Json.str(call, "userId");
            if (mobile == null || !mobile.equals(Json.str(call, "phone"))
                    || !Objects.equals(tenant(c), tenant(store.find("users", "id", caller)))) continue;
            calls++;
            if (caller.equals(owner)) ownerCalls++;
            String t = Json.str(call, "createTime");
            if (callTime == null || t.compareTo(callTime) >= 0) {
                callTime = t;
                callStatus = Json.num(call, "duration", 0) > 0 ? 1 : 0;
            }
        }
        int follows = 0;
        String recordTime = null;
        for (JsonObject f : store.rows("cusRecords")) {
            if (!id(c).equals(Json.str(f, "cusId"))) continue;
            follows++;
            String t = Json.str(f, "createTime");
            if (recordTime == null || t.compareTo(recordTime) > 0) recordTime = t;
        }
        String maturity = Json.str(c, "maturityTime");
        v.addProperty("userId", owner);
        v.addProperty("masterName", realName(owner));
        v.addProperty("callCount", calls);
        v.addProperty("calledCount", ownerCalls);
        v.addProperty("called", calls > 0 ? "1" : "0");
        v.addProperty("callTime", callTime);
        v.addProperty("callStatus", callStatus);
        v.addProperty("followCount", follows);
        v.addProperty("isFollow", follows > 0 ? 1 : 0);
        v.addProperty("isFollowName", follows > 0 ? "已跟进" : "未跟进");
        v.addProperty("recordTime", recordTime);
        v.addProperty("latelyRecordTime", owner == null ? null : Json.str(c, "obtainTime"));
        v.addProperty("protectedStatus", maturity != null && maturity.compareTo(Json.now()) > 0 ? 1 : 0);
        return v;
    }

    // ---- lists ----

    /** USER_PAGE (mine: the user's own, or the owners in userIds) and PAGE (the pool), filtered, sorted, paged. */
    private JsonElement page(Req r, boolean mine) {
        JsonObject q = body(r);
        List<String> owners = texts(q.get("userIds"));
        String me = id(r.user);
        String kw = r.get("keyword");
        int maturity = r.num("maturityType", 2);
        String dayLater = Json.time(System.currentTimeMillis() + 86400000L);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : customers(r.user)) {
            String owner = Json.str(c, "ownerId");
            if (mine ? owner == null || !(owners.isEmpty() ? me.equals(owner) : owners.contains(owner)) : owner != null) {
                continue;
            }
            JsonObject v = view(c);
            if (kw != null && !(contains(v, "cusName", kw) || contains(v, "mobile", kw) || contains(v, "etpName", kw))) {
                continue;
            }
            String mt = Json.str(c, "maturityTime");
            if (!in(q, "called", Json.num(v, mine ? "calledCount" : "callCount", 0) > 0 ? 1 : 0)
                    || !in(q, "levels", Json.num(v, "level", 0)) || !in(q, "ittLevels", Json.num(v, "ittLevel", 0))
                    || !in(q, "follows", Json.num(v, "isFollow", 0)) || !in(q, "tradeTypes", Json.num(v, "tradeType", 0))
                    || !in(q, "cusSors", Json.num(v, "cusSor", 0)) || !in(q, "poolTypes", Json.num(v, "poolType", 0))
                    || !in(q, "isDeals", Json.num(v, "isDeal", -1)) || !in(q, "phLabs", Json.num(v, "phLab", 0))
                    || maturity == 0 && (mt == null || mt.compareTo(dayLater) <= 0)
                    || maturity == 1 && (mt == null || mt.compareTo(dayLater) > 0)) {
                continue;
            }
            list.add(v);
        }
        String field = r.get("orderField") == null ? (mine ? "obtainTime" : "poolTime") : r.get("orderField");
        String key = "clickCallTime".equals(field) ? "callTime" : field;
        boolean asc = "asc".equalsIgnoreCase(r.get("order"));
        list.sort(Comparator.comparing((JsonObject v) -> Json.str(v, key) == null)
                .thenComparing((a, b) -> {
                    String x = Json.str(a, key);
                    String y = Json.str(b, key);
                    int d = x == null || y == null ? 0 : x.compareTo(y);
                    return asc ? d : -d;
                })
                .thenComparing((a, b) -> Long.compare(Long.parseLong(id(b)), Long.parseLong(id(a)))));
        int limit = Math.max(1, r.num("limit", 30));
        int from = Math.max(0, (r.num("page", 1) - 1) * limit);
        List<JsonObject> pageRows = list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size()));
        return ok(Json.obj("total", list.size(), "list", Json.array(pageRows)));
    }

    private static boolean contains(JsonObject v, String field, String kw) {
        String s = Json.str(v, field);
        return s != null && s.contains(kw);
    }

    private JsonElement detail(Req r) {
        JsonObject c = customer(r.user, r.get("id"));
        return c == null ? fail("客户不存在") : ok(view(c));
    }

    // ---- add / edit ----

    /**
     * Sets the editable fields the request carries (ints parsed, "" = 0; an unset int counts as its default, isDeal -1,
     * others 0); returns the changed fields' old values.
     */
    private static JsonObject apply(JsonObject row, JsonObject in) {
        JsonObject old = new JsonObject();
        List<String> fields = new ArrayList<>(java.util.Arrays.asList(PROPS));
        fields.add("remark");
        fields.add("area");
        fields.add("industry");
        for (String f : fields) {
            JsonElement e = in.get(f);
            if (e == null || !e.isJsonPrimitive()) continue;
            String before = Json.str(row, f);
            if (before == null && INTS.contains(f)) before = "isDeal".equals(f) ? "-1" : "0";
            if (INTS.contains(f)) {
                String s = e.getAsString().trim();
                int n = s.isEmpty() ? 0 : (int) Double.parseDouble(s);
                if (String.valueOf(n).equals(before)) continue;
                row.addProperty(f, n);
            } else {
                String s = e.getAsString().trim();
                if (s.equals(before) || s.isEmpty() && before == null) continue;
                row.addProperty(f, s);
            }
            old.addProperty(f, before);
        }
        return old;
    }

    private JsonObject byMobile(JsonObject user, String mobile) {
        for (JsonObject c : customers(user)) {
            if (mobile.equals(Json.str(c, "mobile"))) return c;
        }
        return null;
    }

    /** A new customer: private (owned by the user, 自主创建) or in the pool (创建). */
    private JsonObject newCustomer(JsonObject user, boolean mine, JsonObject in) {
        JsonObject row = Json.obj("tenantId", tenant(user), "creator", id(user), "createName", Json.str(user, "realName"),
                "createTime", Json.now());
        apply(row, in);
        if (mine) {
            row.addProperty("ownerId", id(user));
            row.addProperty("obtain", 24);
            row.addProperty("obtainTime", Json.now());
        } else {
            row.addProperty("poolType", 28);
            row.addProperty("poolTime", Json.now());
        }
        return store.add("customers", row);
    }

    /** SAVEUSERCUS (mine) / SAVECUS (pool): cusName, mobile, level, … as AddCustomActivity sends them. */
    private JsonElement save(Req r, boolean mine) {
        if (tenant(r.user) == null) return fail("请先加入企业");
        String mobile = r.get("mobile");
        if (r.get("cusName") == null) return fail("请输入客户姓名");
        if (mobile == null || !mobile.trim().matches("\\d{5,20}")) return fail("请输入正确的手机号");
        if (byMobile(r.user, mobile.trim()) != null) return fail("该号码已存在客户");
        return ok(id(newCustomer(r.user, mine, body(r))));
    }

    /** ADD_CONTACTS_CUSTOMER: [{cusName, mobile}] → private customers; total = added, repeatCount = not added. */
    private JsonElement saveList(Req r) {
        if (tenant(r.user) == null) return fail("请先加入企业");
        int total = 0;
        int repeat = 0;
        if (r.json != null && r.json.isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray()) {
                JsonObject in = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
                String mobile = String.valueOf(Json.str(in, "mobile")).replaceAll("[^0-9]", "").replaceFirst("^86(?=1\\d{10}$)", "");
                if (!mobile.matches("\\d{5,20}") || byMobile(r.user, mobile) != null) {
                    repeat++;
                    continue;
                }
                in.addProperty("mobile", mobile);
                if (Json.str(in, "cusName") == null || Json.str(in, "cusName").trim().isEmpty()) in.addProperty("cusName", mobile);
                newCustomer(r.user, true, in);
                total++;
            }
        }
        return ok(Json.obj("total", total, "repeatCount", repeat));
    }

    /** UPDATEUSERCUS / UPDATELEVEL / UPDATEITTLEVEL / UPDATEPHLABORISDEAL: id + the fields to change; each change is recorded. */
    private JsonElement update(Req r) {
        JsonObject c = live(r.user, r.get("id"));
        if (c == null) return fail("客户不存在");
        JsonObject in = body(r);
        String mobile = Json.str(in, "mobile");
        if (mobile != null && !mobile.trim().equals(Json.str(c, "mobile"))) {
            if (!mobile.trim().matches("\\d{5,20}")) return fail("请输入正确的手机号");
            if (byMobile(r.user, mobile.trim()) != null) return fail("该号码已存在客户");
        }
        if (Json.str(in, "cusName") != null && Json.str(in, "cusName").trim().isEmpty()) return fail("请输入客户姓名");
        JsonObject old = apply(c, in);
        List<String> props = java.util.Arrays.asList(PROPS);
        for (String f : old.keySet()) {
            if (!props.contains(f)) continue;
            store.add("cusUpdates", Json.obj("customerId", id(c), "property", props.indexOf(f),
                    "oldValue", String.valueOf(Json.str(old, f)), "newValue", String.valueOf(Json.str(c, f)),
                    "creator", id(r.user), "creatorName", Json.str(r.user, "realName"), "createTime", Json.now()));
        }
        if (old.size() > 0) {
            c.addProperty("updater", id(r.user));
            c.addProperty("updateName", Json.str(r.user, "realName"));
            c.addProperty("updateTime", Json.now());
        }
        return ok(null);
    }

    // ---- ownership ----

    private List<String> ids(Req r, String member) {
        return texts(member == null ? r.json : body(r).get(member));
    }

    private boolean mayManage(JsonObject user, JsonObject c) {
        return id(user).equals(Json.str(c, "ownerId")) || Json.num(user, "superTenant", 0) == 1;
    }

    /** SEA_DELETE (mine: own customers; a super tenant any private one) / CRM_DELETE (pool): into the recycle bin. */
    private JsonElement delete(Req r, boolean mine) {
        int n = 0;
        for (String cid : ids(r, null)) {
            JsonObject c = live(r.user, cid);
            if (c == null) continue;
            boolean pool = Json.str(c, "ownerId") == null;
            if (mine ? pool || !mayManage(r.user, c) : !pool) continue;
            c.addProperty("recycleBinId", store.nextId());
            c.addProperty("recycleTime", Json.now());
            n++;
        }
        return n == 0 ? fail("客户不存在或无权删除") : ok(n);
    }

    /** RECEIVECUS [ids]: pool customers become the user's (公海领取). */
    private JsonElement receive(Req r) {
        int n = 0;
        for (String cid : ids(r, null)) {
            JsonObject c = live(r.user, cid);
            if (c == null || Json.str(c, "ownerId") != null) continue;
            take(c, id(r.user), 26);
            n++;
        }
        return n == 0 ? fail("客户已被领取") : ok("成功领取" + n + "条客户");
    }

    private static void take(JsonObject c, String userId, int obtain) {
        c.addProperty("ownerId", userId);
        c.addProperty("obtain", obtain);
        c.addProperty("obtainTime", Json.now());
    }

    /** BACK_OUT {content, cusIds}: own customers go to the pool (移入), the reason kept as backReason. */
    private JsonElement backOut(Req r) {
        String content = r.get("content");
        if (content == null) return fail("请填写内容");
        int n = 0;
        for (String cid : ids(r, "cusIds")) {
            JsonObject c = live(r.user, cid);
            if (c == null || Json.str(c, "ownerId") == null || !mayManage(r.user, c)) continue;
            c.addProperty("lastUser", realName(Json.str(c, "ownerId")));
            c.remove("ownerId");
            c.remove("maturityTime");
            c.addProperty("poolType", 27);
            c.addProperty("poolTime", Json.now());
            c.addProperty("backReason", content);
            n++;
        }
        return n == 0 ? fail("客户不存在或不属于您") : ok("成功移入" + n + "条客户");
    }

    /** CUS_ALLOCATION {cusList, userIds}: pool customers dealt out to the staff in turn (分配获取). */
    private JsonElement allocate(Req r) {
        List<String> staff = new ArrayList<>();
        for (String uid : ids(r, "userIds")) {
            if (Objects.equals(tenant(store.find("users", "id", uid)), tenant(r.user))) staff.add(uid);
        }
        if (staff.isEmpty()) return fail("请选择员工");
        int n = 0;
        for (String cid : ids(r, "cusList")) {
            JsonObject c = live(r.user, cid);
            if (c == null || Json.str(c, "ownerId") != null) continue;
            take(c, staff.get(n % staff.size()), 25);
            n++;
        }
        return n == 0 ? fail("客户已被领取") : ok("成功分配" + n + "条客户");
    }

    // ---- follow-ups, change records, reminders ----

    /** CRM_RECORD_SAVE {content, cusId, id}: id ""/0 adds a follow-up, otherwise edits that one. */
    private JsonElement saveRecord(Req r) {
        String content = r.get("content");
        if (content == null) return fail("请输入跟进内容");
        JsonObject c = live(r.user, r.get("cusId"));
        if (c == null) return fail("客户不存在");
        String rid = r.get("id");
        if (rid != null && !rid.matches("0(\\.0)?")) {
            JsonObject rec = store.find("cusRecords", "id", rid.replaceAll("\\.0$", ""));
            if (rec == null || !id(c).equals(Json.str(rec, "cusId"))) return fail("跟进记录不存在");
            rec.addProperty("content", content);
            rec.addProperty("updateTime", Json.now());
            return ok(rec);
        }
        return ok(store.add("cusRecords", Json.obj("cusId", id(c), "content", content, "userId", id(r.user),
                "realName", Json.str(r.user, "realName"), "createTime", Json.now())));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.str(o, timeField))).reversed()
                .thenComparing((a, b) -> Long.compare(Long.parseLong(id(b)), Long.parseLong(id(a)))));
        return rows;
    }

    /** QUERYLIST ?cusId: the customer's follow-ups, newest first. */
    private JsonElement records(Req r) {
        JsonObject c = customer(r.user, r.get("cusId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.rows("cusRecords")) {
            if (c != null && id(c).equals(Json.str(f, "cusId"))) out.add(f);
        }
        return ok(Json.array(newestFirst(out, "createTime")));
    }

    /** XIUGAIJILU {customerId}: the customer's change records, newest first. */
    private JsonElement updates(Req r) {
        JsonObject c = customer(r.user, r.get("customerId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.rows("cusUpdates")) {
            if (c != null && id(c).equals(Json.str(u, "customerId"))) out.add(u);
        }
        return ok(Json.array(newestFirst(out, "createTime")));
    }

    /** ADD_RETURN_VISIT {customerId, type, renewalTime, content}: a reminder of the user's. */
    private JsonElement addVisit(Req r) {
        String content = r.get("content");
        String time = r.get("renewalTime");
        if (content == null || content.length() > 50) return fail("请输入少于50字的回访内容");
        if (time == null || !time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) return fail("回访时间格式错误");
        if (time.compareTo(Json.now()) <= 0) return fail("回访提醒时间需要在当前时间之后");
        if (r.get("customerId") == null) return fail("客户不存在");
        JsonObject row = store.add("returnVisits", Json.obj("customerId", r.get("customerId").replaceAll("\\.0$", ""),
                "type", r.num("type", 0), "content", content, "renewalTime", time, "userId", id(r.user),
                "createTime", Json.now()));
        JsonArray records = new JsonArray();
        records.add(row);
        return ok(Json.obj("records", records));
    }

    /** RETURN_VISIT_LIST {page, limit, type, customerId}: the user's reminders for it, by renewalTime. */
    private JsonElement visits(Req r) {
        String cid = r.get("customerId") == null ? null : r.get("customerId").replaceAll("\\.0$", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.rows("returnVisits")) {
            if (id(r.user).equals(Json.str(v, "userId")) && (cid == null || cid.equals(Json.str(v, "customerId")))
                    && r.num("type", 0) == Json.num(v, "type", 0)) out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject v) -> Json.str(v, "renewalTime")));
        int limit = Math.max(1, r.num("limit", 20));
        int page = Math.max(1, r.num("page", 1));
        int from = Math.min((page - 1) * limit, out.size());
        return ok(Json.obj("total", out.size(), "current", page, "size", limit,
                "records", Json.array(out.subList(from, Math.min(from + limit, out.size())))));
    }

    // ---- departments and staff ----

    private List<JsonObject> depts(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.rows("depts")) {
            if (tenant(user) != null && tenant(user).equals(tenant(d))) out.add(d);
        }
        return out;
    }

    /** DEPT_LIST ?id[&limit&page]: the sub-departments (id "0" = top level) as {id, name}; one page when page is given. */
    private JsonElement subDepts(Req r) {
        String pid = r.get("id") == null ? "0" : r.get("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : depts(r.user)) {
            if (pid.equals(Json.str(d, "pid"))) out.add(Json.obj("id", id(d), "name", Json.str(d, "name")));
        }
        return ok(Json.array(r.get("page") == null ? out : Kit.page(out, r)));
    }

    private JsonObject staffRow(JsonObject u) {
        return Json.obj("id", id(u), "userId", id(u), "realName", Json.str(u, "realName"),
                "positionName", Json.str(u, "positionName"), "mobile", Json.str(u, "mobile"),
                "deptId", Json.str(u, "deptId"), "deptName", Json.str(store.find("depts", "id", Json.str(u, "deptId")), "name"),
                "headUrl", Json.str(u, "headUrl"));
    }

    /** QUERYUSERDEPTLIST ?keyword&deptId[&limit&page]: the tenant's staff (of that department when given; all at the top, "0"), name/mobile search; one page when page is given. */
    private JsonElement staff(Req r) {
        String kw = r.get("keyword");
        String dept = r.get("deptId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : usersOf(tenant(r.user))) {
            JsonObject row = staffRow(u);
            if ((dept == null || "0".equals(dept) || dept.equals(Json.str(u, "deptId")))
                    && (kw == null || contains(row, "realName", kw) || contains(row, "mobile", kw))) out.add(row);
        }
        return ok(Json.array(r.get("page") == null ? out : Kit.page(out, r)));
    }

    /** AppUrl.DEPT {name, pid}: adds a department to the tenant (pid "0" or absent = top level). */
    private JsonElement addDept(Req r) {
        if (tenant(r.user) == null) return fail("请先加入企业");
        String name = r.get("name") != null ? r.get("name") : r.get("deptName");
        if (name == null) return fail("请输入部门名称");
        String pid = r.get("pid") != null ? r.get("pid") : r.get("parentId") != null ? r.get("parentId") : "0";
        if (!"0".equals(pid) && !depts(r.user).contains(store.find("depts", "id", pid))) return fail("上级部门不存在");
        return ok(store.add("depts", Json.obj("pid", pid, "tenantId", tenant(r.user), "name", name)));
    }

    private JsonArray tree(List<JsonObject> all, String pid) {
        JsonArray out = new JsonArray();
        for (JsonObject d : all) {
            if (pid.equals(Json.str(d, "pid"))) {
                out.add(Json.obj("id", id(d), "name", Json.str(d, "name"), "pid", pid, "children", tree(all, id(d))));
            }
        }
        return out;
    }

    /** GETDEPTSELECTLIST: the tenant's department tree [{id, name, pid, children}]. */
    private JsonElement deptTree(Req r) {
        return ok(tree(depts(r.user), "0"));
    }

    /** GETEMPSELECTLIST {deptIds}: staff of those departments and their sub-departments (all when empty). */
    private JsonElement deptStaff(Req r) {
        Set<String> wanted = new HashSet<>(ids(r, "deptIds"));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject d : depts(r.user)) {
                if (wanted.contains(Json.str(d, "pid"))) grew |= wanted.add(id(d));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : usersOf(tenant(r.user))) {
            if (wanted.isEmpty() || wanted.contains(Json.str(u, "deptId"))) out.add(staffRow(u));
        }
        return ok(Json.array(out));
    }
}
