// Part of the CRM server's small working replacement (stubs/server): the in-memory data, seeded from data.json,
// plus login tokens, SMS codes and uploaded recordings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {
    /** data.json as read; each top-level array is a table of rows with a string "id". */
    final JsonObject root;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> recordings = new HashMap<>();
    private final Random random = new Random();
    private long seq = 1000;

    Store(String json) {
        root = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            if (!t.getValue().isJsonArray()) continue;
            for (JsonElement row : t.getValue().getAsJsonArray()) {
                String id = row.isJsonObject() ? Json.str(row.getAsJsonObject(), "id") : null;
                if (id != null && id.matches("\\d+")) seq = Math.max(seq, Long.parseLong(id));
            }
        }
    }

    synchronized List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = root.getAsJsonArray(table);
        if (a != null) {
            for (JsonElement e : a) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** First row of the table whose field, as text, equals value; null when none (or value is null). */
    synchronized JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject row : rows(table)) {
            if (value.equals(Json.str(row, field))) return row;
        }
        return null;
    }

    /** Appends the row, giving it a new id when it has none. */
    synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId());
        if (!root.has(table)) root.add(table, new JsonArray());
        root.getAsJsonArray(table).add(row);
        return row;
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    synchronized String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    synchronized JsonObject userByToken(String token) {
        return token == null ? null : find("users", "id", tokens.get(token));
    }

    synchronized void dropTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** The SMS gateway stand-in: a fresh 6-digit code for the phone, printed on the console. */
    synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] code for " + phone + ": " + code);
        return code;
    }

    synchronized String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once for the code last sent to the phone; the code is used up. */
    synchronized boolean useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }
}
