// Stand-in for the app's REST backend (not part of this repo): serves the routes the app calls under
// /api_v2 on 127.0.0.1, with the {status_code, success, message, error, data} envelope, computing every
// reply from the in-memory StubState seeded from stubs/server/seed.json.
package com.solvifen.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.solvifen.stubserver.StubState.bool;
import static com.solvifen.stubserver.StubState.id;
import static com.solvifen.stubserver.StubState.num;
import static com.solvifen.stubserver.StubState.str;

public class StubServer {
    static final String PREFIX = "/api_v2";

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubState state;

    private StubServer(int port, Path seed) throws IOException {
        state = new StubState(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port, Path.of(System.getProperty("stub.seed", "stubs/server/seed.json")));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the seed and forgets every token, upload and change. */
    public void reset() throws IOException {
        state.reset();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Adds one record (JSON text) to a seeded table, until the next reset. */
    public void add(String table, String json) {
        synchronized (state) {
            state.add(table, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** Sets the latest app version code that check-app compares with, until the next reset. */
    public void setLatestVersionCode(int versionCode) {
        synchronized (state) {
            state.app().addProperty("version_code", versionCode);
        }
    }

    /** The FCM token last sent for the user with this email, or null. */
    public String fcmToken(String email) {
        synchronized (state) {
            JsonObject user = state.find("users", "email", email);
            return user == null ? null : state.fcmTokens.get(id(user));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(Integer.getInteger("stub.port", 18080));
        System.out.println("Stub server on http://127.0.0.1:" + stub.getPort() + PREFIX + "/");
    }

    // region plumbing

    /** Thrown to answer with an error envelope. */
    static class Reply extends RuntimeException {
        final int code;
        final JsonElement data;

        Reply(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }

        Reply(int code, String message) {
            this(code, message, null);
        }
    }

    /** A file answer: raw bytes with their type. */
    record Download(String name, String type, byte[] bytes) {}

    /** One multipart part that carried a filename. */
    record Upload(String name, String filename, byte[] bytes) {}

    static class Request {
        String method, path, base;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        JsonObject user;

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        int qInt(String key, int fallback) {
            try {
                return Integer.parseInt(q(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String f(String key) {
            return form.getOrDefault(key, "");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Object result;
            int code = 200;
            String message = "OK";
            try {
                result = route(parse(ex));
            } catch (Reply r) {
                code = r.code;
                message = r.getMessage();
                result = r.data;
            } catch (RuntimeException e) {
                code = 500;
                message = "Internal server error: " + e;
                result = null;
            }
            if (result instanceof Download d) {
                ex.getResponseHeaders().set("Content-Type", d.type());
                ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + d.name() + "\"");
                send(ex, 200, d.bytes());
            } else if (result instanceof String html) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(ex, 200, html.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject body = new JsonObject();
                body.addProperty("status_code", code);
                body.addProperty("success", code == 200);
                body.addProperty("message", message);
                if (code != 200) body.addProperty("error", message);
                body.add("data", (JsonElement) result);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, code, new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String host = ex.getRequestHeaders().getFirst("Host");
        req.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + PREFIX;
        String target = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "");
        String line = requestLine(ex);
        if (line != null && line.lastIndexOf(' ') > line.indexOf(' ') + 1) target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
        int mark = target.indexOf('?');
        String raw = mark < 0 ? target : target.substring(0, mark);
        req.path = raw.length() > 1 && raw.endsWith("/") ? raw.substring(0, raw.length() - 1) : raw;
        String query = mark < 0 ? null : target.substring(mark + 1);
        if (query != null) for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            req.query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) multipart(body, m.group(1), req);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    req.form.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) req.form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.trim();
        while (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        req.user = state.userByToken(token);
        return req;
    }

    /**
     * The app appends query values unencoded, and the JDK server cuts the URI at a raw space, so the
     * target is taken from the whole request line when the JVM opens it to us
     * (--add-opens jdk.httpserver/sun.net.httpserver=ALL-UNNAMED); otherwise null.
     */
    private static String requestLine(HttpExchange ex) {
        try {
            Field implField = ex.getClass().getDeclaredField("impl");
            implField.setAccessible(true);
            Object impl = implField.get(ex);
            Field reqField = impl.getClass().getDeclaredField("req");
            reqField.setAccessible(true);
            Object request = reqField.get(impl);
            Method line = request.getClass().getDeclaredMethod("requestLine");
            line.setAccessible(true);
            return (String) line.invoke(request);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Decodes %xx and '+' when present; raw characters (spaces included) pass through. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String boundary, Request req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) break;
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headerEnd < 0 ? start : headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = text.substring(start, headerEnd);
            byte[] content = text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            String key = name.find() ? name.group(1) : "";
            if (file.find()) req.files.add(new Upload(key, file.group(1), content));
            else req.form.put(key, new String(content, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    private static Matcher match(Request req, String method, String regex) {
        if (!method.equals("*") && !method.equals(req.method)) return null;
        Matcher m = Pattern.compile(PREFIX + regex).matcher(req.path);
        return m.matches() ? m : null;
    }

    /** limit/offset paging; without limit the whole list. */
    private static <T> List<T> page(List<T> items, Request req) {
        int offset = Math.max(0, req.qInt("offset", 0));
        int limit = req.qInt("limit", Integer.MAX_VALUE);
        if (offset >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(offset, (int) Math.min(items.size(), (long) offset + Math.max(0, limit))));
    }

    private static boolean contains(String text, String search) {
        return text.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }

    private static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        return o;
    }

    // endregion

    // region routes

    private Object route(Request req) {
        if (req.method.equals("GET") && (req.path.equals("/tutorial") || req.path.equals(PREFIX + "/tutorial"))) return tutorial();
        Matcher m;
        if ((m = match(req, "GET", "/banners/(\\d+)/image\\.png")) != null) {
            JsonObject b = state.byId("banners", Integer.parseInt(m.group(1)));
            if (b == null) throw new Reply(404, "Banner not found");
            return new Download("banner-" + id(b) + ".png", "image/png", StubDocs.png(str(b, "alias"), 800, 400));
        }
        if (match(req, "POST", "/token/employee") != null || match(req, "POST", "/token") != null) return login(req);
        if (!req.path.startsWith(PREFIX + "/")) throw new Reply(404, "Route not found");
        if (req.user == null) throw new Reply(401, "Unauthenticated.");
        synchronized (state) {
            return authorized(req);
        }
    }

    private Object login(Request req) {
        String email = req.form.containsKey("email") ? req.f("email") : req.f("username");
        if (email.isEmpty() || req.f("password").isEmpty()) throw new Reply(422, "The email and password fields are required.");
        String token = state.login(email.trim(), req.f("password"));
        if (token == null) throw new Reply(401, "These credentials do not match our records.");
        JsonObject user = state.userByToken(token);
        if (!req.f("fcm_token").isEmpty()) state.fcmTokens.put(id(user), req.f("fcm_token"));
        return object("access_token", token, "token_type", "Bearer", "fcm_token", state.fcmTokens.getOrDefault(id(user), ""),
                "expires_in", 86400);
    }

    private Object authorized(Request req) {
        JsonObject user = req.user;
        JsonObject customer = state.customerOf(user);
        int cid = id(customer);
        Matcher m;

        // account
        if (match(req, "GET", "/me") != null) return state.profile(user);
        if (match(req, "PUT", "/update-fcm-token") != null) {
            if (req.f("fcm_token").isEmpty()) throw new Reply(422, "The fcm token field is required.");
            state.fcmTokens.put(id(user), req.f("fcm_token"));
            return object("fcm_token", req.f("fcm_token"));
        }
        if (match(req, "POST", "/qrcode") != null) {
            if (req.f("fcm_token").isEmpty()) throw new Reply(422, "The fcm token field is required.");
            state.linkedDevices.add(req.f("fcm_token"));
            return object("fcm_token", req.f("fcm_token"), "linked", state.linkedDevices.size());
        }
        if (match(req, "*", "/customer/check-app") != null) {
            JsonObject app = state.app();
            int sent = parseInt(req.form.getOrDefault("version_code", req.q("version_code")));
            JsonObject latest = object("version_code", num(app, "version_code"), "version", str(app, "version"), "name", str(app, "name"));
            if (sent < num(app, "version_code")) throw new Reply(422, "A newer version of the app is available.", latest);
            return latest;
        }
        if (match(req, "GET", "/customer/switch-customer") != null) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : user.getAsJsonArray("customer_ids")) {
                JsonObject c = state.byId("customers", e.getAsInt());
                if (c != null && (req.q("q").isEmpty() || contains(str(c, "name") + " " + str(c, "address"), req.q("q")))) {
                    list.add(state.workplace(c, user));
                }
            }
            return array(page(list, req));
        }
        if ((m = match(req, "PUT", "/customer/switch-customer/(\\d+)")) != null) {
            int target = Integer.parseInt(m.group(1));
            if (!state.canSwitch(user, target) || state.byId("customers", target) == null) throw new Reply(403, "This workplace is not yours.");
            user.addProperty("customer_id", target);
            return state.workplace(state.byId("customers", target), user);
        }

        // masters
        if (match(req, "GET", "/ticket_types") != null) return array(state.list("ticket_types"));
        if (match(req, "GET", "/divisions") != null) return named(state.list("divisions"), "divisions");
        if (match(req, "GET", "/departments") != null) return named(state.list("departments"), "departments");
        if ((m = match(req, "GET", "/requests/(\\d+)/customer")) != null) {
            int division = Integer.parseInt(m.group(1));
            return named(state.where("requests", r -> num(r, "division_id") == division), "requests");
        }
        if (match(req, "GET", "/customer/comment-drafts") != null) return array(state.list("comment_drafts"));
        if (match(req, "GET", "/customer/ticket-attachment-types") != null) return state.attachmentRules();
        if (match(req, "GET", "/customer/banners") != null) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : state.list("banners")) out.add(state.banner(b, req.base));
            return array(out);
        }

        // instruments and certificates
        if (match(req, "GET", "/customer/instruments") != null) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : state.where("instruments", i -> num(i, "customer_id") == cid)) {
                if (!req.q("division_id").isEmpty() && req.qInt("division_id", 0) != 0 && !hasDivision(i, req.qInt("division_id", 0))) continue;
                if (!req.q("is_active").isEmpty() && bool(i, "is_active") != req.q("is_active").equals("1")) continue;
                if (!req.q("is_install").isEmpty() && bool(i, "is_install") != req.q("is_install").equals("1")) continue;
                if (!req.q("q").isEmpty() && !contains(str(i, "serial_number"), req.q("q"))) continue;
                out.add(state.instrument(i));
            }
            return array(page(out, req));
        }
        if (match(req, "GET", "/customer/instruments/scan") != null) {
            JsonObject found = null;
            for (JsonObject i : state.where("instruments", i -> num(i, "customer_id") == cid)) {
                boolean byId = req.query.containsKey("instrument_id") && req.qInt("instrument_id", -1) == id(i);
                boolean byUrl = !req.q("url").isEmpty() && (req.q("url").equals(str(i, "qr_url")) || req.q("url").contains(str(i, "serial_number")));
                if (byId || byUrl) found = i;
            }
            if (found == null) throw new Reply(404, "Instrument not found for this customer.");
            JsonObject instrument = found;
            JsonObject out = new JsonObject();
            out.add("instrument", state.scanInstrument(instrument));
            out.add("divisions", named(state.where("divisions", d -> hasDivision(instrument, id(d))), "divisions"));
            out.add("tickets", array(state.list("ticket_types")));
            out.add("requests", named(state.where("requests", r -> hasDivision(instrument, num(r, "division_id"))), "requests"));
            return out;
        }
        if (match(req, "GET", "/customer/certificates") != null) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : state.where("certificates", c -> num(c, "customer_id") == cid)) {
                if (req.query.containsKey("instrument_id") && req.qInt("instrument_id", 0) != num(c, "instrument_id")) continue;
                if (req.query.containsKey("interface_id") && req.qInt("interface_id", 0) != num(c, "interface_id")) continue;
                if (req.query.containsKey("module_id") && req.qInt("module_id", 0) != num(c, "module_id")) continue;
                JsonObject rendered = state.certificate(c, req.base);
                if (!req.q("q").isEmpty() && !contains(str(rendered, "number") + " " + str(rendered, "certificate") + " " + str(rendered, "instrument"), req.q("q"))) continue;
                out.add(rendered);
            }
            return array(page(out, req));
        }
        if ((m = match(req, "GET", "/customer/certificates/(\\d+)/(file|sticker)")) != null) {
            JsonObject c = state.byId("certificates", Integer.parseInt(m.group(1)));
            if (c == null || num(c, "customer_id") != cid) throw new Reply(404, "Certificate not found.");
            JsonObject r = state.certificate(c, req.base);
            String safe = str(c, "number").replace('/', '-');
            if (m.group(2).equals("sticker")) {
                return new Download("sticker-" + safe + ".pdf", "application/pdf", StubDocs.pdf(List.of(List.of(
                        "CALIBRATED", str(r, "number"), str(r, "instrument"), "Valid until " + str(r, "expired_date")))));
            }
            return new Download(safe + ".pdf", "application/pdf", StubDocs.pdf(List.of(List.of(
                    str(r, "certificate"), "Number: " + str(r, "number"), "Customer: " + str(r, "customer_name"),
                    "Object: " + str(r, "instrument"), "Issued: " + str(r, "issued_date"), "Expires: " + str(r, "expired_date"),
                    "Created by: " + str(r, "created_by"), "Approved by: " + str(r, "approved_name") + ", " + str(r, "approved_position")))));
        }

        // points, broadcasts, notifications, plannings
        if (match(req, "GET", "/customer/points/total") != null) {
            int total = 0;
            for (JsonObject p : state.where("points", p -> num(p, "customer_id") == cid)) total += num(p, "point");
            return object("total", String.valueOf(total));
        }
        if (match(req, "GET", "/customer/points") != null) {
            List<JsonObject> list = state.where("points", p -> num(p, "customer_id") == cid);
            list.sort(Comparator.comparing((JsonObject p) -> str(p, "created_at")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(list, req)) {
                JsonObject o = p.deepCopy();
                o.remove("customer_id");
                o.addProperty("customer_name", str(customer, "name"));
                o.add("deleted_at", null);
                o.addProperty("updated_at", str(p, "created_at"));
                if (!req.q("detail").equals("1")) o.add("histories", new JsonArray());
                out.add(o);
            }
            return array(out);
        }
        if (match(req, "GET", "/customer/broadcasts/count") != null) {
            int unread = 0;
            for (JsonObject b : state.list("broadcasts")) if (!StubState.readBy(b, user)) unread++;
            return object("unread", unread, "total", state.list("broadcasts").size());
        }
        if (match(req, "GET", "/customer/broadcasts") != null) {
            List<JsonObject> list = state.list("broadcasts");
            list.sort(Comparator.comparing((JsonObject b) -> str(b, "published_at")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : page(list, req)) {
                out.add(state.broadcast(b, user));
                // a listed broadcast has been seen: it no longer counts as unread
                if (!StubState.readBy(b, user)) {
                    if (!b.has("read_by")) b.add("read_by", new JsonArray());
                    b.getAsJsonArray("read_by").add(id(user));
                }
            }
            return array(out);
        }
        if (match(req, "GET", "/customer/ticket-notifications") != null) {
            List<JsonObject> list = state.where("notifications", n -> num(n, "user_id") == id(user));
            list.sort(Comparator.comparing((JsonObject n) -> str(n, "created_at")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : page(list, req)) out.add(state.notification(n));
            return array(out);
        }
        if ((m = match(req, "PUT", "/customer/ticket-notification/(\\d+)/mark-as-read")) != null) {
            JsonObject n = state.byId("notifications", Integer.parseInt(m.group(1)));
            if (n == null || num(n, "user_id") != id(user)) throw new Reply(404, "Notification not found.");
            n.addProperty("is_read", true);
            return state.notification(n);
        }
        if (match(req, "GET", "/customer/plannings") != null) {
            List<JsonObject> list = state.where("plannings", p -> num(p, "customer_id") == cid);
            list.sort(Comparator.comparing((JsonObject p) -> str(p, "date")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : list) {
                String day = str(p, "date").length() >= 10 ? str(p, "date").substring(0, 10) : str(p, "date");
                if (!req.q("status").isEmpty() && !req.q("status").equalsIgnoreCase(str(p, "status"))) continue;
                if (!req.q("date_from").isEmpty() && day.compareTo(req.q("date_from")) < 0) continue;
                if (!req.q("date_to").isEmpty() && day.compareTo(req.q("date_to")) > 0) continue;
                JsonObject rendered = state.planning(p);
                JsonObject ticket = state.byId("tickets", num(p, "ticket_id"));
                if (!req.q("q").isEmpty() && !contains(str(p, "request") + " " + str(ticket, "number"), req.q("q"))) continue;
                out.add(rendered);
            }
            return array(page(out, req));
        }

        // tickets
        if (match(req, "GET", "/customer/tickets/count") != null) {
            return object("count", tickets(req, cid).size(), "status", req.q("status"));
        }
        if (match(req, "GET", "/customer/tickets/export-excel") != null) {
            String from = req.q("date_from"), to = req.q("date_to");
            List<List<String>> rows = new ArrayList<>();
            rows.add(List.of("Number", "Created", "Type", "Division", "Request", "Priority", "Status", "Instrument", "Description", "Closed"));
            for (JsonObject t : state.where("tickets", t -> num(t, "customer_id") == cid)) {
                String day = str(t, "created_at").length() >= 10 ? str(t, "created_at").substring(0, 10) : "";
                if (!from.isEmpty() && day.compareTo(from) < 0) continue;
                if (!to.isEmpty() && day.compareTo(to) > 0) continue;
                JsonObject r = state.ticket(t);
                rows.add(List.of(str(t, "number"), str(t, "created_at"), str(state.ticketType(str(t, "ticket_type_id")), "alias"),
                        str(state.named("divisions", num(t, "division_id")), "name"), str(r, "request"), str(t, "priority"),
                        str(r, "status_text"), str(state.byId("instruments", num(t, "instrument_id")), "serial_number"),
                        str(t, "description"), str(t, "closed_at")));
            }
            return new Download("tickets-" + from + "-" + to + ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", StubDocs.xlsx(rows));
        }
        if (match(req, "GET", "/customer/tickets") != null) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : page(tickets(req, cid), req)) out.add(state.ticket(t));
            return array(out);
        }
        if (match(req, "GET", "/customer/pre-open-ticket") != null) {
            int division = req.qInt("division_id", 0);
            JsonArray blockers = new JsonArray();
            for (JsonObject t : state.where("tickets", t -> num(t, "customer_id") == cid && num(t, "division_id") == division
                    && str(t, "status").equals("done"))) blockers.add(str(t, "number"));
            if (blockers.size() > 0) {
                throw new Reply(422, "Please close the done tickets of this division before opening a new one.", object("ticketDone", blockers));
            }
            return object("ticketDone", blockers);
        }
        if (match(req, "POST", "/customer/ticket") != null) return createTicket(req, user, cid);
        if ((m = match(req, "*", "/invoice/(\\d+)/print")) != null) {
            JsonObject t = ticket(m.group(1), cid);
            return new Download("invoice-" + str(t, "number").replace('/', '-') + ".pdf", "application/pdf", invoice(t));
        }
        if ((m = match(req, "*", "/customer/ticket/(\\d+)(/.*)?")) != null) {
            JsonObject t = ticket(m.group(1), cid);
            return ticketRoute(req, m.group(2) == null ? "" : m.group(2), t, user);
        }
        throw new Reply(404, "Route not found: " + req.method + " " + req.path);
    }

    private static boolean hasDivision(JsonObject instrument, int division) {
        if (!instrument.has("division_ids")) return false;
        for (JsonElement e : instrument.getAsJsonArray("division_ids")) if (e.getAsInt() == division) return true;
        return false;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private JsonArray named(List<JsonObject> items, String collection) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(state.named(collection, id(o)));
        return a;
    }

    private JsonObject ticket(String id, int cid) {
        JsonObject t = state.byId("tickets", Integer.parseInt(id));
        if (t == null || num(t, "customer_id") != cid) throw new Reply(404, "Ticket not found.");
        return t;
    }

    /** The customer's tickets filtered by status, is_closed, ticket_type, priority and q; newest first. */
    private List<JsonObject> tickets(Request req, int cid) {
        String status = req.q("status"), priority = req.q("priority"), type = req.q("ticket_type"), search = req.q("q");
        String closed = req.q("is_closed");
        Predicate<JsonObject> test = t -> {
            String s = str(t, "status");
            boolean isClosed = StubState.CLOSED_STATUSES.contains(s);
            if (!status.isEmpty() && !status.equalsIgnoreCase(s)) return false;
            if (closed.equals("1") && !isClosed) return false;
            if ((closed.equals("0") || (closed.isEmpty() && status.isEmpty())) && isClosed) return false;
            if (!priority.isEmpty() && !priority.equalsIgnoreCase(str(t, "priority"))) return false;
            if (!type.isEmpty() && !type.equals(str(t, "ticket_type_id"))) return false;
            if (!search.isEmpty()) {
                JsonObject r = state.ticket(t);
                String text = str(t, "number") + " " + str(t, "description") + " " + str(r, "request") + " " + str(r, "customer_name")
                        + " " + str(state.byId("instruments", num(t, "instrument_id")), "serial_number");
                return contains(text, search);
            }
            return true;
        };
        List<JsonObject> list = state.where("tickets", t -> num(t, "customer_id") == cid && test.test(t));
        list.sort(Comparator.comparing((JsonObject t) -> str(t, "created_at")).thenComparing(StubState::id).reversed());
        return list;
    }

    private Object createTicket(Request req, JsonObject user, int cid) {
        int type = parseInt(req.f("ticket_type_id")), division = parseInt(req.f("division_id"));
        if (state.ticketType(String.valueOf(type)) == null) throw new Reply(422, "The ticket type is invalid.");
        if (state.byId("divisions", division) == null) throw new Reply(422, "The division is invalid.");
        String priority = req.f("priority").toLowerCase(Locale.ROOT);
        if (!List.of("low", "medium", "high").contains(priority)) priority = "medium";
        int instrument = parseInt(req.f("instrument_id"));
        if (instrument != 0 && (state.byId("instruments", instrument) == null || num(state.byId("instruments", instrument), "customer_id") != cid)) {
            throw new Reply(422, "The instrument is invalid.");
        }
        int id = state.nextId("tickets");
        String created = StubState.now();
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("number", "C" + cid + "/" + new SimpleDateFormat("yyyyMM", Locale.US).format(new Date()) + "/" + String.format("%04d", id % 10000));
        t.addProperty("customer_id", cid);
        t.addProperty("user_id", id(user));
        t.addProperty("ticket_type_id", String.valueOf(type));
        t.addProperty("division_id", division);
        t.addProperty("department_id", parseInt(req.f("department_id")));
        t.addProperty("instrument_id", instrument);
        t.addProperty("interface_id", parseInt(req.f("interface_id")));
        t.addProperty("request_id", parseInt(req.f("request_id")));
        t.addProperty("category", req.f("category"));
        t.addProperty("priority", priority);
        t.addProperty("status", "new");
        t.addProperty("is_read", true);
        t.addProperty("description", req.f("description"));
        t.addProperty("staff_name", req.f("staff_name"));
        t.addProperty("staff_phone_number", req.f("staff_phone_number"));
        t.addProperty("assignee_id", 0);
        t.addProperty("assignee_name", "");
        t.addProperty("created_at", created);
        state.add("tickets", t);
        addStatus(t, "new", user, "");
        return state.ticket(t);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void addStatus(JsonObject ticket, String status, JsonObject user, String comment) {
        JsonObject s = new JsonObject();
        s.addProperty("ticket_id", id(ticket));
        s.addProperty("status", status);
        s.addProperty("role", str(user, "type"));
        s.addProperty("created_by", str(user, "name"));
        s.addProperty("comment", comment);
        s.addProperty("created_at", StubState.now());
        state.add("statuses", s);
    }

    private Object ticketRoute(Request req, String sub, JsonObject t, JsonObject user) {
        int tid = id(t);
        String status = str(t, "status");
        Matcher m;
        if (sub.isEmpty() && req.method.equals("GET")) return state.ticket(t);
        if (sub.equals("/statuses") && req.method.equals("GET")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : state.where("statuses", s -> num(s, "ticket_id") == tid)) out.add(state.status(s));
            return array(out);
        }
        if (sub.equals("/cancel") && req.method.equals("PUT")) {
            if (!status.equals("new")) throw new Reply(422, "Only a new ticket can be cancelled.");
            t.addProperty("status", "failed");
            t.addProperty("closed_at", StubState.now());
            addStatus(t, "failed", user, "Cancelled by customer");
            return state.ticket(t);
        }
        if (sub.equals("/close") && req.method.equals("PUT")) {
            if (!status.equals("done")) throw new Reply(422, "Only a done ticket can be closed.");
            int rating = parseInt(req.form.getOrDefault("rating", req.q("rating")));
            if (rating < 1 || rating > 5) throw new Reply(422, "The rating must be between 1 and 5.");
            t.addProperty("status", "closed");
            t.addProperty("rating", rating);
            t.addProperty("comment", req.f("comment"));
            t.addProperty("closed_at", StubState.now());
            addStatus(t, "closed", user, req.f("comment"));
            return state.ticket(t);
        }
        if (sub.equals("/reply/latest") && req.method.equals("GET")) {
            List<JsonObject> replies = state.where("replies", r -> num(r, "ticket_id") == tid);
            return replies.isEmpty() ? null : state.reply(replies.get(replies.size() - 1));
        }
        if (sub.equals("/reply") && req.method.equals("GET")) {
            int after = req.qInt("after", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : state.where("replies", r -> num(r, "ticket_id") == tid && id(r) > after)) out.add(state.reply(r));
            return array(out);
        }
        if (sub.equals("/reply") && req.method.equals("POST")) {
            if (List.of("done", "closed", "failed").contains(status)) throw new Reply(403, "The chat of this ticket is closed.");
            if (req.f("comment").trim().isEmpty()) throw new Reply(422, "The comment field is required.");
            JsonObject r = new JsonObject();
            r.addProperty("id", state.nextId("replies"));
            r.addProperty("ticket_id", tid);
            r.addProperty("user_id", id(user));
            r.addProperty("name", str(user, "name"));
            r.addProperty("comment", req.f("comment"));
            r.addProperty("picture", "");
            r.addProperty("created_at", StubState.now());
            state.add("replies", r);
            return state.reply(r);
        }
        if (sub.equals("/attachments") && req.method.equals("GET")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : state.where("attachments", a -> num(a, "ticket_id") == tid)) out.add(state.attachment(a, req.base));
            return array(out);
        }
        if ((sub.equals("/attachments") || sub.equals("/upload-image")) && req.method.equals("POST")) {
            if (req.files.isEmpty()) throw new Reply(422, "The file field is required.");
            Upload file = req.files.get(0);
            String name = file.filename().substring(file.filename().lastIndexOf('/') + 1);
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            JsonObject rules = state.attachmentRules();
            boolean allowed = false;
            for (JsonElement e : rules.getAsJsonArray("types")) allowed |= e.getAsString().equalsIgnoreCase(extension);
            if (!allowed) throw new Reply(422, "The file type ." + extension + " is not allowed.");
            if (file.bytes().length > (long) num(rules, "max_size") * 1024 * 1024) throw new Reply(422, "The file is too large.");
            JsonObject a = new JsonObject();
            a.addProperty("id", state.nextId("attachments"));
            a.addProperty("ticket_id", tid);
            a.addProperty("name", name);
            a.addProperty("description", req.f("description"));
            a.addProperty("mime_type", mime(extension));
            a.addProperty("extension", extension);
            a.addProperty("uploader_id", id(user));
            a.addProperty("created_at", StubState.now());
            state.add("attachments", a);
            state.files.put(id(a), file.bytes());
            return state.attachment(a, req.base);
        }
        if ((m = Pattern.compile("/attachments/(\\d+)/(download|delete)").matcher(sub)).matches()) {
            JsonObject a = state.byId("attachments", Integer.parseInt(m.group(1)));
            if (a == null || num(a, "ticket_id") != tid) throw new Reply(404, "Attachment not found.");
            if (m.group(2).equals("download") && req.method.equals("GET")) {
                return new Download(str(a, "name"), str(a, "mime_type"), state.files.getOrDefault(id(a), new byte[0]));
            }
            if (m.group(2).equals("delete") && req.method.equals("PUT")) {
                JsonObject rendered = state.attachment(a, req.base);
                state.remove("attachments", a);
                state.files.remove(id(a));
                return rendered;
            }
        }
        throw new Reply(404, "Route not found: " + req.method + " " + req.path);
    }

    private static String mime(String extension) {
        return switch (extension) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "gif" -> "image/gif";
            case "mp4" -> "video/mp4";
            case "pdf" -> "application/pdf";
            case "txt" -> "text/plain";
            default -> "application/octet-stream";
        };
    }

    private byte[] invoice(JsonObject t) {
        JsonObject r = state.ticket(t);
        List<String> lines = new ArrayList<>(List.of(
                "Service Ticket " + str(t, "number"),
                "Customer: " + str(r, "customer_name"),
                "Type: " + str(state.ticketType(str(t, "ticket_type_id")), "alias"),
                "Division: " + str(state.named("divisions", num(t, "division_id")), "name"),
                "Request: " + str(r, "request"),
                "Instrument: " + str(state.byId("instruments", num(t, "instrument_id")), "serial_number"),
                "Priority: " + str(t, "priority"),
                "Status: " + str(r, "status_text"),
                "Created: " + str(t, "created_at"),
                "Engineer: " + str(t, "assignee_name"),
                "Description: " + str(t, "description")));
        if (num(t, "rating") > 0) lines.add("Rating: " + num(t, "rating") + " - " + str(t, "comment"));
        return StubDocs.pdf(List.of(lines));
    }

    private static String tutorial() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Customer guide</title></head><body>"
                + "<h1>Customer guide</h1><ol><li>Open a ticket from the home screen.</li>"
                + "<li>Follow its status and chat with the engineer in the ticket detail.</li>"
                + "<li>Close and rate the ticket once it is done.</li></ol></body></html>";
    }

    // endregion
}
