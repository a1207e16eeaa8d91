// Part of the CRM server's small working replacement (stubs/server): the statistics endpoints (统计报表 dashboard,
// KhtjxqActivity, ThtjListActivity), counted from the Store's calls, taskCustomers, customers, cusRecords
// (follow-ups) and cusUpdates (changes). Whose data: the userIds sent, else the whole enterprise for its super
// tenant, else the user alone. Period: localPeriod "today" / "week" (last 7 days) / "month" (since the 1st).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ApiStats {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** Customer census kinds: the list endpoints in this order, and the count fields. */
    private static final String[] KINDS = {"new", "follow", "update", "common", "receive"};
    private static final String[] COUNTS = {"newCount", "newFollowCount", "newUpdateCount", "newCommonCount", "newReceiveCount"};
    private final Store store;

    ApiStats(Store store) {
        this.store = store;
    }

    void register(CrmServer s) {
        s.on("api/call-detail/base-census", true, this::callCensus);
        s.on("api/call-detail/census", true, r -> dailyCalls(r, false));
        s.on("octcount/census", true, r -> dailyCalls(r, true));
        s.on("api/call-detail/statistics-use-page", true, this::ranking);
        s.on("api/call-detail/getCensusDetail", true, this::perCustomer);
        s.on("api/crm/base-census", true, this::crmCensus);
        s.on("api/crm/census", true, this::crmDaily);
        s.on("api/crm/getCustomerCensus", true, r -> crmList(r, 0));
        s.on("api/crm/getCustomerRecordCensus", true, r -> crmList(r, 1));
        s.on("api/crm/getCustomerUpdateCensus", true, r -> crmList(r, 2));
        s.on("api/crm/getCustomerCommonCensus", true, r -> crmList(r, 3));
    }

    /** The first day of the request's localPeriod, or of the given period when it sends none. */
    private static String since(Req r, String period) {
        return Kit.since(r.get("localPeriod") == null ? period : r.get("localPeriod"));
    }

    /** userIds (or userId) of the user's enterprise; none sent: all staff for the super tenant, else the user. */
    private Set<String> users(Req r) {
        List<String> ids = Kit.texts(r, "userIds");
        if (r.get("userId") != null) ids.add(r.get("userId"));
        Set<String> out = new HashSet<>();
        for (JsonObject u : Kit.staff(store, r.user)) {
            if (ids.contains(Kit.id(u)) || ids.isEmpty() && Kit.boss(r.user)) out.add(Kit.id(u));
        }
        if (ids.isEmpty() && out.isEmpty() || ids.contains(Kit.id(r.user))) out.add(Kit.id(r.user));
        return out;
    }

    /**
     * The users' calls since the day: callType "0" local / "1" line (absent = both); tasks = only calls to task
     * customers; type "callIn" (received calls) finds none, every stored call is outgoing.
     */
    private List<JsonObject> calls(Req r, Set<String> users, String since, boolean tasks) {
        List<JsonObject> out = new ArrayList<>();
        String callType = r.get("callType");
        if ("callIn".equals(r.get("type"))) return out;
        for (JsonObject c : store.rows("calls")) {
            if (users.contains(Json.str(c, "userId")) && Kit.within(Json.str(c, "createTime"), since)
                    && (callType == null || callType.equals(Json.str(c, "callType")))
                    && (!tasks || Json.str(c, "octCustomerId") != null)) {
                out.add(c);
            }
        }
        return out;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Call totals: callCount, connet (connected), notConnet, connetRate (%), duration (billed minutes), totalSecond, averages per connected call. */
    private static JsonObject sums(List<JsonObject> calls) {
        int connect = 0;
        int seconds = 0;
        int minutes = 0;
        for (JsonObject c : calls) {
            int d = Json.num(c, "duration", 0);
            if (d > 0) {
                connect++;
                seconds += d;
                minutes += (d + 59) / 60;
            }
        }
        return Json.obj("callCount", String.valueOf(calls.size()), "connet", connect,
                "notConnet", String.valueOf(calls.size() - connect),
                "connetRate", calls.isEmpty() ? 0 : round1(connect * 100.0 / calls.size()),
                "duration", minutes, "totalSecond", String.valueOf(seconds),
                "avgTime", connect == 0 ? 0 : round1(minutes / (double) connect),
                "avgSecondTime", connect == 0 ? 0 : round1(seconds / (double) connect));
    }

    private static String weekNum(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return null;
        }
    }

    /** The days of the period, newest first (no period: the last 7 days). */
    private static List<String> days(String since) {
        List<String> out = new ArrayList<>();
        if (since.isEmpty()) since = Kit.day(-6);
        for (int n = 0; Kit.day(n).compareTo(since) >= 0; n--) out.add(Kit.day(n));
        return out;
    }

    private static String dayOf(JsonObject row, String field) {
        String t = Json.str(row, field);
        return t == null ? "" : t.substring(0, Math.min(10, t.length()));
    }

    /** BASE_CENSUS {localPeriod (default today), callType, userIds, task "1"}: the totals of sums() plus date. */
    private JsonElement callCensus(Req r) {
        String since = since(r, "today");
        JsonObject o = sums(calls(r, users(r), since, "1".equals(r.get("task"))));
        o.addProperty("date", since);
        return Kit.ok(o);
    }

    /**
     * BASE_CENSUS_LIST / CALL_DETAIL_CENSUS {localPeriod (default week), callType, type, userIds}: one row per day
     * {date, weekNum, callCount, connet, duration, totalSecond, …}. octcount/census (tasks = true): the calls to
     * task customers, rows {date, weekNum, callNum, connectNum, duration (s), connectRate ("37.5"), interested
     * (task customers called that day now at level A/B)}.
     */
    private JsonElement dailyCalls(Req r, boolean tasks) {
        String since = since(r, "week");
        List<JsonObject> all = calls(r, users(r), since, tasks);
        List<JsonObject> rows = new ArrayList<>();
        for (String day : days(since)) {
            List<JsonObject> of = new ArrayList<>();
            Set<String> interested = new HashSet<>();
            for (JsonObject c : all) {
                if (!day.equals(dayOf(c, "createTime"))) continue;
                of.add(c);
                int level = Json.num(store.find("taskCustomers", "id", Json.str(c, "octCustomerId")), "level", 0);
                if (level == 1 || level == 2) interested.add(Json.str(c, "octCustomerId"));
            }
            JsonObject o = sums(of);
            o.addProperty("date", day);
            o.addProperty("weekNum", weekNum(day));
            if (tasks) {
                o = Json.obj("date", day, "weekNum", weekNum(day), "callNum", of.size(), "connectNum", o.get("connet"),
                        "duration", Integer.parseInt(Json.str(o, "totalSecond")), "connectRate", String.valueOf(o.get("connetRate")),
                        "interested", interested.size());
            }
            rows.add(o);
        }
        return Kit.ok(Json.array(rows));
    }

    /**
     * GET_EMPLOYEE_RANKING {page, limit, localPeriod (default today), callType, userIds}: data {total, records}
     * per staff member, most calls first: realName, bindNum (calls), connectionRate (0..1), timeTotal (billed
     * minutes) / totalSecond, averageCallDuration (minutes) / avgSecondTime (s) per connected call.
     */
    private JsonElement ranking(Req r) {
        String since = since(r, "today");
        List<JsonObject> rows = new ArrayList<>();
        for (String uid : users(r)) {
            Set<String> one = new HashSet<>();
            one.add(uid);
            List<JsonObject> calls = calls(r, one, since, false);
            JsonObject s = sums(calls);
            int connect = Json.num(s, "connet", 0);
            rows.add(Json.obj("userId", uid, "realName", Kit.realName(store, uid), "bindNum", String.valueOf(calls.size()),
                    "connectionRate", calls.isEmpty() ? null : connect / (double) calls.size(),
                    "timeTotal", String.valueOf(s.get("duration")), "totalSecond", Json.str(s, "totalSecond"),
                    "averageCallDuration", connect == 0 ? null : s.get("avgTime"),
                    "avgSecondTime", connect == 0 ? null : s.get("avgSecondTime")));
        }
        rows.sort((a, b) -> Json.num(b, "bindNum", 0) - Json.num(a, "bindNum", 0));
        return Kit.ok(Json.obj("total", rows.size(), "records", Json.array(Kit.page(rows, r))));
    }

    /** The enterprise's customer with that mobile, else a task customer with it, else null. */
    private JsonObject customerByMobile(JsonObject user, String mobile) {
        for (JsonObject c : store.rows("customers")) {
            if (Kit.sameTenant(c, user) && mobile != null && mobile.equals(Json.str(c, "mobile"))) return c;
        }
        for (JsonObject c : Kit.where(store, "taskCustomers", "phone", mobile)) {
            if (Kit.sameTenant(store.find("tasks", "id", Json.str(c, "taskId")), user)) {
                return Json.obj("cusName", Json.str(c, "customerName"));
            }
        }
        return null;
    }

    /**
     * CALL_STATISTICS_LIST {limit, page, callType, [userIds], localPeriod (default today, as the dashboard's counts)}:
     * per number called, {customerName, customerPhone, customerCompany, tradeType, calledCount, connectCount,
     * durationSum (s)}, most called first.
     */
    private JsonElement perCustomer(Req r) {
        Map<String, int[]> per = new LinkedHashMap<>();
        for (JsonObject c : calls(r, users(r), since(r, "today"), false)) {
            int[] a = per.computeIfAbsent(String.valueOf(Json.str(c, "phone")), k -> new int[3]);
            a[0]++;
            if (Json.num(c, "duration", 0) > 0) a[1]++;
            a[2] += Json.num(c, "duration", 0);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : per.entrySet()) {
            JsonObject c = customerByMobile(r.user, e.getKey());
            rows.add(Json.obj("customerName", Json.str(c, "cusName"), "customerPhone", e.getKey(),
                    "customerCompany", Json.str(c, "etpName"), "tradeType", Json.str(c, "tradeType"),
                    "calledCount", e.getValue()[0], "connectCount", e.getValue()[1], "durationSum", e.getValue()[2]));
        }
        rows.sort((a, b) -> Json.num(b, "calledCount", 0) - Json.num(a, "calledCount", 0));
        return Kit.ok(Kit.paged(rows, r, "list"));
    }

    // ---- customers ----

    /**
     * Customer events of the users since the day, each {kind, time, customerId}: new (created), follow (a
     * follow-up), update (a change record), common (moved into the public pool), receive (claimed or assigned).
     */
    private List<String[]> events(Req r, String since) {
        Set<String> users = users(r);
        Set<String> names = new HashSet<>();
        for (String uid : users) names.add(Kit.realName(store, uid));
        Set<String> live = new HashSet<>();
        List<String[]> out = new ArrayList<>();
        for (JsonObject c : store.rows("customers")) {
            if (!Kit.sameTenant(c, r.user) || Json.str(c, "recycleBinId") != null) continue;
            live.add(Kit.id(c));
            if (users.contains(Json.str(c, "creator"))) out.add(new String[]{"new", Json.str(c, "createTime"), Kit.id(c)});
            if (Json.num(c, "poolType", 0) == 27 && names.contains(Json.str(c, "lastUser"))) {
                out.add(new String[]{"common", Json.str(c, "poolTime"), Kit.id(c)});
            }
            int obtain = Json.num(c, "obtain", 0);
            if (users.contains(Json.str(c, "ownerId")) && (obtain == 25 || obtain == 26)) {
                out.add(new String[]{"receive", Json.str(c, "obtainTime"), Kit.id(c)});
            }
        }
        for (JsonObject f : store.rows("cusRecords")) {
            if (users.contains(Json.str(f, "userId"))) out.add(new String[]{"follow", Json.str(f, "createTime"), Json.str(f, "cusId")});
        }
        for (JsonObject u : store.rows("cusUpdates")) {
            if (users.contains(Json.str(u, "creator"))) out.add(new String[]{"update", Json.str(u, "createTime"), Json.str(u, "customerId")});
        }
        out.removeIf(e -> !live.contains(e[2]) || !Kit.within(e[1], since));
        out.sort((a, b) -> b[1].compareTo(a[1]));
        return out;
    }

    /** {newCount, newFollowCount, newUpdateCount, newCommonCount, newReceiveCount, newCreateCount}: distinct customers per kind. */
    private static JsonObject counts(List<String[]> events, String day) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < KINDS.length; k++) {
            Set<String> ids = new HashSet<>();
            for (String[] e : events) {
                if (e[0].equals(KINDS[k]) && (day == null || e[1].startsWith(day))) ids.add(e[2]);
            }
            o.addProperty(COUNTS[k], ids.size());
        }
        o.add("newCreateCount", o.get("newCount"));
        return o;
    }

    /** CRM_BASE_CENSUS {localPeriod (default today), userIds}: counts() over the period. */
    private JsonElement crmCensus(Req r) {
        String since = since(r, "today");
        JsonObject o = counts(events(r, since), null);
        o.addProperty("date", since);
        return Kit.ok(o);
    }

    /** CRM_BASE_CENSUS_LIST / CRM_CENSUS {localPeriod (default week), userIds}: counts() per day {date, weekNum, …}. */
    private JsonElement crmDaily(Req r) {
        String since = since(r, "week");
        List<String[]> events = events(r, since);
        List<JsonObject> rows = new ArrayList<>();
        for (String day : days(since)) {
            JsonObject o = counts(events, day);
            o.addProperty("date", day);
            o.addProperty("weekNum", weekNum(day));
            rows.add(o);
        }
        return Kit.ok(Json.array(rows));
    }

    /**
     * GETCUSTOMER(_RECORD/_UPDATE/_COMMON)CENSUS {limit, page, userIds, localPeriod (default today, as the dashboard's
     * counts)}: the customers created / followed up / changed / moved into the pool by the users, latest first, as
     * stored: {total, list}.
     */
    private JsonElement crmList(Req r, int kind) {
        Set<String> seen = new HashSet<>();
        List<JsonObject> rows = new ArrayList<>();
        for (String[] e : events(r, since(r, "today"))) {
            if (e[0].equals(KINDS[kind]) && seen.add(e[2])) rows.add(store.find("customers", "id", e[2]).deepCopy());
        }
        return Kit.ok(Kit.paged(rows, r, "list"));
    }
}
