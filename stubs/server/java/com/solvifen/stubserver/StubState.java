// Stand-in for the app's REST backend data store: the records seeded from stubs/server/seed.json,
// kept in memory while the stub server runs, and turned into the JSON shapes the app's models read.
package com.solvifen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps a JSON seed file in memory, along with login tokens, device tokens and attachment bytes
 * held in maps, and builds nested JSON replies from those records. The constructor calls reset,
 * which re-reads the file, clears every map and reloads attachment bytes from the attachment
 * records. Lookups scan a named top-level array one by one and compare values as strings, so id 7
 * and "7" match the same record. Rendering methods join records through their id fields and use
 * num, str and bool, which give 0, an empty string or false when a record or key is missing. Many
 * replies put their nested parts inside a "data" object through wrap.
 */
public class StubState {
    static final List<String> CLOSED_STATUSES = List.of("closed", "failed");

    private final Path seedPath;
    private JsonObject seed;
    /** token -> user id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** user id -> FCM token sent by update-fcm-token / login */
    final Map<Integer, String> fcmTokens = new HashMap<>();
    /** FCM tokens of devices linked through qrcode */
    final List<String> linkedDevices = new ArrayList<>();
    /** attachment id -> file bytes */
    final Map<Integer, byte[]> files = new HashMap<>();

    public StubState(Path seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
    }

    public synchronized void reset() throws IOException {
        seed = JsonParser.parseString(Files.readString(seedPath, StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        fcmTokens.clear();
        linkedDevices.clear();
        files.clear();
        for (JsonObject a : list("attachments")) files.put(id(a), StubDocs.seedFile(a));
    }

    // region records

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (test.test(o)) out.add(o);
        return out;
    }

    JsonObject find(String name, String key, Object value) {
        for (JsonObject o : list(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    void add(String name, JsonObject record) {
        seed.getAsJsonArray(name).add(record);
    }

    void remove(String name, JsonObject record) {
        seed.getAsJsonArray(name).remove(record);
    }

    int nextId(String name) {
        int max = 0;
        for (JsonObject o : list(name)) max = Math.max(max, id(o));
        return max + 1;
    }

    JsonObject app() {
        return seed.getAsJsonObject("app");
    }

    JsonObject attachmentRules() {
        return seed.getAsJsonObject("attachment_rules");
    }

    static int id(JsonObject o) {
        return num(o, "id");
    }

    static int num(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return 0;
        try {
            return o.get(key).getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        return o.get(key).getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // endregion

    // region accounts

    synchronized String login(String email, String password) {
        JsonObject user = find("users", "email", email);
        if (user == null || !str(user, "password").equals(password)) return null;
        String token = UUID.randomUUID().toString().replace("-", "") + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(email.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, id(user));
        return token;
    }

    synchronized JsonObject userByToken(String token) {
        Integer userId = token == null ? null : tokens.get(token);
        return userId == null ? null : byId("users", userId);
    }

    /** The customer that /me and the lists answer for. */
    JsonObject customerOf(JsonObject user) {
        return byId("customers", num(user, "customer_id"));
    }

    boolean canSwitch(JsonObject user, int customerId) {
        for (JsonElement e : user.getAsJsonArray("customer_ids")) if (e.getAsInt() == customerId) return true;
        return false;
    }

    // endregion

    // region rendering: the JSON shapes of the app's models

    static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject times(String date) {
        JsonObject t = new JsonObject();
        t.addProperty("date", date);
        t.addProperty("timezone_type", 3);
        t.addProperty("timezone", "Asia/Jakarta");
        return t;
    }

    JsonObject customer(JsonObject c) {
        if (c == null) return null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "address", "phone_number", "area", "group_area"}) o.add(k, c.get(k));
        return o;
    }

    JsonObject named(String name, Object id) {
        JsonObject r = byId(name, id);
        if (r == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id(r));
        o.addProperty("name", str(r, "name"));
        if (r.has("division_id")) o.addProperty("division_id", num(r, "division_id"));
        return o;
    }

    JsonObject ticketType(Object id) {
        JsonObject t = byId("ticket_types", id);
        return t == null ? null : t.deepCopy();
    }

    /** Instruments.java: flat strings for type and contract. */
    JsonObject instrument(JsonObject i) {
        if (i == null) return null;
        JsonObject type = byId("instrument_types", num(i, "instrument_type_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id(i));
        o.addProperty("serial_number", str(i, "serial_number"));
        o.addProperty("instrument type id", num(i, "instrument_type_id"));
        o.addProperty("type", str(type, "name"));
        o.addProperty("contract_type", str(byId("contract_types", num(i, "contract_type_id")), "name"));
        o.addProperty("is_active", bool(i, "is_active"));
        o.addProperty("is_install", bool(i, "is_install"));
        o.addProperty("instrument_type", str(type, "category"));
        return o;
    }

    /** InstrumentScanData.Instrument: nested type, contract and customer objects. */
    JsonObject scanInstrument(JsonObject i) {
        JsonObject type = byId("instrument_types", num(i, "instrument_type_id"));
        JsonObject contract = byId("contract_types", num(i, "contract_type_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id(i));
        o.addProperty("instrument_type_id", num(i, "instrument_type_id"));
        o.addProperty("customer_id", num(i, "customer_id"));
        o.addProperty("contract_type_id", num(i, "contract_type_id"));
        o.addProperty("serial_number", str(i, "serial_number"));
        o.addProperty("is_active", bool(i, "is_active"));
        o.addProperty("is_install", bool(i, "is_install"));
        o.addProperty("remarks", str(i, "remarks"));
        o.add("deleted_at", JsonNull.INSTANCE);
        o.addProperty("created_at", "2024-01-01 00:00:00");
        o.addProperty("updated_at", "2024-01-01 00:00:00");
        JsonObject t = new JsonObject();
        t.addProperty("id", id(type));
        t.addProperty("instrument_category_id", num(type, "instrument_category_id"));
        t.addProperty("name", str(type, "name"));
        t.addProperty("manufacturer_id", num(type, "manufacturer_id"));
        JsonObject category = new JsonObject();
        category.addProperty("id", num(type, "instrument_category_id"));
        category.addProperty("name", str(type, "category"));
        t.add("instrument_category", category);
        o.add("instrument_type", t);
        JsonObject c = new JsonObject();
        c.addProperty("id", id(contract));
        c.addProperty("name", str(contract, "name"));
        o.add("contract_type", c);
        o.add("customer", customer(byId("customers", num(i, "customer_id"))));
        return o;
    }

    JsonObject support(JsonObject s) {
        if (s == null) return null;
        JsonObject o = s.deepCopy();
        o.remove("customer_id");
        return o;
    }

    JsonObject ticket(JsonObject t) {
        JsonObject c = byId("customers", num(t, "customer_id"));
        JsonObject request = byId("requests", num(t, "request_id"));
        JsonObject issuer = byId("users", num(t, "user_id"));
        String status = str(t, "status");
        JsonObject o = new JsonObject();
        o.addProperty("id", id(t));
        o.addProperty("number", str(t, "number"));
        o.addProperty("priority", str(t, "priority"));
        o.addProperty("status", status);
        o.addProperty("status_text", status.equals("failed") ? "Cancelled" : status.isEmpty() ? "" : Character.toUpperCase(status.charAt(0)) + status.substring(1));
        o.addProperty("is_read", bool(t, "is_read"));
        o.addProperty("is_closed", CLOSED_STATUSES.contains(status));
        o.add("travel_time", JsonNull.INSTANCE);
        o.addProperty("customer_name", str(c, "name"));
        o.addProperty("request", str(request, "name"));
        o.addProperty("comment", str(t, "comment"));
        o.addProperty("rating", num(t, "rating"));
        o.addProperty("assigneeId", num(t, "assignee_id"));
        o.addProperty("assigneeName", str(t, "assignee_name"));
        JsonObject iss = new JsonObject();
        iss.addProperty("id", id(issuer));
        iss.addProperty("name", str(issuer, "name"));
        iss.addProperty("email", str(issuer, "email"));
        iss.addProperty("phone_number", str(issuer, "phone_number"));
        iss.addProperty("type", str(issuer, "type"));
        o.add("issuer", wrap(iss));
        o.addProperty("invoice", "/invoice/" + id(t) + "/print");
        o.addProperty("category", str(t, "category"));
        JsonObject software = new JsonObject();
        software.addProperty("id", 0);
        software.addProperty("version", "");
        software.addProperty("softwareId", 0);
        o.add("software", wrap(software));
        JsonObject hardware = new JsonObject();
        hardware.addProperty("id", 0);
        hardware.addProperty("code", "");
        hardware.addProperty("interfaceTypeId", 0);
        o.add("hardware", wrap(hardware));
        o.add("instrument", wrap(instrument(byId("instruments", num(t, "instrument_id")))));
        o.addProperty("description", str(t, "description"));
        o.addProperty("staff_name", str(t, "staff_name"));
        o.addProperty("staff_phone_number", str(t, "staff_phone_number"));
        o.add("closed_at", times(str(t, "closed_at")));
        o.add("created_at", times(str(t, "created_at")));
        o.addProperty("ticket_activity_id", "");
        o.addProperty("activity_id", 0);
        o.add("customer", wrap(customer(c)));
        o.add("ticketType", wrap(ticketType(str(t, "ticket_type_id"))));
        o.add("department", num(t, "department_id") == 0 ? JsonNull.INSTANCE : wrap(named("departments", num(t, "department_id"))));
        o.add("division", wrap(named("divisions", num(t, "division_id"))));
        return o;
    }

    JsonObject status(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", str(s, "status"));
        o.addProperty("role", str(s, "role"));
        o.addProperty("created_by", str(s, "created_by"));
        o.addProperty("comment", str(s, "comment"));
        o.add("created_at", times(str(s, "created_at")));
        return o;
    }

    JsonObject reply(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(r));
        o.addProperty("comment", str(r, "comment"));
        o.addProperty("name", str(r, "name"));
        o.addProperty("picture", str(r, "picture"));
        o.add("created_at", times(str(r, "created_at")));
        JsonObject user = new JsonObject();
        user.addProperty("id", num(r, "user_id"));
        user.addProperty("name", str(r, "name"));
        o.add("user", user);
        return o;
    }

    JsonObject attachment(JsonObject a, String base) {
        JsonObject uploader = byId("users", num(a, "uploader_id"));
        if (uploader == null) uploader = byId("staff", num(a, "uploader_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id(a));
        o.addProperty("description", str(a, "description"));
        o.addProperty("name", str(a, "name"));
        o.addProperty("size", files.getOrDefault(id(a), new byte[0]).length);
        o.addProperty("mime_type", str(a, "mime_type"));
        o.addProperty("extension", str(a, "extension"));
        JsonObject up = new JsonObject();
        up.addProperty("id", id(uploader));
        up.addProperty("name", str(uploader, "name"));
        o.add("uploader", up);
        o.addProperty("created_at", str(a, "created_at"));
        o.addProperty("preview", str(a, "mime_type").startsWith("image/")
                ? base + "/customer/ticket/" + num(a, "ticket_id") + "/attachments/" + id(a) + "/download?" : "");
        return o;
    }

    JsonObject certificate(JsonObject c, String base) {
        JsonObject instrument = byId("instruments", num(c, "instrument_id"));
        JsonObject iface = byId("interfaces", num(c, "interface_id"));
        JsonObject module = byId("modules", num(c, "module_id"));
        String target = instrument != null ? str(instrument, "serial_number")
                : iface != null ? str(iface, "code") : str(module, "version");
        JsonObject o = new JsonObject();
        o.addProperty("id", id(c));
        o.addProperty("number", str(c, "number"));
        o.addProperty("certificate", str(c, "certificate"));
        o.addProperty("customer_id", num(c, "customer_id"));
        o.addProperty("customer_name", str(byId("customers", num(c, "customer_id")), "name"));
        o.addProperty("instrument", target);
        o.addProperty("created_by", str(c, "created_by"));
        o.addProperty("approved_name", str(c, "approved_name"));
        o.addProperty("approved_position", str(c, "approved_position"));
        o.addProperty("issued_date", str(c, "issued_date"));
        o.addProperty("expired_date", str(c, "expired_date"));
        o.addProperty("file", base + "/customer/certificates/" + id(c) + "/file?");
        o.addProperty("webview", base + "/customer/certificates/" + id(c) + "/file?");
        o.addProperty("label_sticker", base + "/customer/certificates/" + id(c) + "/sticker?");
        return o;
    }

    JsonObject profile(JsonObject user) {
        JsonObject c = customerOf(user);
        int cid = id(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", id(user));
        o.addProperty("name", str(user, "name"));
        o.addProperty("email", str(user, "email"));
        o.addProperty("phone_number", str(user, "phone_number"));
        o.addProperty("type", str(user, "type"));
        o.add("customer", wrap(customer(c)));
        JsonArray instruments = new JsonArray();
        for (JsonObject i : where("instruments", i -> num(i, "customer_id") == cid)) instruments.add(instrument(i));
        o.add("instruments", wrap(instruments));
        JsonArray interfaces = new JsonArray();
        for (JsonObject i : where("interfaces", i -> num(i, "customer_id") == cid)) {
            JsonObject x = i.deepCopy();
            x.remove("customer_id");
            interfaces.add(x);
        }
        o.add("interfaces", wrap(interfaces));
        JsonArray modules = new JsonArray();
        for (JsonObject m : where("modules", m -> num(m, "customer_id") == cid)) {
            JsonObject x = m.deepCopy();
            x.remove("customer_id");
            modules.add(x);
        }
        o.add("modules", wrap(modules));
        JsonArray supports = new JsonArray();
        for (JsonObject s : where("supports", s -> num(s, "customer_id") == cid)) supports.add(support(s));
        o.add("supports", wrap(supports));
        return o;
    }

    JsonObject workplace(JsonObject c, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(c));
        o.addProperty("name", str(c, "name"));
        o.addProperty("address", str(c, "address"));
        o.addProperty("phone", str(c, "phone_number"));
        JsonObject area = new JsonObject();
        area.addProperty("area", str(c, "area"));
        area.addProperty("group_area", str(c, "group_area"));
        o.add("area", area);
        o.addProperty("is_selected", id(c) == num(user, "customer_id"));
        return o;
    }

    JsonObject planning(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(p));
        o.addProperty("request_is", str(p, "request"));
        o.addProperty("status", str(p, "status"));
        o.addProperty("date_is", str(p, "date"));
        o.add("staf", wrap(support(byId("supports", num(p, "support_id")))));
        JsonObject t = byId("tickets", num(p, "ticket_id"));
        o.add("ticket", wrap(t == null ? null : ticket(t)));
        o.add("instrument", wrap(instrument(byId("instruments", num(p, "instrument_id")))));
        o.add("division", wrap(named("divisions", num(p, "division_id"))));
        return o;
    }

    JsonObject notification(JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(n));
        o.addProperty("category", num(n, "category"));
        o.addProperty("title", str(n, "title"));
        o.addProperty("body", str(n, "body"));
        o.addProperty("is_read", bool(n, "is_read"));
        o.add("created_at", times(str(n, "created_at")));
        JsonObject t = byId("tickets", num(n, "ticket_id"));
        o.add("ticket", wrap(t == null ? null : ticket(t)));
        return o;
    }

    JsonObject broadcast(JsonObject b, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(b));
        o.addProperty("title", str(b, "title"));
        o.addProperty("message", str(b, "message"));
        try {
            Date published = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(str(b, "published_at"));
            o.addProperty("published_at", new SimpleDateFormat("HH:mm - dd/MM/yy", Locale.US).format(published));
        } catch (java.text.ParseException e) {
            o.addProperty("published_at", str(b, "published_at"));
        }
        o.addProperty("is_read", readBy(b, user));
        return o;
    }

    static boolean readBy(JsonObject b, JsonObject user) {
        if (!b.has("read_by")) return false;
        for (JsonElement e : b.getAsJsonArray("read_by")) if (e.getAsInt() == id(user)) return true;
        return false;
    }

    JsonObject banner(JsonObject b, String base) {
        JsonObject o = b.deepCopy();
        o.addProperty("src", base + "/banners/" + id(b) + "/image.png");
        return o;
    }

    // endregion
}
