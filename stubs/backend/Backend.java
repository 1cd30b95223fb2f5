// Stand-in replacement of the app's servers (the *.example hosts), not the real service: a small local HTTP server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in replacement of the app's servers. The *.example hosts named in com.app.http.HttpUrls, the
 * library's HttpUtils and the URLs written inline in the screens can't be had, so this small HTTP
 * server answers their endpoints instead: matched by path (the same path is called on several
 * hosts, so the host is ignored), HTTP 200 with the JSON each caller parses, from an in-memory
 * {@link Store} seeded from backend/data.json on every start. Logins check passwords, posts are
 * checked and stored and show in later lists, check-in/out records service hours, an exchange
 * lowers stock and points. Images are served by this server (uploads, else a generated
 * placeholder PNG). The app reaches it only through the system property backend.url, which the
 * OkGo stand-in honours for hosts ending in ".example".
 *
 * <p>Groups: {@code /vol/index.php/Api/<controller>/<action>/k/v/...} (routes in the constructor),
 * {@code /phone/*.php} (volunteer centre, check-in, registration), {@code /wmts/getlist.php?action=}
 * (show civilization, complaints), {@code /v5/wmjx/gift} (gift supermarket), {@code /vol/Public/pic/}
 * (images) and a few HTML pages.
 *
 * <p>Start: {@code java -cp <classes>:<gson> backend.Backend [port]} (default 8090).
 */
public final class Backend {
    private static final String API = "/vol/index.php/api/";
    private static final String PIC = "/vol/Public/pic/";
    private static final String[] IMAGE_FIELDS = {"pic", "p_pic", "face", "photo"};
    private static final String[] HTML_FIELDS = {"contents", "content", "text", "p_introduction"};

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mUrl;
    private final Store mStore = Store.seed();
    private final Map<String, Function<Req, Reply>> mApi = new HashMap<>();
    private boolean mLog;

    /** Starts a server on 127.0.0.1 with a fresh store; port 0 takes a free port. */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            Backend backend = new Backend(server);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        backend.mLog = true;
        System.out.println("Backend running at " + backend.url() + "  (run the app with -Dbackend.url=" + backend.url() + ")");
    }

    /** The base URL, e.g. http://127.0.0.1:8090 (what backend.url is set to). */
    public String url() {
        return mUrl;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** A copy of a table's rows as stored (e.g. "wishes", "orders", "joins", "services"), for tests. */
    public List<JsonObject> table(String name) {
        synchronized (mStore) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : mStore.all(name)) {
                rows.add(row.deepCopy());
            }
            return rows;
        }
    }

    private Backend(HttpServer server) {
        mServer = server;
        mUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        mExecutor = Executors.newFixedThreadPool(4);
        server.setExecutor(mExecutor);
        server.createContext("/", this::handle);

        // home counters, news, study
        mApi.put("navi/user_project_num", this::projectNum);
        mApi.put("wmsjapp/user_project_num", this::projectNum);
        mApi.put("wmsjapp/picnews", this::banners);
        mApi.put("areaapi/wmdt", this::news);
        mApi.put("areaapi/wmdt_views", this::article);
        mApi.put("wmsjapp/views", this::article);
        mApi.put("myview/wyxx", this::study);
        mApi.put("wmsjapp/zywx", this::school);
        // activities and volunteer projects
        mApi.put("areaapi/new_active", r -> activities(r, "active"));
        mApi.put("wmsjapp/new_active", r -> activities(r, "active"));
        mApi.put("areaapi/new_acc_pro", r -> activities(r, "reception"));
        mApi.put("areaapi/new_evaluate_list", this::evaluatedActivities);
        mApi.put("navi/new_active_detail", this::activityDetail);
        mApi.put("wmsjapp/new_active_detail", this::activityDetail);
        mApi.put("navi/new_active_add", this::activitySignUp);
        mApi.put("wmsjapp/new_active_add", this::accountSignUp);
        mApi.put("navi/new_evaluate_detail", this::activityEvaluations);
        mApi.put("wxapp/project_data", this::projectOptions);
        mApi.put("wxapp/project_add", this::projectAdd);
        mApi.put("wxapp/user_project_records", this::userActivities);
        mApi.put("wxapp/user_wxy_records", this::userWishes);
        mApi.put("wxapp/user_my_team", this::userTeam);
        mApi.put("areaapi/yx_zyz", this::goodVolunteers);
        // cities, the app's order sheet and receptions
        mApi.put("wxapp/cityarea_data", r -> json(copy(mStore.all("cities"))));
        mApi.put("navi/order_list", this::orderMenu);
        mApi.put("wmsjapp/order_lists", this::orderMenu);
        mApi.put("navi/order_action", this::orderAction);
        mApi.put("areaapi/invite_list", this::invites);
        mApi.put("navi/invite_detail", this::inviteDetail);
        mApi.put("navi/add_invite", this::inviteAccept);
        // the platform's order flow: order (type 2), dispatch (type 1), accept (type 3), evaluate
        mApi.put("wmsjapp/send_active", this::menuDetail);
        mApi.put("wmsjapp/send_wxy", this::orderPlace);
        mApi.put("wmsjapp/pro_list", this::orderList);
        mApi.put("wmsjapp/pro_info", this::orderInfo);
        mApi.put("wmsjapp/send_prodo", this::orderHandle);
        mApi.put("wmsjapp/pro_evaluate_detail", this::orderEvaluations);
        mApi.put("wmsjapp/send_pd", this::orderEvaluate);
        mApi.put("wmsjapp/d_num", this::orderCount);
        // micro-wishes
        mApi.put("areaapi/tiny_wish_list", r -> wishes(r, false));
        mApi.put("navi/tiny_wish_list", r -> wishes(r, false));
        mApi.put("areaapi/tiny_wish_old_list", r -> wishes(r, true));
        mApi.put("navi/tiny_wish_old_list", r -> wishes(r, true));
        mApi.put("areaapi/wish_info", this::wish);
        mApi.put("navi/tiny_wish_detail", this::wish);
        mApi.put("areaapi/sendwish", r -> wishAdd(r, false));
        mApi.put("wmsjapp/tiny_wish", r -> wishAdd(r, true));
        mApi.put("areaapi/mywish", this::allWishes);
        // accounts, points, messages
        mApi.put("areaapi/login", this::volunteerLogin);
        mApi.put("wmsjapp/zyz_login", this::platformLogin);
        mApi.put("areaapi/checkuser", this::checkUser);
        mApi.put("areaapi/my_integral", this::points);
        mApi.put("wmsjapp/my_newmessage", this::unreadCount);
        mApi.put("wmsjapp/my_messagelist", this::messageList);
    }

    // ------------------------------------------------------------------ plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (mStore) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = json(500, status(0, "error", String.valueOf(e)));
        }
        if (mLog) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.data.length == 0 ? -1 : reply.data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.data);
        }
    }

    private Reply route(Req r) {
        String lower = r.path.toLowerCase(Locale.ROOT);
        if (lower.startsWith(API)) {
            String[] seg = r.path.substring(API.length()).split("/");
            if (seg.length >= 2) {
                for (int i = 2; i < seg.length; i++) {
                    r.rest.add(seg[i]);
                }
                for (int i = 2; i + 1 < seg.length; i += 2) {
                    r.kv.put(seg[i], seg[i + 1]);
                }
                Function<Req, Reply> handler = mApi.get(seg[0].toLowerCase(Locale.ROOT) + "/" + seg[1].toLowerCase(Locale.ROOT));
                if (handler != null) {
                    return handler.apply(r);
                }
            }
            return notFound();
        }
        if (lower.startsWith(PIC.toLowerCase(Locale.ROOT))) {
            return image(r.path.substring(PIC.length()));
        }
        if (lower.startsWith("/phone/")) {
            return phone(r, lower.substring("/phone/".length()));
        }
        if (lower.equals("/wmts/getlist.php")) {
            return wmts(r);
        }
        if (lower.startsWith("/v5/wmjx/gift")) {
            return gifts(r, r.path.substring("/v5/wmjx/gift".length()));
        }
        return page(r, lower);
    }

    /** One request: path, decoded query, body, and for API paths the segments after the action. */
    private static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String body;
        final List<String> rest = new ArrayList<>();
        final Map<String, String> kv = new HashMap<>();
        /** True when the body was Base64 text of the JSON (the app encodes some bodies whole). */
        boolean encoded;
        private JsonObject mJson;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            decodeForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        /** Decodes key=value&... (a query, or a form's urlencoded body) into the map. */
        private static void decodeForm(String raw, Map<String, String> into) {
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        /** The fields of a posted HTML form. */
        Map<String, String> form() {
            Map<String, String> fields = new HashMap<>();
            decodeForm(body, fields);
            return fields;
        }

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        String kv(String key) {
            return kv.getOrDefault(key, "");
        }

        /** The JSON object of the body, decoding a Base64 body first; empty when there is none. */
        JsonObject json() {
            if (mJson == null) {
                mJson = new JsonObject();
                String text = body.trim();
                if (!text.isEmpty()) {
                    JsonElement e = parse(text);
                    if (e == null) {
                        String decoded = decode(text);
                        e = decoded == null ? null : parse(decoded);
                        encoded = e != null;
                    }
                    if (e != null && e.isJsonObject()) {
                        mJson = e.getAsJsonObject();
                    }
                }
            }
            return mJson;
        }

        /** A body field as text. */
        String f(String key) {
            return Store.str(json(), key);
        }

        /** A body field the app sends Base64-encoded, decoded. */
        String b(String key) {
            return unb64(f(key));
        }

        private static JsonElement parse(String text) {
            try {
                JsonElement e = JsonParser.parseString(text);
                return e.isJsonObject() || e.isJsonArray() ? e : null;
            } catch (RuntimeException ex) {
                return null;
            }
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] data;

        Reply(int code, String type, byte[] data) {
            this.code = code;
            this.type = type;
            this.data = data;
        }
    }

    private static Reply json(JsonElement e) {
        return json(200, e);
    }

    private static Reply json(int code, JsonElement e) {
        return new Reply(code, "application/json;charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return json(404, status(0, "error", "not found"));
    }

    /** {"status":n, field:text} with a numeric status (ErrorBean, BaseBean, UserInfoBean, gifts). */
    private static JsonObject status(int status, String field, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty(field, text);
        return o;
    }

    /** The library's BaseBean reply: numeric status, the text in message (shown) and error. */
    private static Reply base(int status, String text) {
        JsonObject o = status(status, "message", text);
        o.addProperty("error", status == 1 ? "" : text);
        return json(o);
    }

    /** AppBaseVolunteerModle reply: status as text ("1" = success) and the error text. */
    private static Reply modle(boolean ok, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "1" : "0");
        o.addProperty("error", error);
        return json(o);
    }

    /** A deep copy of a row with image names made absolute URLs of this server, also in HTML. */
    private JsonObject out(JsonObject row) {
        JsonObject o = row.deepCopy();
        for (String f : IMAGE_FIELDS) {
            if (o.has(f) && o.get(f).isJsonPrimitive()) {
                o.addProperty(f, img(o.get(f).getAsString()));
            }
        }
        for (String f : HTML_FIELDS) {
            if (o.has(f) && o.get(f).isJsonPrimitive()) {
                o.addProperty(f, html(o.get(f).getAsString()));
            }
        }
        return o;
    }

    private JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(out(row));
        }
        return a;
    }

    private String img(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) {
            return name == null ? "" : name;
        }
        return mUrl + PIC + name;
    }

    private String html(String text) {
        return text.replace("src=\"/", "src=\"" + mUrl + "/").replace("src='/", "src='" + mUrl + "/");
    }

    private static String str(JsonObject row, String field) {
        return Store.str(row, field);
    }

    private static int num(JsonObject row, String field) {
        try {
            return new BigDecimal(str(row, field)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dec(JsonObject row, String field) {
        try {
            return Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes Base64 text; null when it is not Base64 of UTF-8 text. */
    static String decode(String text) {
        try {
            byte[] bytes = Base64.getDecoder().decode(text.replaceAll("\\s", ""));
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return null;
        }
    }

    /** A field the app Base64-encodes, decoded; text that is not Base64 stays as it is. */
    static String unb64(String text) {
        String decoded = text.isEmpty() ? null : decode(text);
        return decoded == null ? text : decoded;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** Hours as short text: 12.5, 3, 0.02. */
    private static String hoursText(double hours) {
        return BigDecimal.valueOf(hours).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Rows newest first (by numeric id). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, String idField) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(parseLong(str(b, idField)), parseLong(str(a, idField))));
        return sorted;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject volunteer(String id) {
        return mStore.find("volunteers", "id", id);
    }

    private JsonObject account(String id) {
        return mStore.find("accounts", "id", id);
    }

    private JsonObject project(String id) {
        return mStore.find("projects", "p_id", id);
    }

    private String cityName(String cid) {
        JsonObject city = mStore.find("cities", "cid", cid);
        return city == null ? cid : str(city, "cityname");
    }

    private String areaName(String aid) {
        for (JsonObject city : mStore.all("cities")) {
            for (JsonElement a : city.getAsJsonArray("area")) {
                if (aid.equals(str(a.getAsJsonObject(), "aid"))) {
                    return str(a.getAsJsonObject(), "areaname");
                }
            }
        }
        return aid;
    }

    /** The area id of an area name (the app sends its located area by name); the text when unknown. */
    private String areaId(String name) {
        for (JsonObject city : mStore.all("cities")) {
            for (JsonElement a : city.getAsJsonArray("area")) {
                if (name.equals(str(a.getAsJsonObject(), "areaname"))) {
                    return str(a.getAsJsonObject(), "aid");
                }
            }
        }
        return name;
    }

    /** A volunteer's hours: the hours brought in plus every finished check-in/check-out. */
    private double hours(JsonObject volunteer) {
        double total = dec(volunteer, "servicetime");
        for (JsonObject s : mStore.where("services", "uid", str(volunteer, "id"))) {
            total += dec(s, "hours");
        }
        return total;
    }

    /** Pick-list names of comma-joined ids (or 1-based codes such as "01"). */
    private String names(String list, String ids) {
        List<String> items = mStore.pickList(list);
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            int n = parseInt(id, 0);
            if (n >= 1 && n <= items.size()) {
                names.add(items.get(n - 1));
            } else if (!id.trim().isEmpty()) {
                names.add(id.trim());
            }
        }
        return String.join("、", names);
    }

    /** Adds an unread message for a platform account. */
    private void notify(String userType, String uid, String pname, String operator) {
        JsonObject m = new JsonObject();
        m.addProperty("user_type", userType);
        m.addProperty("uid", uid);
        m.addProperty("pname", pname);
        m.addProperty("operator", operator);
        m.addProperty("addtime", now());
        m.addProperty("read", false);
        mStore.insert("messages", "id", m);
    }

    /** Messages to every platform account of a type in an area. */
    private void notifyArea(int userType, String area, String pname, String operator) {
        for (JsonObject a : mStore.all("accounts")) {
            if (num(a, "user_type") == userType && area.equals(str(a, "area"))) {
                notify(String.valueOf(userType), str(a, "id"), pname, operator);
            }
        }
    }

    /** Saves a Base64 image uploaded by the app; returns its name under /vol/Public/pic/. */
    private String saveUpload(String prefix, JsonObject image) {
        String data = str(image, "image");
        if (data.isEmpty()) {
            return "";
        }
        String ext = str(image, "ext").replace(".", "");
        String name = prefix + "_" + System.nanoTime() + "." + (ext.isEmpty() ? "jpg" : ext.toLowerCase(Locale.ROOT));
        try {
            mStore.putUpload(name, Base64.getMimeDecoder().decode(data));
        } catch (IllegalArgumentException e) {
            return "";
        }
        return name;
    }

    private JsonArray saveUploads(String prefix, JsonElement images) {
        JsonArray names = new JsonArray();
        if (images != null && images.isJsonArray()) {
            for (JsonElement e : images.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    String name = saveUpload(prefix, e.getAsJsonObject());
                    if (!name.isEmpty()) {
                        names.add(name);
                    }
                }
            }
        }
        return names;
    }

    // ------------------------------------------------------------------ home counters, news, study

    /** {projectnum, totalnum}: activities of the area and the sign-ups to them. */
    private Reply projectNum(Req r) {
        String aid = r.kv.containsKey("aid") ? r.kv("aid") : (r.rest.isEmpty() ? "" : r.rest.get(0));
        int projects = 0;
        int joined = 0;
        for (JsonObject p : mStore.all("projects")) {
            if ("active".equals(str(p, "kind")) && aid.equals(str(p, "p_area"))) {
                projects++;
                joined += mStore.where("joins", "pid", str(p, "p_id")).size();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("projectnum", String.valueOf(projects));
        o.addProperty("totalnum", String.valueOf(joined));
        return json(o);
    }

    private List<JsonObject> articles(String kind) {
        List<JsonObject> rows = new ArrayList<>(mStore.where("articles", "kind", kind));
        rows.sort((a, b) -> str(b, "regtime").compareTo(str(a, "regtime")));
        return rows;
    }

    private Reply banners(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject n : articles("wmdt")) {
            if ("true".equals(str(n, "banner"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(n, "mid"));
                o.addProperty("title", str(n, "mtitles"));
                o.addProperty("pic", img(str(n, "pic")));
                a.add(o);
            }
        }
        return json(a);
    }

    private static JsonObject listItem(JsonObject article) {
        JsonObject o = new JsonObject();
        o.addProperty("mid", str(article, "mid"));
        o.addProperty("mtitles", str(article, "mtitles"));
        o.addProperty("regtime", str(article, "regtime"));
        return o;
    }

    private Reply news(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject n : articles("wmdt")) {
            JsonObject o = listItem(n);
            o.addProperty("pic", img(str(n, "pic")));
            a.add(o);
        }
        return json(a);
    }

    private Reply article(Req r) {
        JsonObject n = mStore.find("articles", "mid", r.kv("mid"));
        if (n == null) {
            return notFound();
        }
        JsonObject o = listItem(n);
        o.addProperty("source", str(n, "source"));
        o.addProperty("contents", html(str(n, "contents")));
        return json(o);
    }

    private Reply study(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject n : articles("wyxx")) {
            if (r.kv("flag").equals(str(n, "flag"))) {
                a.add(listItem(n));
            }
        }
        return json(a);
    }

    private Reply school(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject n : articles("zywx")) {
            JsonObject o = listItem(n);
            o.addProperty("contents", html(str(n, "contents")));
            a.add(o);
        }
        return json(a);
    }

    // ------------------------------------------------------------------ activities and projects

    /** An activity with its counts and short dates, as the list and detail beans read it. */
    private JsonObject activityOut(JsonObject p) {
        JsonObject o = out(p);
        int joined = mStore.where("joins", "pid", str(p, "p_id")).size();
        o.addProperty("p_joinpeople", String.valueOf(joined));
        o.addProperty("count", String.valueOf(joined));
        o.addProperty("stimes", day(str(p, "p_starttime")));
        o.addProperty("etimes", day(str(p, "p_endtime")));
        o.addProperty("publishname", str(p, "p_publisherrealname"));
        return o;
    }

    private Reply activities(Req r, String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject p : newestFirst(mStore.where("projects", "kind", kind), "p_id")) {
            if (r.kv("aid").equals(str(p, "p_area"))) {
                a.add(activityOut(p));
            }
        }
        return json(a);
    }

    private Reply evaluatedActivities(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject p : mStore.all("projects")) {
            int count = mStore.where("evaluations", "p_id", str(p, "p_id")).size();
            if (count > 0 && r.kv("aid").equals(str(p, "p_area"))) {
                JsonObject o = activityOut(p);
                o.addProperty("count", String.valueOf(count));
                a.add(o);
            }
        }
        return json(a);
    }

    private Reply activityDetail(Req r) {
        JsonObject p = project(r.kv("pid"));
        if (p == null) {
            return notFound();
        }
        JsonObject o = activityOut(p);
        // the detail screens show the introduction as plain text
        o.addProperty("p_introduction", str(p, "p_introduction").replaceAll("<[^>]*>", ""));
        JsonArray join = new JsonArray();
        for (JsonObject j : mStore.where("joins", "pid", str(p, "p_id"))) {
            JsonObject v = volunteer(str(j, "uid"));
            JsonObject u = new JsonObject();
            u.addProperty("u_id", str(j, "uid"));
            u.addProperty("realname", str(j, "realname"));
            u.addProperty("photo", img(v == null ? "" : str(v, "photo")));
            join.add(u);
        }
        o.add("join", join);
        return json(o);
    }

    /** Signs a volunteer up for an activity; null when done, else the reason. */
    private String join(JsonObject p, JsonObject v) {
        List<JsonObject> joins = mStore.where("joins", "pid", str(p, "p_id"));
        for (JsonObject j : joins) {
            if (str(v, "id").equals(str(j, "uid"))) {
                return "您已报名该活动";
            }
        }
        int max = num(p, "p_maxpeople");
        if (max > 0 && joins.size() >= max) {
            return "报名人数已满";
        }
        JsonObject j = new JsonObject();
        j.addProperty("pid", str(p, "p_id"));
        j.addProperty("uid", str(v, "id"));
        j.addProperty("realname", str(v, "realname"));
        j.addProperty("addtime", now());
        mStore.insert("joins", null, j);
        return null;
    }

    /** The app's sign-up (Navi/new_active_add, ErrorBean): the logged-in volunteer joins pid. */
    private Reply activitySignUp(Req r) {
        JsonObject v = volunteer(r.f("uid"));
        if (v == null) {
            return json(status(0, "error", "请先登录"));
        }
        JsonObject p = project(r.f("pid"));
        if (p == null) {
            return json(status(0, "error", "活动不存在"));
        }
        String reason = join(p, v);
        return json(reason == null ? status(1, "error", "报名成功") : status(0, "error", reason));
    }

    /**
     * The library's sign-up with a volunteer account (wmsjapp/new_active_add, BaseBean). The app
     * sends only the account and password, no activity, so the sign-up is kept in "signups".
     */
    private Reply accountSignUp(Req r) {
        JsonObject v = mStore.find("volunteers", "username", r.f("username"));
        if (v == null) {
            return base(0, "无此用户");
        }
        if (!str(v, "password").equals(r.f("password"))) {
            return base(0, "密码错误");
        }
        JsonObject s = new JsonObject();
        s.addProperty("uid", str(v, "id"));
        s.addProperty("username", str(v, "username"));
        s.addProperty("addtime", now());
        mStore.insert("signups", "id", s);
        return base(1, "报名成功");
    }

    private Reply activityEvaluations(Req r) {
        JsonObject p = project(r.kv("pid"));
        if (p == null) {
            return notFound();
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : newestFirst(mStore.where("evaluations", "p_id", str(p, "p_id")), "id")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e, "id"));
            o.addProperty("p_id", str(e, "p_id"));
            o.addProperty("complainant", str(e, "complainant"));
            o.addProperty("objects", str(e, "objects"));
            // the evaluation screen shows each comment as plain text
            o.addProperty("content", str(e, "content").replaceAll("<[^>]*>", ""));
            o.addProperty("addtime", str(e, "addtime"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.addProperty("p_name", str(p, "p_name"));
        o.addProperty("p_publisherrealname", str(p, "p_publisherrealname"));
        o.add("evaluate", list);
        return json(o);
    }

    private static final String[][] PROJECT_LISTS = {
            {"project_type", "p_type"}, {"service_mode", "p_servicetype"}, {"project_safeguard", "p_safeguard"},
            {"project_costtype", "p_costtype"}, {"service_object", "p_serviceobject"}};

    private Reply projectOptions(Req r) {
        JsonObject o = new JsonObject();
        for (String[] list : PROJECT_LISTS) {
            JsonArray items = new JsonArray();
            for (String name : mStore.pickList(list[0])) {
                JsonObject item = new JsonObject();
                item.addProperty("name", name);
                items.add(item);
            }
            o.add(list[0], items);
        }
        return json(o);
    }

    /** Publishes a project (ErrorBean with msg); the publisher's account and password are checked. */
    private Reply projectAdd(Req r) {
        boolean organisation = parseInt(r.f("utype"), 2) == 1;
        JsonObject publisher = mStore.find(organisation ? "accounts" : "volunteers", "username", r.b("username"));
        if (publisher == null || !str(publisher, "password").equals(r.b("password"))) {
            return json(status(0, "msg", "账号或密码错误"));
        }
        if (r.b("p_name").isEmpty()) {
            return json(status(0, "msg", "请输入项目名称"));
        }
        JsonObject p = new JsonObject();
        p.addProperty("kind", "active");
        for (String f : new String[]{"p_name", "p_linkman", "p_address", "p_introduction", "p_content", "p_joinrequire",
                "p_stationname", "p_stationdesc", "p_stationcond"}) {
            p.addProperty(f, r.b(f));
        }
        for (String[] list : PROJECT_LISTS) {
            p.addProperty(list[1], names(list[0], r.f(list[1])));
        }
        for (String f : new String[]{"p_linkphone", "p_telephone", "p_linkemail", "p_maxpeople", "p_stationnum", "p_cost",
                "p_totalcost", "p_bm_start", "p_bm_end", "p_starttime", "p_endtime", "p_city", "p_area", "p_opentype"}) {
            p.addProperty(f, r.f(f));
        }
        p.addProperty("p_publisherid", str(publisher, "id"));
        p.addProperty("p_publisherrealname", organisation ? str(publisher, "linkman") : str(publisher, "realname"));
        p.addProperty("p_zzid", organisation ? "" : str(publisher, "z_id"));
        p.addProperty("p_addtime", now());
        p.addProperty("p_pic", "");
        mStore.insert("projects", "p_id", p);
        return json(status(1, "msg", "发布成功"));
    }

    private Reply userActivities(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject j : mStore.where("joins", "uid", r.f("user_id"))) {
            JsonObject p = project(str(j, "pid"));
            if (p != null) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"p_id", "p_name", "p_publisherrealname", "p_starttime", "p_endtime"}) {
                    o.addProperty(f, str(p, f));
                }
                data.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return json(o);
    }

    private Reply userWishes(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject w : newestFirst(mStore.where("wishes", "vid", r.f("user_id")), "id")) {
            data.add(out(w));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return json(o);
    }

    /** The team (level-4 unit) of a zid: its projects and its volunteers counted. */
    private Reply userTeam(Req r) {
        String zid = r.f("zid");
        JsonObject unit = null;
        for (JsonObject u : mStore.where("units", "id", zid)) {
            if (num(u, "level") == 4) {
                unit = u;
            }
        }
        if (unit == null) {
            return notFound();
        }
        JsonObject team = new JsonObject();
        team.addProperty("photo", img(str(unit, "photo")));
        team.addProperty("teamname", str(unit, "name"));
        int published = 0;
        for (JsonObject p : mStore.where("projects", "p_zzid", zid)) {
            if ("active".equals(str(p, "kind"))) {
                published++;
            }
        }
        team.addProperty("publish_project_num", String.valueOf(published));
        team.addProperty("teamtotal", String.valueOf(mStore.where("volunteers", "z_id", zid).size()));
        JsonObject o = new JsonObject();
        o.add("data", team);
        return json(o);
    }

    /** The area's volunteers with the most service hours (top ten of those who served). */
    private Reply goodVolunteers(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : mStore.where("volunteers", "a_id", r.kv("aid"))) {
            if (hours(v) > 0) {
                list.add(v);
            }
        }
        list.sort((a, b) -> Double.compare(hours(b), hours(a)));
        JsonArray a = new JsonArray();
        for (JsonObject v : list.subList(0, Math.min(10, list.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", str(v, "id"));
            o.addProperty("realname", str(v, "realname"));
            o.addProperty("photo", img(str(v, "photo")));
            a.add(o);
        }
        return json(a);
    }

    // ------------------------------------------------------------------ order menu, app orders, receptions

    /** The order menu of a city, area and category (tid 1..9). */
    private Reply orderMenu(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject p : mStore.where("projects", "kind", "menu")) {
            if (r.kv("cid").equals(str(p, "p_city")) && r.kv("aid").equals(str(p, "p_area")) && r.kv("tid").equals(str(p, "tid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("pid", str(p, "p_id"));
                o.addProperty("pname", str(p, "p_name"));
                o.addProperty("unit", str(p, "p_publisherrealname"));
                a.add(o);
            }
        }
        return json(a);
    }

    private JsonObject newOrder(JsonObject p, String city, String area) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", str(p, "p_id"));
        o.addProperty("status", "0");
        o.addProperty("mtitle", str(p, "p_name"));
        o.addProperty("mcontent", str(p, "p_introduction"));
        o.addProperty("unit", str(p, "p_publisherrealname"));
        o.addProperty("p_publisherid", str(p, "p_publisherid"));
        o.addProperty("linkman", str(p, "p_linkman"));
        o.addProperty("linkphone", str(p, "p_linkphone"));
        o.addProperty("city", city.isEmpty() ? str(p, "p_city") : city);
        o.addProperty("area", area.isEmpty() ? str(p, "p_area") : area);
        o.addProperty("town", str(p, "p_town"));
        o.addProperty("addtime", now());
        return o;
    }

    /** The app's order (Navi/order_action, ErrorBean): the logged-in volunteer orders a menu item. */
    private Reply orderAction(Req r) {
        JsonObject v = volunteer(r.f("uid"));
        if (v == null) {
            return json(status(0, "error", "请先登录"));
        }
        JsonObject p = project(r.f("pid"));
        if (p == null) {
            return json(status(0, "error", "项目不存在"));
        }
        JsonObject o = newOrder(p, r.f("city"), r.f("area"));
        o.addProperty("name", r.f("realname").isEmpty() ? str(v, "realname") : r.f("realname"));
        o.addProperty("phone", str(v, "mobile"));
        o.addProperty("address", r.f("address"));
        o.addProperty("beizhu", "");
        o.addProperty("starttime", r.f("starttime"));
        o.addProperty("endtime", r.f("endtime"));
        o.addProperty("vid", str(v, "id"));
        o.addProperty("vname", str(v, "realname"));
        o.addProperty("vtype", "volunteer");
        mStore.insert("orders", "id", o);
        notifyArea(1, str(o, "area"), str(o, "mtitle"), "新的点单：" + str(o, "name"));
        return json(status(1, "error", "点单成功"));
    }

    /** Orders of an area (given by name) still to be taken, and those this volunteer took. */
    private Reply invites(Req r) {
        String aid = areaId(r.kv("area"));
        JsonArray a = new JsonArray();
        for (JsonObject o : newestFirst(mStore.where("orders", "area", aid), "id")) {
            int state = num(o, "status");
            if (state < 2 || r.kv("uid").equals(str(o, "jdid"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(o, "id"));
                item.addProperty("pname", str(o, "mtitle"));
                item.addProperty("endtime", str(o, "endtime"));
                item.addProperty("address", str(o, "address"));
                a.add(item);
            }
        }
        return json(a);
    }

    private Reply inviteDetail(Req r) {
        JsonObject o = mStore.find("orders", "id", r.q("id"));
        if (o == null) {
            return notFound();
        }
        JsonObject d = new JsonObject();
        d.addProperty("p_id", str(o, "id"));
        d.addProperty("p_name", str(o, "mtitle"));
        d.addProperty("p_introduction", str(o, "mcontent"));
        d.addProperty("p_linkman", str(o, "linkman"));
        d.addProperty("p_linkphone", str(o, "linkphone"));
        d.addProperty("p_starttime", str(o, "starttime"));
        d.addProperty("p_endtime", str(o, "endtime"));
        d.addProperty("p_city", cityName(str(o, "city")));
        d.addProperty("p_area", areaName(str(o, "area")));
        d.addProperty("p_address", str(o, "address"));
        return json(d);
    }

    /** A volunteer takes an order (Navi/add_invite, ErrorBean). */
    private Reply inviteAccept(Req r) {
        JsonObject v = volunteer(r.kv("uid"));
        if (v == null) {
            return json(status(0, "error", "请先登录"));
        }
        JsonObject o = mStore.find("orders", "id", r.kv("id"));
        if (o == null) {
            return json(status(0, "error", "该单不存在"));
        }
        if (num(o, "status") >= 2) {
            return json(status(0, "error", "该单已被接单"));
        }
        accept(o, str(v, "id"), str(v, "realname"), str(v, "mobile"));
        o.addProperty("zid", r.kv("zid"));
        return json(status(1, "error", "接单成功"));
    }

    private void accept(JsonObject order, String id, String name, String phone) {
        order.addProperty("status", "2");
        order.addProperty("jdid", id);
        order.addProperty("jdname", name);
        order.addProperty("jdphone", phone);
        order.addProperty("jdtime", now());
        order.addProperty("pdantime", now());
        if ("2".equals(str(order, "vtype"))) {
            notify("2", str(order, "vid"), str(order, "mtitle"), "已接单：" + name);
        }
    }

    // ------------------------------------------------------------------ platform order flow

    private Reply menuDetail(Req r) {
        JsonObject p = project(r.kv("pid"));
        return p == null ? notFound() : json(out(p));
    }

    /** A publicity account (type 2) orders a menu item (Wmsjapp/send_wxy, BaseBean). */
    private Reply orderPlace(Req r) {
        JsonObject a = account(r.f("id"));
        if (a == null) {
            return base(0, "请先登录");
        }
        if (num(a, "user_type") != 2) {
            return base(0, "请登录宣传账号进行点单");
        }
        JsonObject p = project(r.f("pid"));
        if (p == null) {
            return base(0, "项目不存在");
        }
        JsonObject o = newOrder(p, r.f("city"), r.f("area"));
        for (String f : new String[]{"name", "phone", "address", "beizhu", "starttime", "endtime"}) {
            o.addProperty(f, r.f(f));
        }
        o.addProperty("vid", str(a, "id"));
        o.addProperty("vname", r.f("admin_realname").isEmpty() ? str(a, "linkman") : r.f("admin_realname"));
        o.addProperty("vtype", "2");
        mStore.insert("orders", "id", o);
        notifyArea(1, str(o, "area"), str(o, "mtitle"), "新的点单：" + str(o, "name"));
        return base(1, "点单成功");
    }

    /**
     * Orders in a state (flag 0 to dispatch, 1 to accept, 2 to evaluate, 3 evaluated) of an area;
     * a publicity account sees its own orders, a volunteer organisation those it accepted.
     */
    private List<JsonObject> orders(String aid, String uid, int userType, String flag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : newestFirst(mStore.all("orders"), "id")) {
            if (!flag.equals(str(o, "status")) || !aid.equals(str(o, "area"))) {
                continue;
            }
            if (userType == 2 && !uid.equals(str(o, "vid"))) {
                continue;
            }
            if (userType == 3 && parseInt(flag, 0) >= 2 && !uid.equals(str(o, "jdid"))) {
                continue;
            }
            list.add(o);
        }
        return list;
    }

    private Reply orderList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : orders(r.kv("aid"), r.kv("uid"), parseInt(r.kv("user_type"), 0), r.kv("flag"))) {
            a.add(out(o));
        }
        return json(a);
    }

    private Reply orderCount(Req r) {
        JsonObject a = account(r.kv("id"));
        int count = a == null ? 0 : orders(r.kv("aid"), r.kv("id"), num(a, "user_type"), r.kv("flag")).size();
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return json(o);
    }

    private Reply orderInfo(Req r) {
        JsonObject o = mStore.find("orders", "id", r.kv("id"));
        return o == null ? notFound() : json(out(o));
    }

    /** Dispatch (pdid, by the centre admin) or accept (jdid, by the volunteer organisation). */
    private Reply orderHandle(Req r) {
        JsonObject o = mStore.find("orders", "id", r.f("id"));
        if (o == null) {
            return base(0, "该单不存在");
        }
        boolean accepting = !r.f("jdid").isEmpty();
        JsonObject a = account(accepting ? r.f("jdid") : r.f("pdid"));
        if (a == null) {
            return base(0, "请先登录");
        }
        if (!r.f("starttime").isEmpty()) {
            o.addProperty("starttime", r.f("starttime"));
        }
        if (!r.f("endtime").isEmpty()) {
            o.addProperty("endtime", r.f("endtime"));
        }
        if (accepting) {
            if (num(o, "status") != 1) {
                return base(0, "该单不在待接单状态");
            }
            accept(o, str(a, "id"), r.f("jdname"), r.f("jdphone"));
            return base(1, "接单成功");
        }
        if (num(o, "status") != 0) {
            return base(0, "该单已派出");
        }
        o.addProperty("status", "1");
        o.addProperty("pdid", str(a, "id"));
        o.addProperty("pdname", r.f("pdname"));
        o.addProperty("pdphone", r.f("pdphone"));
        o.addProperty("pdtime", now());
        if (!r.f("address").isEmpty()) {
            o.addProperty("address", r.f("address"));
        }
        notifyArea(3, str(o, "area"), str(o, "mtitle"), "新的派单：" + r.f("pdname"));
        return base(1, "派单成功");
    }

    private Reply orderEvaluations(Req r) {
        JsonObject order = mStore.find("orders", "id", r.kv("id"));
        JsonArray a = new JsonArray();
        if (order != null) {
            for (JsonObject e : mStore.where("evaluations", "order_id", str(order, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("pname", str(order, "mtitle"));
                o.addProperty("unit", str(order, "unit"));
                o.addProperty("starttime", str(order, "starttime"));
                o.addProperty("endtime", str(order, "endtime"));
                o.addProperty("score", str(e, "score"));
                o.addProperty("content", html(str(e, "content")));
                o.addProperty("addtime", str(e, "addtime"));
                o.addProperty("uname", str(e, "uname"));
                o.addProperty("uphone", str(e, "uphone"));
                a.add(o);
            }
        }
        return json(a);
    }

    /** Evaluates an accepted order (Wmsjapp/send_pd, BaseBean); photos are kept. */
    private Reply orderEvaluate(Req r) {
        JsonObject order = mStore.find("orders", "id", r.f("p_id"));
        if (order == null) {
            return base(0, "该单不存在");
        }
        if (account(r.f("vid")) == null) {
            return base(0, "请先登录");
        }
        if (num(order, "status") != 2) {
            return base(0, "该单不在待评价状态");
        }
        JsonObject e = new JsonObject();
        e.addProperty("order_id", str(order, "id"));
        e.addProperty("p_id", str(order, "pid"));
        e.addProperty("complainant", r.f("vname"));
        e.addProperty("objects", str(order, "unit"));
        e.addProperty("uname", r.f("vname"));
        e.addProperty("uphone", r.f("vphone"));
        for (String f : new String[]{"score", "skill", "attitude", "effect", "manage", "content", "mess"}) {
            e.addProperty(f, r.f(f));
        }
        e.add("images", saveUploads("pd", r.json().get("image")));
        e.addProperty("addtime", now());
        mStore.insert("evaluations", "id", e);
        order.addProperty("status", "3");
        order.addProperty("pdantime", now());
        return base(1, "评价成功");
    }

    // ------------------------------------------------------------------ micro-wishes

    private Reply wishes(Req r, boolean done) {
        JsonArray a = new JsonArray();
        for (JsonObject w : newestFirst(mStore.where("wishes", "area", r.kv("aid")), "id")) {
            if (done == "true".equals(str(w, "done"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "mtitle", "name", "addtime"}) {
                    o.addProperty(f, str(w, f));
                }
                a.add(o);
            }
        }
        return json(a);
    }

    private Reply wish(Req r) {
        JsonObject w = mStore.find("wishes", "id", r.kv("id"));
        if (w == null) {
            return notFound();
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "mtitle", "name", "phone", "address", "starttime", "endtime", "mcontent", "addtime"}) {
            o.addProperty(f, str(w, f));
        }
        o.addProperty("city", cityName(str(w, "city")));
        o.addProperty("area", areaName(str(w, "area")));
        return json(o);
    }

    /** A new wish: the app's volunteer (ErrorBean) or the library's platform account (BaseBean). */
    private Reply wishAdd(Req r, boolean library) {
        String field = library ? "message" : "error";
        JsonObject user = library ? account(r.f("vid")) : volunteer(r.f("vid"));
        String problem = user == null ? "请先登录" : r.f("mtitle").isEmpty() ? "请输入标题" : r.f("mcontent").isEmpty() ? "请输入求助描述" : null;
        if (problem != null) {
            return library ? base(0, problem) : json(status(0, field, problem));
        }
        JsonObject w = new JsonObject();
        for (String f : new String[]{"mtitle", "mcontent", "name", "phone", "city", "area", "address", "starttime", "endtime", "vid"}) {
            w.addProperty(f, r.f(f));
        }
        w.addProperty("addtime", today());
        w.addProperty("done", false);
        mStore.insert("wishes", "id", w);
        return library ? base(1, "提交成功") : json(status(1, field, "提交成功"));
    }

    private Reply allWishes(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject w : newestFirst(mStore.all("wishes"), "id")) {
            JsonObject o = new JsonObject();
            o.addProperty("mtitle", str(w, "mtitle"));
            o.addProperty("addtime", str(w, "addtime"));
            a.add(o);
        }
        return json(a);
    }

    // ------------------------------------------------------------------ accounts, points, messages

    /** Volunteer login (app and library): status 1 ok, 2 no such user, 3 wrong password. */
    private Reply volunteerLogin(Req r) {
        JsonObject v = mStore.find("volunteers", "username", r.f("username"));
        JsonObject o = new JsonObject();
        if (v == null) {
            o.addProperty("status", 2);
        } else if (!str(v, "password").equals(r.f("password"))) {
            o.addProperty("status", 3);
        } else {
            o.addProperty("status", 1);
            o.addProperty("user_id", str(v, "id"));
            o.addProperty("realname", b64(str(v, "realname")));
            o.addProperty("a_id", str(v, "a_id"));
            o.addProperty("c_id", str(v, "c_id"));
            o.addProperty("z_id", str(v, "z_id"));
        }
        return json(o);
    }

    /** Platform login: the password arrives Base64-encoded. */
    private Reply platformLogin(Req r) {
        JsonObject a = mStore.find("accounts", "username", r.f("username"));
        JsonObject o = new JsonObject();
        if (a == null) {
            o.addProperty("status", 2);
        } else if (!str(a, "password").equals(r.b("password"))) {
            o.addProperty("status", 3);
        } else {
            JsonObject data = new JsonObject();
            data.add("id", new JsonPrimitive(parseLong(str(a, "id"))));
            data.addProperty("area", str(a, "area"));
            data.addProperty("city", str(a, "city"));
            data.addProperty("user_type", num(a, "user_type"));
            data.addProperty("linkman", str(a, "linkman"));
            data.addProperty("phone", str(a, "phone"));
            data.addProperty("admin_realname", str(a, "admin_realname"));
            data.addProperty("avatar_url", img(str(a, "avatar")));
            o.addProperty("status", 1);
            o.add("data", data);
        }
        return json(o);
    }

    /** Is an ID card (flag 1), account (2) or phone (3) taken? status 1 = free; error is Base64. */
    private Reply checkUser(Req r) {
        String[] fields = {"idcardcode", "username", "mobile"};
        String[] taken = {"该证件号已注册", "该账号已被使用", "该手机号已注册"};
        int flag = parseInt(r.kv("flag"), 0);
        if (flag < 1 || flag > 3) {
            return json(status(0, "error", b64("参数错误")));
        }
        boolean used = mStore.find("volunteers", fields[flag - 1], r.kv("str")) != null;
        return json(used ? status(0, "error", b64(taken[flag - 1])) : status(1, "error", ""));
    }

    private Reply points(Req r) {
        JsonObject v = volunteer(r.kv("id"));
        if (v == null) {
            return notFound();
        }
        JsonObject o = new JsonObject();
        o.addProperty("integral", String.valueOf(num(v, "integral")));
        return json(o);
    }

    private List<JsonObject> messages(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : newestFirst(mStore.where("messages", "uid", r.kv("id")), "id")) {
            if (r.kv("user_type").equals(str(m, "user_type"))) {
                list.add(m);
            }
        }
        return list;
    }

    private Reply unreadCount(Req r) {
        int unread = 0;
        for (JsonObject m : messages(r)) {
            if (!"true".equals(str(m, "read"))) {
                unread++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(unread));
        return json(o);
    }

    /** The account's messages, newest first; listing them marks them read. */
    private Reply messageList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject m : messages(r)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "pname", "operator", "addtime"}) {
                o.addProperty(f, str(m, f));
            }
            a.add(o);
            m.addProperty("read", true);
        }
        return json(a);
    }

    // ------------------------------------------------------------------ /phone/*.php: volunteer centre

    private Reply phone(Req r, String script) {
        switch (script) {
            case "myinfo_app.php":
                return volunteerInfo(r);
            case "pmylist_app.php":
                return myProjects(r);
            case "pview_app.php":
                return projectView(r);
            case "daka_app.php":
                return checkIn(r);
            case "sub_wx.php":
                return quickJoin(r);
            case "plist_app.php":
                return pickList(r);
            case "subpro_app.php":
                return register(r);
            default:
                return notFound();
        }
    }

    /** The volunteer's profile, Base64 texts; an unknown uid answers 402 (the app closes). */
    private Reply volunteerInfo(Req r) {
        JsonObject v = volunteer(r.q("uid"));
        if (v == null) {
            return json(402, status(0, "error", "请重新登录"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(v, "id"));
        o.addProperty("realname", b64(str(v, "realname")));
        o.addProperty("servicetime", b64(hoursText(hours(v))));
        o.addProperty("integral", b64(String.valueOf(num(v, "integral"))));
        o.addProperty("photo", img(str(v, "photo")));
        o.addProperty("gender", b64("2".equals(str(v, "gender")) ? "女" : "男"));
        o.addProperty("city", b64(cityName(str(v, "c_id"))));
        o.addProperty("servicedistrict", b64(areaName(str(v, "a_id"))));
        JsonObject unit = mStore.find("units", "id", str(v, "z_id"));
        o.addProperty("zname", b64(unit == null ? "" : str(unit, "name")));
        o.addProperty("servicetype", b64(str(v, "servicetype")));
        return json(o);
    }

    /** Projects the volunteer joined or served at, newest first, paged (page from 1). */
    private Reply myProjects(Req r) {
        Set<String> ids = new LinkedHashSet<>();
        List<JsonObject> joins = new ArrayList<>(mStore.where("joins", "uid", r.q("uid")));
        Collections.reverse(joins);
        for (JsonObject j : joins) {
            ids.add(str(j, "pid"));
        }
        for (JsonObject s : mStore.where("services", "uid", r.q("uid"))) {
            ids.add(str(s, "pid"));
        }
        List<String> list = new ArrayList<>(ids);
        int size = Math.max(1, parseInt(r.q("pagesize"), 20));
        int page = Math.max(1, parseInt(r.q("page"), 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject p = project(list.get(i));
            if (p != null) {
                JsonObject o = new JsonObject();
                o.add("p_id", new JsonPrimitive(parseLong(str(p, "p_id"))));
                o.addProperty("p_name", b64(str(p, "p_name")));
                o.addProperty("p_starttime", str(p, "p_starttime"));
                o.addProperty("p_introduction", b64(str(p, "p_introduction").replaceAll("<[^>]*>", ""))); // shown as text
                a.add(o);
            }
        }
        return json(a);
    }

    private Reply projectView(Req r) {
        JsonObject p = project(r.q("pid"));
        if (p == null) {
            return notFound();
        }
        JsonObject o = new JsonObject();
        o.add("p_id", new JsonPrimitive(parseLong(str(p, "p_id"))));
        o.addProperty("p_name", b64(str(p, "p_name")));
        o.addProperty("p_type", b64(str(p, "p_type")));
        o.addProperty("p_starttime", str(p, "p_starttime"));
        o.addProperty("p_endtime", str(p, "p_endtime"));
        o.addProperty("p_linkman", b64(str(p, "p_linkman")));
        o.addProperty("p_publish", b64(str(p, "p_publisherrealname")));
        o.addProperty("p_introduction", b64(html(str(p, "p_introduction"))));
        o.addProperty("p_content", b64(str(p, "p_content")));
        return json(o);
    }

    private static JsonObject scan(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", error);
        return o;
    }

    /**
     * QR check-in (bj 1) and check-out (bj 2) at a project; cm must be
     * md5(md5(pid + "+" + uid + "+" + bj)). Check-out records the end and the hours served.
     */
    private Reply checkIn(Req r) {
        String pid = r.q("pid");
        String uid = r.q("uid");
        String bj = r.q("bj");
        JsonObject v = volunteer(uid);
        if (v == null) {
            return json(scan(0, "用户不存在，请重新登录"));
        }
        JsonObject p = project(pid);
        if (p == null) {
            return json(scan(0, "项目不存在"));
        }
        if (!md5(md5(pid + "+" + uid + "+" + bj)).equalsIgnoreCase(r.q("cm"))) {
            return json(scan(0, "校验失败"));
        }
        JsonObject open = null;
        for (JsonObject s : mStore.where("services", "uid", uid)) {
            if (pid.equals(str(s, "pid")) && str(s, "time_end").isEmpty()) {
                open = s;
            }
        }
        if ("1".equals(bj)) {
            if (open != null) {
                return json(scan(0, "您已签到，请先签退"));
            }
            open = new JsonObject();
            open.addProperty("pid", pid);
            open.addProperty("uid", uid);
            open.addProperty("time_start", now());
            open.addProperty("time_end", "");
            open.addProperty("hours", 0);
            open.addProperty("latitude", r.q("latitude"));
            open.addProperty("longitude", r.q("longitude"));
            mStore.insert("services", null, open);
            JsonObject o = scan(1, "");
            o.addProperty("msg", "签到成功");
            o.addProperty("project_name", b64(str(p, "p_name")));
            o.addProperty("time_start", str(open, "time_start"));
            return json(o);
        }
        if (!"2".equals(bj)) {
            return json(scan(0, "参数错误"));
        }
        if (open == null) {
            return json(scan(0, "您还未签到"));
        }
        String end = now();
        double hours = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long millis = f.parse(end).getTime() - f.parse(str(open, "time_start")).getTime();
            hours = new BigDecimal(millis / 3600000.0).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (ParseException ignored) {
            // a start time that cannot be read counts no hours
        }
        open.addProperty("time_end", end);
        open.addProperty("hours", hours);
        JsonObject o = scan(1, "");
        o.addProperty("msg", "签退成功");
        o.addProperty("project_name", b64(str(p, "p_name")));
        o.addProperty("time_start", str(open, "time_start"));
        o.addProperty("time_end", end);
        o.addProperty("servicetime", hoursText(hours));
        return json(o);
    }

    /** Quick join (sub_wx.php?action=join): status "1" or "0" with the text shown as is. */
    private Reply quickJoin(Req r) {
        if (!"join".equals(r.q("action"))) {
            return notFound();
        }
        JsonObject v = volunteer(r.q("u_id"));
        if (v == null) {
            return modle(false, "请先登录");
        }
        JsonObject p = project(r.q("p_id"));
        if (p == null) {
            return modle(false, "活动不存在");
        }
        String reason = join(p, v);
        return modle(reason == null, reason == null ? "报名成功" : reason);
    }

    private static JsonObject param(String id, String name, String typex) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", b64(name));
        if (!typex.isEmpty()) {
            o.addProperty("typex", typex);
        }
        return o;
    }

    /** The registration pick lists: [{id, name (Base64), typex}]. */
    private Reply pickList(Req r) {
        String action = r.q("action");
        JsonArray a = new JsonArray();
        String[] unitLevels = {"zdlist", "cteamlist", "ateamlist", "zzlist"};
        String[] unitParents = {"", "tid", "cid", "aid"};
        for (int level = 1; level <= 4; level++) {
            if (unitLevels[level - 1].equals(action)) {
                String parent = level == 1 ? "" : r.q(unitParents[level - 1]);
                for (JsonObject u : mStore.all("units")) {
                    if (num(u, "level") == level && parent.equals(str(u, "parent"))) {
                        a.add(param(str(u, "id"), str(u, "name"), str(u, "typex")));
                    }
                }
                return json(a);
            }
        }
        if ("citylist".equals(action)) {
            for (JsonObject c : mStore.all("cities")) {
                a.add(param(str(c, "cid"), str(c, "cityname"), ""));
            }
        } else if ("arealist".equals(action)) {
            JsonObject c = mStore.find("cities", "cid", r.q("cid"));
            if (c != null) {
                for (JsonElement e : c.getAsJsonArray("area")) {
                    a.add(param(str(e.getAsJsonObject(), "aid"), str(e.getAsJsonObject(), "areaname"), ""));
                }
            }
        } else {
            List<String> items = mStore.pickList(action);
            for (int i = 0; i < items.size(); i++) {
                a.add(param(String.valueOf(i + 1), items.get(i), ""));
            }
        }
        return json(a);
    }

    /**
     * Volunteer registration. The wizard sends the JSON Base64-encoded and reads status "1" and a
     * Base64 error; the other two forms send plain JSON and read a numeric status and error.
     */
    private Reply register(Req r) {
        if (!"reg".equals(r.q("action"))) {
            return notFound();
        }
        r.json();
        String problem = null;
        if (r.f("username").isEmpty() || r.f("password").isEmpty()) {
            problem = "请输入账号和密码";
        } else if (!r.f("idcardcode").isEmpty() && mStore.find("volunteers", "idcardcode", r.f("idcardcode")) != null) {
            problem = "该证件号已注册";
        } else if (mStore.find("volunteers", "username", r.f("username")) != null) {
            problem = "该账号已被使用";
        } else if (!r.f("mobile").isEmpty() && mStore.find("volunteers", "mobile", r.f("mobile")) != null) {
            problem = "该手机号已注册";
        }
        if (problem == null) {
            JsonObject v = new JsonObject();
            for (String f : new String[]{"username", "password", "idcardcode", "mobile", "email", "gender", "typex",
                    "spoliticalstatus", "nationals", "serviceweek", "serviceday", "serviceobject", "servicedistrict", "merit"}) {
                v.addProperty(f, r.f(f));
            }
            v.addProperty("realname", r.b("realname"));
            v.addProperty("birthcountry", r.b("birthcountry"));
            v.addProperty("idcardcountry", r.b("idcardcountry"));
            v.addProperty("c_id", r.f("city"));
            v.addProperty("a_id", r.f("area"));
            v.addProperty("z_id", r.f("zid"));
            v.addProperty("servicetype", names("servicetype", r.f("servicetype")));
            v.addProperty("integral", 0);
            v.addProperty("servicetime", 0);
            JsonArray photos = saveUploads("reg", r.json().get("photo"));
            v.addProperty("photo", photos.size() > 0 ? photos.get(0).getAsString() : "");
            v.addProperty("addtime", now());
            mStore.insert("volunteers", "id", v);
        }
        String text = problem == null ? "注册成功" : problem;
        if (r.encoded) {
            return modle(problem == null, b64(text));
        }
        JsonObject o = status(problem == null ? 1 : 0, "error", text);
        o.addProperty("message", text);
        return json(o);
    }

    // ------------------------------------------------------------------ /wmts/getlist.php: show civilization, complaints

    private Reply wmts(Req r) {
        String action = r.q("action");
        switch (action) {
            case "plxlist":
            case "xwmlist": {
                JsonArray a = new JsonArray();
                String type = action.substring(0, 3);
                for (JsonObject s : newestFirst(mStore.where("shows", "type", type), "tid")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tid", str(s, "tid"));
                    o.addProperty("title", b64(str(s, "title")));
                    o.addProperty("author", b64(str(s, "author")));
                    o.addProperty("dateline", str(s, "dateline"));
                    o.addProperty("qtype", type);
                    o.addProperty("rtype", "");
                    a.add(o);
                }
                return json(a);
            }
            case "viewts": {
                JsonArray a = new JsonArray();
                JsonObject s = mStore.find("shows", "tid", r.f("tid"));
                if (s != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tid", str(s, "tid"));
                    o.addProperty("title", b64(str(s, "title")));
                    o.addProperty("author", b64(str(s, "author")));
                    o.addProperty("text", b64(html(str(s, "text"))));
                    o.addProperty("addtime", str(s, "dateline"));
                    a.add(o);
                }
                return json(a);
            }
            case "arealist": {
                JsonArray a = new JsonArray();
                JsonObject c = mStore.find("cities", "cid", r.f("cid"));
                if (c != null) {
                    for (JsonElement e : c.getAsJsonArray("area")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("aid", str(e.getAsJsonObject(), "aid"));
                        o.addProperty("areaname", b64(str(e.getAsJsonObject(), "areaname")));
                        a.add(o);
                    }
                }
                return json(a);
            }
            case "sendts":
                return complaint(r);
            default:
                return notFound();
        }
    }

    /** A complaint (随手拍): Base64 texts, photos; kept for review ("待审核"). */
    private Reply complaint(Req r) {
        String problem = r.b("name").isEmpty() ? "请输入真实姓名" : r.f("tel").isEmpty() ? "请输入联系电话"
                : r.b("title").isEmpty() ? "请输入问题标题" : r.b("content").isEmpty() ? "请输入问题内容" : null;
        if (problem != null) {
            return modle(false, b64(problem));
        }
        JsonObject c = new JsonObject();
        for (String f : new String[]{"title", "content", "name", "address", "nickname"}) {
            c.addProperty(f, r.b(f));
        }
        for (String f : new String[]{"tel", "qq", "email", "zb", "questionType", "areaid", "xqid", "app"}) {
            c.addProperty(f, r.f(f));
        }
        c.add("images", saveUploads("ts", r.json().get("images")));
        c.addProperty("state", "待审核");
        c.addProperty("addtime", now());
        mStore.insert("complaints", "id", c);
        return modle(true, b64("提交成功"));
    }

    // ------------------------------------------------------------------ /v5/wmjx/gift: gift supermarket

    private Reply gifts(Req r, String rest) {
        if (rest.isEmpty() || rest.equals("/")) {
            JsonArray a = new JsonArray();
            for (JsonObject g : mStore.all("gifts")) {
                if (num(g, "release") == 1) {
                    JsonObject o = new JsonObject();
                    o.add("id", g.get("id"));
                    o.addProperty("title", str(g, "title"));
                    o.addProperty("face", img(str(g, "face")));
                    o.addProperty("price", num(g, "price"));
                    o.addProperty("inventory", num(g, "inventory"));
                    o.addProperty("sold", num(g, "sold"));
                    a.add(o);
                }
            }
            return json(a);
        }
        if (rest.equals("/exchange")) {
            return "POST".equals(r.method) ? exchange(r) : exchanges(r);
        }
        JsonObject g = mStore.find("gifts", "id", rest.substring(1));
        return g == null ? notFound() : json(out(g));
    }

    /** Exchanges a gift for points (ErrorBean with msg): lowers the stock and the user's points. */
    private Reply exchange(Req r) {
        JsonObject v = volunteer(r.f("user_id"));
        if (v == null) {
            return json(status(0, "msg", "请先登录"));
        }
        JsonObject g = mStore.find("gifts", "id", r.f("commodity_id"));
        if (g == null) {
            return json(status(0, "msg", "商品不存在"));
        }
        if (r.f("contact").isEmpty() || r.f("tel").isEmpty() || r.f("address").isEmpty()) {
            return json(status(0, "msg", "请填写收货信息"));
        }
        if (num(g, "inventory") - num(g, "sold") <= 0) {
            return json(status(0, "msg", "库存不足"));
        }
        int price = num(g, "price");
        if (num(v, "integral") < price) {
            return json(status(0, "msg", "积分不足"));
        }
        g.addProperty("sold", num(g, "sold") + 1);
        v.addProperty("integral", num(v, "integral") - price);
        JsonObject e = new JsonObject();
        e.addProperty("user_id", str(v, "id"));
        e.addProperty("commodity_id", num(g, "id"));
        e.addProperty("integral", price);
        e.addProperty("intime", System.currentTimeMillis() / 1000);
        for (String f : new String[]{"contact", "tel", "address", "remark"}) {
            e.addProperty(f, r.f(f));
        }
        mStore.insert("exchanges", "id", e);
        return json(status(1, "msg", "兑换成功"));
    }

    private Reply exchanges(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject e : newestFirst(mStore.where("exchanges", "user_id", r.q("user_id")), "id")) {
            JsonObject g = mStore.find("gifts", "id", str(e, "commodity_id"));
            JsonObject commodity = new JsonObject();
            commodity.addProperty("id", num(e, "commodity_id"));
            commodity.addProperty("title", g == null ? "" : str(g, "title"));
            commodity.addProperty("face", img(g == null ? "" : str(g, "face")));
            JsonObject o = new JsonObject();
            o.add("commodity", commodity);
            o.addProperty("intime", parseLong(str(e, "intime")));
            o.addProperty("integral", num(e, "integral"));
            a.add(o);
        }
        return json(a);
    }

    // ------------------------------------------------------------------ images and pages

    private Reply image(String name) {
        byte[] upload = mStore.upload(name);
        if (upload != null) {
            String lower = name.toLowerCase(Locale.ROOT);
            String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
            return new Reply(200, type, upload);
        }
        return new Reply(200, "image/png", png(name));
    }

    /** A 32x32 PNG of one light colour picked from the name (the placeholder of every picture). */
    static byte[] png(String name) {
        int h = name.hashCode();
        int red = 160 + (h & 0x5f);
        int green = 160 + ((h >> 8) & 0x5f);
        int blue = 160 + ((h >> 16) & 0x5f);
        int size = 32;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(red);
                        z.write(green);
                        z.write(blue);
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** The web pages the app opens in its WebViews; the two show forms post back to their page. */
    private Reply page(Req r, String path) {
        switch (path) {
            case "/wmts/wplx.php":
                return show(r, "plx", "我拍陋习");
            case "/wmts/wxwm.php":
                return show(r, "xwm", "我秀文明");
            case "/faq":
            case "/faq/":
                return html("常见问题", "<h3>如何签到？</h3><p>到达活动现场后扫描项目二维码签到，结束时再次扫码签退。</p>"
                        + "<h3>积分有什么用？</h3><p>积分可在礼遇超市兑换礼品。</p>");
            case "/lm/2017/m-zyfww/":
                return html("志愿服务网", "<p>江西省新时代文明实践志愿服务平台，欢迎加入志愿者队伍。</p>");
            case "/pm":
            case "/pm/":
                return ranking();
            default:
                return notFound();
        }
    }

    /** A show form (我秀文明 / 我拍陋习); a post stores its title and content in that list (xwmlist / plxlist). */
    private Reply show(Req r, String type, String title) {
        if ("POST".equals(r.method)) {
            Map<String, String> form = r.form();
            JsonObject s = new JsonObject();
            s.addProperty("type", type);
            s.addProperty("title", form.getOrDefault("title", ""));
            s.addProperty("author", "");
            s.addProperty("dateline", today());
            s.addProperty("text", form.getOrDefault("content", ""));
            mStore.insert("shows", "tid", s);
            return html(title, "<p>提交成功</p>");
        }
        return html(title, "<form method=\"post\"><p>标题 <input name=\"title\" required/></p>"
                + "<p>内容 <textarea name=\"content\" required></textarea></p>"
                + "<p><button type=\"submit\">提交</button></p></form>");
    }

    /** The rankings page: volunteers by service hours. */
    private Reply ranking() {
        List<JsonObject> list = new ArrayList<>(mStore.all("volunteers"));
        list.sort((a, b) -> Double.compare(hours(b), hours(a)));
        StringBuilder rows = new StringBuilder("<table><tr><th>排名</th><th>志愿者</th><th>服务时长（小时）</th></tr>");
        for (int i = 0; i < list.size(); i++) {
            rows.append("<tr><td>").append(i + 1).append("</td><td>").append(str(list.get(i), "realname"))
                    .append("</td><td>").append(hoursText(hours(list.get(i)))).append("</td></tr>");
        }
        return html("志愿者排名", rows.append("</table>").toString());
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Reply(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
