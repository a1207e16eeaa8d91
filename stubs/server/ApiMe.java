// Part of the CRM server's small working replacement (stubs/server): the 我的 tab's endpoints (MeFragment, ZhyaqActivity,
// WhfsActivity, ZdActivity, XtxxFragment, WdtcActivity, ZjbdActivity, ZzjgActivity and the enterprise screens
// QyjrsqActivity / YgxqActivity / SelectBmActivity) from the Store's users, lines, lineNumbers + numberOwners (small
// numbers), userPackets, trades, messages, announcements, joinRequests, roles, depts and callNums (caller numbers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ApiMe {
    private final Store store;

    ApiMe(Store store) {
        this.store = store;
    }

    void register(CrmServer s) {
        s.on("api/agent/notice", true, this::announcement);
        s.on("api/notice/mynotice/unread", true, this::unread);
        s.on("api/notice/mynotice/page", true, this::messages);
        s.on("api/notice/mynotice/read", true, this::read);
        s.on("api/sys/userLine/createOrUpdate", true, this::setLine);
        s.on("api/agent/callLineList", true, this::lineList);
        s.on("app/crmV2/packet-mode-stock", true, r -> Kit.ok(Json.obj("ableMinutes", String.valueOf(Kit.minutes(store, Kit.id(r.user), r.get("mode"))))));
        s.on("lineNum/number-owner", true, this::numbers);
        s.on("lineNum/distribute", true, this::distribute);
        s.on("api/agent/packet-page", true, this::myPackets);
        s.on("api/updateRealName", true, this::rename);
        s.on("api/staff/invite", true, this::invite);
        s.on("api/userInfo", true, r -> Kit.ok(Json.obj("userId", Kit.id(r.user), "realName", Json.str(r.user, "realName"),
                "mobile", Json.str(r.user, "mobile"))));
        s.on("api/sendCaptcha", true, this::sendCaptcha);
        s.on("api/update-user-phone", true, this::changePhone);
        s.on("sso/update-password-by-old", true, this::changePassword);
        s.on("api/tradeDetail/page", true, this::trades);
        s.on("api/staff/page", true, this::joinRequests);
        s.on("api/queryInfoByUserId", true, this::staffInfo);
        s.on("api/staff/examine", true, this::examine);
        s.on("api/updateStaffInfo", true, this::updateStaff);
        s.on("api/update-phone-admin", true, this::staffPhone);
        s.on("api/staff/add", true, this::addStaff);
        s.on("api/role/list", true, this::roles);
        s.on("api/dept/list", true, r -> Kit.ok(tree(r.user, "0")));
        s.on("sys-call-num/query", true, r -> Kit.ok(Json.array(Kit.where(store, "callNums", "userId", Kit.id(r.user)))));
        s.on("sys-call-num/add", true, this::addTelA);
        s.on("sys-call-num/delete", true, this::deleteTelA);
        s.on("sys-call-num/edit-number", true, this::defaultTelA);
    }

    private static String me(Req r) {
        return Kit.id(r.user);
    }

    private static boolean mobileOk(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    // ---- announcement, messages ----

    /** NOTICE: the latest announcement for everyone or for the user's enterprise, {content}. */
    private JsonElement announcement(Req r) {
        JsonObject last = null;
        for (JsonObject a : store.rows("announcements")) {
            if (Kit.tenant(a) == null || Kit.sameTenant(a, r.user)) last = a;
        }
        return Kit.ok(last == null ? null : Json.obj("content", Json.str(last, "content")));
    }

    private List<JsonObject> myMessages(Req r) {
        List<JsonObject> out = Kit.where(store, "messages", "userId", me(r));
        Collections.reverse(out);
        out.sort((a, b) -> String.valueOf(Json.str(b, "senderDate")).compareTo(String.valueOf(Json.str(a, "senderDate"))));
        return out;
    }

    /** UNREAD: data = the number of unread messages as text. */
    private JsonElement unread(Req r) {
        int n = 0;
        for (JsonObject m : myMessages(r)) {
            if (Json.num(m, "readStatus", 0) == 0) n++;
        }
        return Kit.ok(String.valueOf(n));
    }

    /** MYNOTICE_PAGE: data = all the user's messages {id, title, content, senderDate, readStatus}, newest first. */
    private JsonElement messages(Req r) {
        return Kit.ok(Json.array(myMessages(r)));
    }

    /** MYNOTICE_READ [ids]: marks the user's messages read. */
    private JsonElement read(Req r) {
        int n = 0;
        for (String id : Kit.texts(r, null)) {
            JsonObject m = store.find("messages", "id", id);
            if (m != null && me(r).equals(Json.str(m, "userId"))) {
                m.addProperty("readStatus", 1);
                n++;
            }
        }
        return n == 0 ? Kit.fail("消息不存在") : Kit.ok("已读" + n + "条");
    }

    // ---- dialling line, minutes, small numbers, packets ----

    /** CREATEORUPDATE {callType (0 本机, 1 line), lineId}: the user's dialling mode. */
    private JsonElement setLine(Req r) {
        int callType = r.num("callType", -1);
        String lineId = r.get("lineId");
        if (callType == 1 && store.find("lines", "lineId", lineId) == null) return Kit.fail("线路不存在");
        if (callType != 0 && callType != 1) return Kit.fail("请选择外呼方式");
        r.user.add("line", Json.obj("callType", callType, "lineId", lineId == null ? "-1" : lineId));
        return Kit.ok("切换成功", null);
    }

    /** CALLLINELIST: data {privacy: [{interfaceId (lineId), amountName}]}. */
    private JsonElement lineList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.rows("lines")) {
            out.add(Json.obj("interfaceId", Json.num(l, "lineId", 0), "amountName", Json.str(l, "lineName")));
        }
        return Kit.ok(Json.obj("privacy", Json.array(out)));
    }

    private JsonObject numberRow(JsonObject n) {
        int used = 0;
        for (JsonObject o : Kit.where(store, "numberOwners", "numberId", Kit.id(n))) used++;
        return Json.obj("id", Kit.id(n), "num", Json.str(n, "num"), "useCount", used);
    }

    /** NUMBER_OWNER ?lineId: {ownerNums (the user's small numbers on the line), numList (the enterprise's numbers of the line)}. */
    private JsonElement numbers(Req r) {
        String lineId = r.get("lineId");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject o : Kit.where(store, "numberOwners", "userId", me(r))) {
            JsonObject n = store.find("lineNumbers", "id", Json.str(o, "numberId"));
            if (n != null && Json.str(n, "lineId").equals(lineId)) own.add(numberRow(n));
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : Kit.where(store, "lineNumbers", "lineId", lineId)) {
            if (Kit.sameTenant(n, r.user)) all.add(numberRow(n));
        }
        return Kit.ok(Json.obj("ownerNums", Json.array(own), "numList", Json.array(all)));
    }

    /** DISTRIBUTE ?lineId&numberId: the user's small number on that line becomes this one. */
    private JsonElement distribute(Req r) {
        JsonObject n = store.find("lineNumbers", "id", r.get("numberId"));
        if (n == null || !Kit.sameTenant(n, r.user) || !Json.str(n, "lineId").equals(r.get("lineId"))) return Kit.fail("小号不存在");
        for (JsonObject o : Kit.where(store, "numberOwners", "userId", me(r))) {
            if (Json.str(n, "lineId").equals(Json.str(store.find("lineNumbers", "id", Json.str(o, "numberId")), "lineId"))) {
                Kit.remove(store, "numberOwners", o);
            }
        }
        store.add("numberOwners", Json.obj("userId", me(r), "numberId", Kit.id(n)));
        return Kit.ok("切换成功");
    }

    /** PACKET_PAGE ?limit&page: the user's packets {packetName, mode, lineName, stock, leftStock, price, packetStatus (0 正常, 2 used up, 3 expired), …}. */
    private JsonElement myPackets(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject up : Kit.where(store, "userPackets", "userId", me(r))) {
            JsonObject p = store.find("packets", "id", Json.str(up, "packetId"));
            if (p == null) continue;
            int mode = Json.num(p, "lineId", 0);
            String end = Json.str(up, "expireDate");
            int left = Json.num(up, "ableMinutes", 0);
            JsonArray lines = new JsonArray();
            lines.add(Json.obj("mode", mode));
            rows.add(0, Json.obj("id", Kit.id(up), "packetName", Json.str(p, "name"), "packetMode", mode, "mode", mode,
                    "packetType", Json.num(p, "packetType", 1), "lineName", Json.str(store.find("lines", "lineId", Json.str(p, "lineId")), "lineName"),
                    "stock", Json.num(p, "minutes", 0), "leftStock", left, "price", p.get("price"),
                    "packetStatus", end != null && end.compareTo(Kit.today()) < 0 ? 3 : left > 0 ? 0 : 2,
                    "createTime", Json.str(up, "createTime"), "expireDate", end, "lineList", lines));
        }
        return Kit.ok(Kit.paged(rows, r, "list"));
    }

    // ---- profile, joining an enterprise ----

    /** UPDATEREALNAME {realName, userId}: the user's own name (the super tenant may rename staff). */
    private JsonElement rename(Req r) {
        JsonObject u = r.get("userId") == null ? r.user : store.find("users", "id", r.get("userId"));
        if (u == null || u != r.user && !(Kit.boss(r.user) && Kit.sameTenant(u, r.user))) return Kit.fail("用户不存在");
        if (r.get("realName") == null) return Kit.fail("请输入姓名");
        u.addProperty("realName", r.get("realName").trim());
        return Kit.ok("修改成功", null);
    }

    /** INVITE {inviteCode}: a user without an enterprise asks to join the one with that code (a joinRequests row). */
    private JsonElement invite(Req r) {
        JsonObject t = store.find("tenants", "inviteCode", r.get("inviteCode") == null ? null : r.get("inviteCode").trim());
        if (t == null) return Kit.fail("邀请码无效");
        if (Kit.tenant(r.user) != null) return Kit.fail("您已加入企业");
        for (JsonObject q : Kit.where(store, "joinRequests", "userId", me(r))) {
            if (Json.num(q, "state", 0) == 0) return Kit.fail("已提交加入申请，请等待企业审核");
        }
        store.add("joinRequests", Json.obj("tenantId", Kit.id(t), "userId", me(r), "state", 0, "createTime", Json.now()));
        return Kit.ok("申请已提交，请等待" + Json.str(t, "name") + "审核", null);
    }

    // ---- account security ----

    /** SENDCAPTCHA ?mobile: an SMS code (the gateway stand-in prints it) for a number no other user has. */
    private JsonElement sendCaptcha(Req r) {
        String m = r.get("mobile") == null ? null : r.get("mobile").trim();
        if (!mobileOk(m)) return Kit.fail("请输入正确的手机号");
        JsonObject other = store.find("users", "mobile", m);
        if (other != null && other != r.user) return Kit.fail("该手机号已被注册");
        store.sendCode(m);
        return Kit.ok("验证码已发送");
    }

    /** UPDATE_USER_PHONE {mobile, code}: the bound phone (the login name) becomes the new number. */
    private JsonElement changePhone(Req r) {
        String m = r.get("mobile") == null ? null : r.get("mobile").trim();
        if (!mobileOk(m)) return Kit.fail("请输入正确的手机号");
        if (store.find("users", "mobile", m) != null) return Kit.fail("该手机号已被注册");
        if (!store.useCode(m, r.get("code"))) return Kit.fail("验证码错误或已失效");
        r.user.addProperty("mobile", m);
        return Kit.ok("修改成功，请重新登录");
    }

    /** UPDATE_PASSWORD_BY_OLD {password (or oldPassword): the current one, newPassword, confirmPassword}: code 200. */
    private JsonElement changePassword(Req r) {
        String old = r.get("password") != null ? r.get("password") : r.get("oldPassword");
        String now = Json.str(r.user, "password");
        if (now != null && !now.equals(old)) return Kit.fail("原密码错误");
        if (r.get("newPassword") == null) return Kit.fail("请输入新密码");
        if (!r.get("newPassword").equals(r.get("confirmPassword"))) return Kit.fail("两次输入的密码不一致");
        r.user.addProperty("password", r.get("newPassword"));
        return Json.reply(200, "修改成功", null);
    }

    // ---- bill, recharge stand-in ----

    private static String date(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(s));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * TRADEDETAIL ?limit&page[&tradeType]&tradeBeginTime&tradeEndTime (yyyy-M-d, end excluded): the enterprise's
     * trades (the super tenant) or the user's own, newest first, {tradeType, tradeTime, dealAmount, remark}.
     */
    private JsonElement trades(Req r) {
        String from = r.get("tradeBeginTime") == null ? null : date(r.get("tradeBeginTime"));
        String to = r.get("tradeEndTime") == null ? null : date(r.get("tradeEndTime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.rows("trades")) {
            String time = String.valueOf(Json.str(t, "tradeTime"));
            if ((Kit.boss(r.user) ? Kit.sameTenant(t, r.user) : me(r).equals(Json.str(t, "userId")))
                    && (r.get("tradeType") == null || r.get("tradeType").equals(Json.str(t, "tradeType")))
                    && (from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) < 0)) {
                rows.add(0, t);
            }
        }
        rows.sort((a, b) -> String.valueOf(Json.str(b, "tradeTime")).compareTo(String.valueOf(Json.str(a, "tradeTime"))));
        return Kit.ok(Kit.paged(rows, r, "list"));
    }

    // ---- enterprise staff ----

    /** STAFF_PAGE ?limit&page: requests to join the super tenant's enterprise, newest first, {userId, realName, mobile, headUrl, state}. */
    private JsonElement joinRequests(Req r) {
        if (!Kit.boss(r.user)) return Kit.fail("无权查看");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : store.rows("joinRequests")) {
            JsonObject u = store.find("users", "id", Json.str(q, "userId"));
            if (!Kit.sameTenant(q, r.user) || u == null) continue;
            rows.add(0, Json.obj("id", Kit.id(q), "userId", Kit.id(u), "realName", Json.str(u, "realName"),
                    "mobile", Json.str(u, "mobile"), "headUrl", Json.str(u, "headUrl"), "state", Json.num(q, "state", 0),
                    "createTime", Json.str(q, "createTime")));
        }
        return Kit.ok(Kit.paged(rows, r, "list"));
    }

    /** A member of the user's enterprise, or someone asking to join it; null otherwise. */
    private JsonObject staffOrApplicant(JsonObject me, String userId) {
        JsonObject u = store.find("users", "id", userId);
        if (u == null || Kit.sameTenant(u, me)) return u;
        for (JsonObject q : Kit.where(store, "joinRequests", "userId", userId)) {
            if (Kit.sameTenant(q, me)) return u;
        }
        return null;
    }

    /** QUERYINFOBYUSERID ?userId: {userId, realName, mobile, email, deptId, deptName, positionName, roleId, roleName}. */
    private JsonElement staffInfo(Req r) {
        JsonObject u = staffOrApplicant(r.user, r.get("userId"));
        if (u == null) return Kit.fail("员工不存在");
        return Kit.ok(Json.obj("userId", Kit.id(u), "realName", Json.str(u, "realName"), "mobile", Json.str(u, "mobile"),
                "email", Json.str(u, "email"), "deptId", Json.str(u, "deptId"),
                "deptName", Json.str(store.find("depts", "id", Json.str(u, "deptId")), "name"),
                "positionName", Json.str(u, "positionName"), "roleId", Json.str(u, "roleId"),
                "roleName", Json.str(store.find("roles", "id", Json.str(u, "roleId")), "name")));
    }

    /** Sets deptId, roleId, realName, email, positionName from the request (dept and role of the enterprise). */
    private String applyStaff(Req r, JsonObject u) {
        JsonObject dept = store.find("depts", "id", r.get("deptId"));
        JsonObject role = store.find("roles", "id", r.get("roleId"));
        if (r.get("deptId") != null && !Kit.sameTenant(dept, r.user)) return "部门不存在";
        if (r.get("roleId") != null && !Kit.sameTenant(role, r.user)) return "业务权限不存在";
        for (String f : new String[]{"deptId", "roleId", "realName", "email", "positionName"}) {
            if (r.params.containsKey(f)) u.addProperty(f, r.get(f));
        }
        return null;
    }

    /** STAFF_EXAMINE {userId, state 1 (approve: + deptId, roleId, realName, email, positionName) / 2 (reject)}. */
    private JsonElement examine(Req r) {
        if (!Kit.boss(r.user)) return Kit.fail("无权审核");
        JsonObject q = null;
        for (JsonObject row : Kit.where(store, "joinRequests", "userId", r.get("userId"))) {
            if (Kit.sameTenant(row, r.user) && Json.num(row, "state", 0) == 0) q = row;
        }
        JsonObject u = store.find("users", "id", r.get("userId"));
        if (q == null || u == null) return Kit.fail("申请不存在或已处理");
        int state = r.num("state", 0);
        if (state == 2) {
            q.addProperty("state", 2);
            return Kit.ok("已拒绝", null);
        }
        if (state != 1) return Kit.fail("审核状态错误");
        if (Kit.tenant(u) != null) return Kit.fail("该用户已加入其他企业");
        String err = applyStaff(r, u);
        if (err != null) return Kit.fail(err);
        u.addProperty("tenantId", Kit.tenant(r.user));
        u.addProperty("superTenant", 0);
        q.addProperty("state", 1);
        return Kit.ok("审核通过", null);
    }

    /** UPDATESTAFFINFO {userId, deptId, roleId, realName, email, positionName}: a member's details. */
    private JsonElement updateStaff(Req r) {
        JsonObject u = store.find("users", "id", r.get("userId"));
        if (!Kit.boss(r.user) || u == null || !Kit.sameTenant(u, r.user)) return Kit.fail("员工不存在或无权修改");
        String err = applyStaff(r, u);
        return err != null ? Kit.fail(err) : Kit.ok("保存成功", null);
    }

    /** UPDATE_MOBILE ?userId&mobile: the super tenant changes a member's phone. */
    private JsonElement staffPhone(Req r) {
        JsonObject u = store.find("users", "id", r.get("userId"));
        String m = r.get("mobile") == null ? null : r.get("mobile").trim();
        if (!Kit.boss(r.user) || u == null || !Kit.sameTenant(u, r.user)) return Kit.fail("员工不存在或无权修改");
        if (!mobileOk(m)) return Kit.fail("请输入正确的手机号");
        JsonObject other = store.find("users", "mobile", m);
        if (other != null && other != u) return Kit.fail("该手机号已被注册");
        u.addProperty("mobile", m);
        return Kit.ok("修改成功", null);
    }

    /** STAFF_ADD {realName, mobile, deptId}: a new member (no password yet: the first SMS login asks for one). */
    private JsonElement addStaff(Req r) {
        String m = r.get("mobile") == null ? null : r.get("mobile").trim();
        if (!Kit.boss(r.user)) return Kit.fail("无权添加员工");
        if (r.get("realName") == null) return Kit.fail("请输入员工姓名");
        if (!mobileOk(m)) return Kit.fail("请输入正确的手机号");
        if (store.find("users", "mobile", m) != null) return Kit.fail("该手机号已被注册");
        if (r.get("deptId") != null && !"0".equals(r.get("deptId")) && !Kit.sameTenant(store.find("depts", "id", r.get("deptId")), r.user)) {
            return Kit.fail("部门不存在");
        }
        JsonObject u = store.add("users", Json.obj("tenantId", Kit.tenant(r.user), "deptId", "0".equals(r.get("deptId")) ? null : r.get("deptId"),
                "superTenant", 0, "realName", r.get("realName").trim(), "mobile", m));
        return Kit.ok("添加成功", Kit.id(u));
    }

    /** ROLE_LIST: the enterprise's roles [{id, name}]. */
    private JsonElement roles(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject role : store.rows("roles")) {
            if (Kit.sameTenant(role, r.user)) out.add(Json.obj("id", Kit.id(role), "name", Json.str(role, "name")));
        }
        return Kit.ok(Json.array(out));
    }

    /** DEPT_LIST_OLD: the enterprise's department tree [{id, name, pid, children}]. */
    private JsonArray tree(JsonObject user, String pid) {
        JsonArray out = new JsonArray();
        for (JsonObject d : Kit.where(store, "depts", "pid", pid)) {
            if (Kit.sameTenant(d, user)) out.add(Json.obj("id", Kit.id(d), "name", Json.str(d, "name"), "pid", pid, "children", tree(user, Kit.id(d))));
        }
        return out;
    }

    // ---- caller numbers (ZjbdActivity) ----

    /** ADD_TELA {telA}: a caller number of the user; the first one is the default (status 1). */
    private JsonElement addTelA(Req r) {
        String tel = r.get("telA") == null ? null : r.get("telA").replaceAll("[\\s-]", "");
        if (tel == null || !tel.matches("\\d{5,20}")) return Kit.fail("请输入正确的号码");
        List<JsonObject> mine = Kit.where(store, "callNums", "userId", me(r));
        for (JsonObject n : mine) {
            if (tel.equals(Json.str(n, "telA"))) return Kit.fail("该号码已添加");
        }
        store.add("callNums", Json.obj("userId", me(r), "telA", tel, "status", mine.isEmpty() ? 1 : 0));
        return Kit.ok("添加成功", null);
    }

    /** DELETE_TELA {id}: removes it; when it was the default, the first one left becomes the default. */
    private JsonElement deleteTelA(Req r) {
        JsonObject n = store.find("callNums", "id", r.get("id"));
        if (n == null || !me(r).equals(Json.str(n, "userId"))) return Kit.fail("号码不存在");
        Kit.remove(store, "callNums", n);
        List<JsonObject> left = Kit.where(store, "callNums", "userId", me(r));
        if (Json.num(n, "status", 0) == 1 && !left.isEmpty()) left.get(0).addProperty("status", 1);
        return Kit.ok("删除成功", null);
    }

    /** SET_DEFAULT_TELA {telA}: that number becomes the default caller number. */
    private JsonElement defaultTelA(Req r) {
        List<JsonObject> mine = Kit.where(store, "callNums", "userId", me(r));
        boolean found = false;
        for (JsonObject n : mine) found |= String.valueOf(r.get("telA")).equals(Json.str(n, "telA"));
        if (!found) return Kit.fail("号码不存在");
        for (JsonObject n : mine) n.addProperty("status", r.get("telA").equals(Json.str(n, "telA")) ? 1 : 0);
        return Kit.ok("设置成功", null);
    }
}
