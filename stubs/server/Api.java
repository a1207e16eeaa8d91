// Part of the CRM server's small working replacement (stubs/server): the endpoints, each computing its reply from
// the Store and the request. Login replies use code 200 (206 = no password yet), the api/* replies code 0,
// as the app's callers test them. A new endpoint = one line in register() plus one method.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

final class Api {
    private final Store store;
    private final Ws ws;

    Api(Store store, Ws ws) {
        this.store = store;
        this.ws = ws;
    }

    void register(CrmServer s) {
        // login (LoginActivity)
        s.on("sso/code", false, this::sendCode);
        s.on("sso/login-by-sms", false, this::loginSms);
        s.on("sso/login", false, this::loginPwd);
        s.on("sso/update-password", true, this::updatePassword);
        s.on("sso/update-password-by-sms", false, this::updatePasswordBySms);
        s.on("api-enterprise/queryAgentByInviteCode", false, this::queryInviteCode);
        s.on("sso/signup", false, this::signup);
        // AppUrl.CHECK_APP_UPDATE (its own host): {channel: {version, versionCode}}
        s.on("app/version/android.json", false, r -> store.root.get("appVersion"));
        // main screen
        s.on("api/userDetail", true, this::userDetail);
        s.on("tenant-option/query", true, this::oemOptions);
        s.on("api/role/queryRoleMenu", true, this::roleMenu);
        s.on("api/menu/nav", true, this::menuNav);
        s.on("api/config-function/get-config", true, this::config);
        s.on("api/config-function/crm-privacy-plus", true, this::privacy);
        s.on("api/sys/userLine/getOne", true, this::currentLine);
        s.on("app/crmV2/querySipPassword", true, this::sipAccount);
        s.on("app/crmV2/callV2", true, this::call);
        s.on("api/agent/local-call-back", true, this::localCallBack);
        s.on("api/crm/getExistOther", true, this::existOther);
        // recording upload: AppUrl.UPLOAD_CALL_RECORD / UPLOAD_RECORD (host root)
        s.on("", true, this::uploadRecord);
        // test hook: a websocket push to a user
        s.on("test/push", false, this::push);
    }

    private static JsonObject ok(Object data) {
        return Json.reply(0, "success", data);
    }

    private static JsonObject fail(String msg) {
        return Json.reply(500, msg, null);
    }

    private static JsonObject sso(Object data) {
        return Json.reply(200, "success", data);
    }

    private static String id(JsonObject row) {
        return Json.str(row, "id");
    }

    private static String phone(Req r, String name) {
        String p = r.get(name);
        return p == null ? null : p.trim();
    }

    private JsonObject tenant(JsonObject user) {
        return store.find("tenants", "id", Json.str(user, "tenantId"));
    }

    /** Why the password pair can't be taken, or null. */
    private static String passwordError(Req r) {
        String p = r.get("password");
        if (p == null) return "请输入密码";
        if (!p.equals(r.get("confirmPassword"))) return "两次输入的密码不一致";
        return null;
    }

    // ---- login ----

    private JsonElement sendCode(Req r) {
        String phone = phone(r, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if ("1".equals(r.get("type")) && store.find("users", "mobile", phone) == null) return fail("该手机号未注册");
        store.sendCode(phone);
        return sso("验证码已发送");
    }

    private JsonElement loginSms(Req r) {
        String phone = phone(r, "username");
        JsonObject u = store.find("users", "mobile", phone);
        if (u == null) return fail("该手机号未注册");
        if (!store.useCode(phone, r.get("code"))) return fail("验证码错误或已失效");
        boolean hasPassword = Json.str(u, "password") != null;
        return Json.reply(hasPassword ? 200 : 206, hasPassword ? "success" : "请设置登录密码", store.newToken(id(u)));
    }

    private JsonElement loginPwd(Req r) {
        JsonObject u = store.find("users", "mobile", phone(r, "username"));
        if (u == null) return fail("账号或密码错误");
        if (Json.str(u, "password") == null) return Json.reply(206, "该账号尚未设置密码，请通过短信验证码设置", null);
        if (!Json.str(u, "password").equals(r.get("password"))) return fail("账号或密码错误");
        return sso(store.newToken(id(u)));
    }

    private JsonElement updatePassword(Req r) {
        String err = passwordError(r);
        if (err != null) return fail(err);
        r.user.addProperty("password", r.get("password"));
        return sso(null);
    }

    private JsonElement updatePasswordBySms(Req r) {
        String phone = phone(r, "username");
        JsonObject u = store.find("users", "mobile", phone);
        if (u == null) return fail("该手机号未注册");
        String err = passwordError(r);
        if (err != null) return fail(err);
        if (!store.useCode(phone, r.get("code"))) return fail("验证码错误或已失效");
        u.addProperty("password", r.get("password"));
        return sso(null);
    }

    private JsonElement queryInviteCode(Req r) {
        JsonObject agent = store.find("agents", "inviteCode", r.get("agentInviteCode"));
        return agent == null ? fail("邀请码无效") : sso(Json.str(agent, "name"));
    }

    private JsonElement signup(Req r) {
        String phone = phone(r, "mobile");
        if (phone == null) phone = phone(r, "username");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (store.find("users", "mobile", phone) != null) return fail("该手机号已注册");
        String err = passwordError(r);
        if (err != null) return fail(err);
        String invite = r.get("agentInvitationCode");
        JsonObject agent = store.find("agents", "inviteCode", invite);
        if (invite != null && agent == null) return fail("邀请码无效");
        if (!store.useCode(phone, r.get("code"))) return fail("验证码错误或已失效");
        JsonObject u = store.add("users", Json.obj("mobile", phone, "password", r.get("password")));
        if (agent != null) u.addProperty("agentId", id(agent));
        return sso(store.newToken(id(u)));
    }

    // ---- main screen ----

    private JsonElement userDetail(Req r) {
        JsonObject u = r.user;
        JsonObject t = tenant(u);
        JsonObject dept = store.find("depts", "id", Json.str(u, "deptId"));
        return ok(Json.obj("userId", id(u),
                "deptId", Json.str(u, "deptId"),
                "deptName", Json.str(dept, "name"),
                "realName", Json.str(u, "realName"),
                "superTenant", Json.num(u, "superTenant", 0),
                "roleId", Json.str(u, "roleId"),
                "balance", t == null ? 0 : t.get("balance"),
                "inviteCode", Json.str(t, "inviteCode"),
                "tradeTypeName", Json.str(t, "tradeTypeName"),
                "authenticationState", t == null ? "0" : "1",
                "enterpriseName", Json.str(t, "name"),
                "mobile", Json.str(u, "mobile"),
                "headUrl", Json.str(u, "headUrl")));
    }

    /** The tenant's OEM options by company name; the platform's own for an unknown or absent name, or a tenant without options. */
    private JsonElement oemOptions(Req r) {
        JsonObject t = store.find("tenants", "name", r.get("terminalCompany"));
        return ok(t != null && t.getAsJsonArray("options").size() > 0 ? t.get("options") : store.root.get("platformOptions"));
    }

    private JsonElement roleMenu(Req r) {
        JsonObject role = store.find("roles", "id", r.get("id"));
        if (role == null) return fail("角色不存在");
        return ok(Json.obj("id", id(role), "name", Json.str(role, "name"), "webMenuTemp", role.getAsJsonArray("menus")));
    }

    private JsonElement menuNav(Req r) {
        JsonObject role = store.find("roles", "id", Json.str(r.user, "roleId"));
        return ok(role == null ? new JsonArray() : role.get("menus"));
    }

    private JsonElement config(Req r) {
        JsonObject t = tenant(r.user);
        String key = r.get("configKey");
        JsonElement c = t == null || key == null ? null : t.getAsJsonObject("configs").get(key);
        if (c == null) return ok(null);
        return ok(Json.obj("configKey", key, "isOpen", c.getAsJsonObject().get("isOpen"),
                "value", c.getAsJsonObject().get("value")));
    }

    private JsonElement privacy(Req r) {
        JsonObject t = tenant(r.user);
        return ok(t != null ? t.get("privacy") : Json.obj("privacy", false, "halfPrivacy", false));
    }

    private JsonElement currentLine(Req r) {
        JsonObject line = r.user.getAsJsonObject("line");
        if (line == null) return ok(null);
        JsonObject row = store.find("lines", "lineId", Json.str(line, "lineId"));
        int callType = Json.num(line, "callType", 0);
        return ok(Json.obj("callType", callType, "lineId", Json.str(line, "lineId"),
                "lineName", callType == 0 || row == null ? "本机拨号" : Json.str(row, "lineName")));
    }

    private JsonElement sipAccount(Req r) {
        JsonObject sip = r.user.getAsJsonObject("sip");
        if (sip == null || !"2".equals(r.get("lineId"))) return fail("未开通sip线路");
        return ok(Json.obj("key", Json.str(sip, "key"), "passWord", Json.str(sip, "passWord")));
    }

    private JsonObject newCall(String userId, String phone, int callType, int mode, String octCustomerId) {
        return Json.obj("userId", userId, "phone", phone, "callType", callType, "mode", mode,
                "octCustomerId", octCustomerId, "status", 0, "duration", 0, "createTime", Json.now());
    }

    /**
     * interfaceId 0 (本机): records the call, data.data = its id. Otherwise the user's line: data.bindId = call id,
     * data.callType = the line (0 direct: dial data.mobile, the line's number; 1 callback; 2 sip).
     */
    private JsonElement call(Req r) {
        String telB = phone(r, "telB");
        if (telB == null) return fail("请输入被叫号码");
        String userId = id(r.user);
        if (r.num("interfaceId", 0) == 0) {
            JsonObject call = store.add("calls", newCall(userId, telB, 0, 0, r.get("octCustomerId")));
            return ok(Json.obj("data", id(call)));
        }
        JsonObject line = r.user.getAsJsonObject("line");
        String lineId = Json.str(line, "lineId");
        JsonObject row = store.find("lines", "lineId", lineId);
        if (row == null) return fail("请先至“我的-外呼方式”设置外呼线路");
        if (Kit.minutes(store, userId, lineId) <= 0) return fail("当前线路可用分钟数不足，请先购买套餐");
        int mode = Integer.parseInt(lineId);
        JsonObject call = store.add("calls", newCall(userId, telB, 1, mode, r.get("octCustomerId")));
        return ok(Json.obj("bindId", id(call), "mobile", mode == 0 ? Json.str(row, "number") : telB, "callType", mode));
    }

    private JsonObject myCall(Req r, String callId) {
        JsonObject call = store.find("calls", "id", callId);
        return call != null && id(r.user).equals(Json.str(call, "userId")) ? call : null;
    }

    private JsonElement localCallBack(Req r) {
        JsonObject call = myCall(r, r.get("bindId"));
        if (call == null) return fail("通话不存在");
        int duration = r.num("duration", 0);
        String start = r.get("startTime");
        if (start != null) call.addProperty("startTime", Json.time(Long.parseLong(start)));
        call.addProperty("duration", duration);
        call.addProperty("status", duration > 0 ? 1 : 0);
        return ok(Json.obj("data", id(call)));
    }

    /** How many customers with this mobile sit in another staff member's private pool (0 = free to call). */
    private JsonElement existOther(Req r) {
        String mobile = phone(r, "mobile");
        int n = 0;
        for (JsonObject c : store.rows("customers")) {
            String owner = Json.str(c, "ownerId");
            if (mobile != null && mobile.equals(Json.str(c, "mobile")) && owner != null && !owner.equals(id(r.user))
                    && Objects.equals(Json.str(c, "tenantId"), Json.str(r.user, "tenantId"))) {
                n++;
            }
        }
        return ok(n);
    }

    /** Multipart "file" + "bindId": kept as that call's recording. */
    private JsonElement uploadRecord(Req r) {
        byte[] file = r.files.get("file");
        if (file == null) return fail("没有录音文件");
        JsonObject call = myCall(r, r.get("bindId"));
        if (call == null) return fail("通话不存在");
        store.recordings.put(id(call), file);
        call.addProperty("recordName", r.fileNames.get("file"));
        call.addProperty("recordSize", file.length);
        return ok(Json.obj("bindId", id(call), "fileName", r.fileNames.get("file"), "size", file.length));
    }

    // ---- websocket push (test hook) ----

    /**
     * userId, type and per type: 11 phone (a call is recorded, its id goes as data); 7 msg (the user's tokens
     * are dropped); 13 taskId[, callStatus]; 15 msg; 25 msg (title), content, renewalTime.
     */
    private JsonElement push(Req r) {
        String userId = r.get("userId");
        if (store.find("users", "id", userId) == null) return fail("用户不存在");
        String type = String.valueOf(r.get("type"));
        JsonObject msg = Json.obj("type", Integer.parseInt(type.matches("\\d+") ? type : "0"));
        switch (type) {
            case "11":
                String phone = phone(r, "phone");
                if (phone == null) return fail("phone?");
                msg.addProperty("msg", phone);
                msg.addProperty("data", id(store.add("calls", newCall(userId, phone, 0, 0, null))));
                break;
            case "7":
                msg.addProperty("msg", r.get("msg") == null ? "账号已在其他设备登录" : r.get("msg"));
                store.dropTokens(userId);
                break;
            case "13":
                if (r.get("taskId") == null) return fail("taskId?");
                JsonObject map = new JsonObject();
                map.addProperty("taskId", r.get("taskId"));
                if (r.get("callStatus") != null) map.addProperty("callStatus", r.get("callStatus"));
                msg.addProperty("msg", Json.GSON.toJson(Json.obj("map", map)));
                break;
            case "15": // also kept among the user's unread system messages (系统通知)
                if (r.get("msg") == null) return fail("msg?");
                msg.addProperty("msg", r.get("msg"));
                store.add("messages", Json.obj("userId", userId, "title", "系统通知", "content", r.get("msg"), "senderDate", Json.now(), "readStatus", 0));
                break;
            case "25":
                if (r.get("msg") == null) return fail("msg?");
                JsonObject data = new JsonObject();
                if (r.get("renewalTime") != null) data.addProperty("renewalTime", r.get("renewalTime"));
                if (r.get("content") != null) data.addProperty("content", r.get("content"));
                msg.addProperty("msg", r.get("msg"));
                msg.addProperty("data", Json.GSON.toJson(data));
                break;
            default:
                return fail("type must be 11, 7, 13, 15 or 25");
        }
        return ok(Json.obj("sent", ws.push(userId, Json.GSON.toJson(msg)), "push", msg));
    }
}
