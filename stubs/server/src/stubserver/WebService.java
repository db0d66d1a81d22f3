/*
 * Loads a JSON data file once, turns "+N"/"-N" day offsets in its date, arrive and leave fields
 * into real dates, and then answers HTTP requests on the loopback address. A request to /ws/<tag>
 * is parsed into named parameters and uploaded files, whether they come from the query string, a
 * form body, a JSON body or a multipart body. It is then handed to the handler for that tag while
 * a lock on the service object is held, and that lock is also used when a copy of the data is
 * taken. Each handler reads and changes the in-memory JSON collections and returns an answer with
 * ErrorCode "0", or an error code that a failed user, park or admin lookup carries out through a
 * thrown Fail. Unknown tags get a 404 and runtime errors get a 500. Requests to /files/ are served
 * first from images uploaded during the run and then from the "files" folder next to the data
 * file.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Small stand-in for the app's own web service. A call with tag T is served at /ws/T; files at
 * /files/P (from the folder "files" next to the data file, plus images uploaded with PostEdit).
 * State is the JSON data file, read once at start and then changed in memory only.
 */
public class WebService {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter DMY_IN = DateTimeFormatter.ofPattern("d-M-uuuu");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter HM_SHORT = DateTimeFormatter.ofPattern("H:mm");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final HttpServer server;
    private final JsonObject db;
    private final Path filesDir;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private WebService(HttpServer server, JsonObject db, Path filesDir) {
        this.server = server;
        this.db = db;
        this.filesDir = filesDir;
    }

    /** Starts the service on 127.0.0.1; port 0 picks a free port. */
    public static WebService start(int port, Path dataFile) throws IOException {
        JsonObject db = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        resolveDates(db);
        HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Path parent = dataFile.toAbsolutePath().getParent();
        WebService ws = new WebService(hs, db, parent.resolve("files"));
        hs.createContext("/", ws::handle);
        hs.start();
        return ws;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** A copy of the current in-memory state (for tests that want to look behind a write). */
    public synchronized JsonObject data() { return db.deepCopy(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        WebService ws = start(port, data);
        System.err.println("[stub] web service on http://127.0.0.1:" + ws.port() + "/ws/<Tag>, data " + data);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Req {
        final String method;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Req(String method) { this.method = method; }
        /** The value, or "" when absent, sent without value, or the text "null". */
        String p(String k) {
            String v = params.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) { serveFile(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8)); return; }
            if (!path.startsWith("/ws/")) { send(ex, 404, error("ERR404", "unknown path " + path)); return; }
            String tag = path.substring(4).replaceAll("/+$", "");
            Req q = parse(ex);
            logRequest(q, tag);
            JsonObject answer;
            synchronized (this) {
                try { answer = answer(tag, q); } catch (Fail f) { answer = f.answer; }
            }
            if (answer == null) send(ex, 404, error("ERR404", "unknown tag " + tag));
            else send(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error("ERR500", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void logRequest(Req q, String tag) {
        StringBuilder sb = new StringBuilder("[stub] ").append(q.method).append(' ').append(tag);
        q.params.forEach((k, v) -> sb.append(' ').append(k).append('=').append(v == null ? "(null)" : v.replace('\n', ' ')));
        q.files.forEach((k, v) -> sb.append(' ').append(k).append("=<").append(v.length).append(" bytes>"));
        System.err.println(sb);
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req(ex.getRequestMethod());
        form(ex.getRequestURI().getRawQuery(), q.params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (body.length == 0) return q;
        if (ct.startsWith("multipart/form-data")) multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), q); // the boundary keeps its case
        else if (ct.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                q.params.put(en.getKey(), en.getValue().isJsonNull() ? null
                        : en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
        } else form(new String(body, StandardCharsets.UTF_8), q.params);
        return q;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? null : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Minimal multipart/form-data reader: text parts become params, parts with a filename become files. */
    private static void multipart(byte[] body, String contentType, Req q) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2); // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) q.files.put(name, data);
                else q.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] bytes = uploads.get(rel);
        Path f = filesDir.resolve(rel).normalize();
        if (bytes == null && f.startsWith(filesDir) && Files.isRegularFile(f)) bytes = Files.readAllBytes(f);
        System.err.println("[stub] " + ex.getRequestMethod() + " files/" + rel + (bytes == null ? " (not found)" : ""));
        if (bytes == null) { send(ex, 404, error("ERR404", "no file " + rel)); return; }
        String type = rel.endsWith(".png") ? "image/png" : rel.endsWith(".pdf") ? "application/pdf"
                : rel.endsWith(".jpg") || rel.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    // ------------------------------------------------------------------ dispatch

    private JsonObject answer(String tag, Req q) {
        switch (tag) {
            case "GetUpdate": return getUpdate(q);
            case "GetParcs": return getParcs(q);
            case "GetParcsNearby": return getParcsNearby(q);
            case "GetLicensedCompanies": return getLicensedCompanies(q);
            case "GetOpenOrders": return getOpenOrders(q);
            case "GetOpenDoor": return getOpenDoor(q);
            case "GetCheckInout": return getCheckInout(q);
            case "GetCompany": case "GetMyRent": return getCompany(q);
            case "GetMenu": return getMenu(q);                 // CompanyActivity, ListMenuSubItemsActivity
            case "PostInteraction": return postInteraction(q); // InteractionActivity
            case "GetAvailability": return getAvailability(q);
            case "GetMyCompanyList": case "GetCompanyList": return getMyCompanyList(q);
            case "GetSearch": return getSearch(q);
            case "GetTable": return getTable(q, false);
            case "GetTableChoose": return getTable(q, true);
            case "PostTable": return postTable(q);
            case "GetReactInformation": return getReactInformation(q);
            case "GetReactRent": return getReactRent(q);
            case "GetChangeDate": return getChangeDate(q);
            case "GetCategoryNewItem": return getCategoryNewItem(q);
            case "GetAddEvent": return getAddEvent(q, false);
            case "GetAddEventItem": return getAddEvent(q, true);
            case "PostEdit": return postEdit(q);
            case "GetAddCompany": return getAddCompany(q, false);
            case "GetAddCompanyItem": return getAddCompany(q, true);
            case "GetSendMessage": return getSendMessage(q);
            case "GetPossibleAdmin": return getPossibleAdmin(q);
            case "GetAddAdmin": return getAddAdmin(q);
            case "GetNotifications": return getNotifications(q, false);
            case "GetNotificationChange": return getNotifications(q, true);
            case "GetLog": return getLog(q);                 // UserFunctions.AttemptLog
            case "GetNewMessages": return getNewMessages(q); // UserFunctions.AttemptNewMessages
            case "GetMessages": return getMessages(q);       // ListMessageActivity
            case "GetMessageTemplates": return getMessageTemplates(q); // MessageChooseTemplateActivity
            case "GetChat": return getChat(q, false);        // ListChatActivity
            case "GetAddChat": return getChat(q, true);      // ListChatActivity
            case "GetReseller": return getReseller(q);       // ResellerActivity
            case "GetAddComplaint": return getAddComplaint(q); // AddComplaintActivity
            case "GetPhotos": return getPhotos(q);           // Slider2Activity
            case "GetAddSaldo": return getAddSaldo(q);       // AddSaldoActivity
            case "GetSaldoConfirm": return getSaldoConfirm(q); // ListSaldoConfirmActivity, ListSaldoSilverConfirmActivity
            case "PostSaldoConfirm": return postSaldoConfirm(q);
            case "GetSaldoSilver": return getSaldoSilver(q); // ListSaldoSilverActivity
            case "GetSaldoAll": return getSaldoAll(q);       // ListSaldoAllActivity
            case "GetTableConfirm": return getTableConfirm(q); // ListTableConfirmActivity
            case "PostTableConfirm": return postTableConfirm(q);
            case "GetCustomers": return getCustomers(q);     // NewOrderActivity
            case "GetProducts": return getProducts(q);       // NewOrderActivity
            case "PostOrder": return postOrder(q);           // NewOrderActivity
            case "GetRevenueOrders": return getRevenueOrders(q); // RevenueOrdersActivity
            case "GetInvoices": return getInvoices(q);       // InvoicesActivity
            case "GetTableOrder": return getTableOrder(q);   // ListTableOrderActivity
            default: return null;
        }
    }

    // ------------------------------------------------------------------ complaints, photos, credit, orders, invoices

    /** GetAddComplaint: a complaint of the user (`text`, `name`); an empty text is refused. */
    private JsonObject getAddComplaint(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("username"));
        if (q.p("text").isEmpty()) return fail(r, "ERR106", "no complaint text");
        JsonObject c = new JsonObject();
        c.addProperty("Id", nextId(coll("complaints"), "Id", 0));
        c.addProperty("_user", s(user, "id"));
        c.addProperty("_park", s(user, "parc"));
        c.addProperty("Name", q.p("name"));
        c.addProperty("Text", q.p("text"));
        c.addProperty("date", LocalDate.now().format(DMY));
        coll("complaints").add(c);
        r.addProperty("ComplaintId", s(c, "Id"));
        return r;
    }

    /** GetPhotos: the photos of album category `picascat` of the user's park. */
    private JsonObject getPhotos(Req q) {
        JsonObject r = ok();
        r.add("Photos", new JsonArray());
        JsonObject user = user(r, q.p("username"));
        JsonObject park = park(s(user, "parc"));
        if (park == null || category(park, q.p("picascat")) == null) return fail(r, "ERR102", "unknown category " + q.p("picascat"));
        for (JsonObject p : all("photos", p -> s(p, "_cat").equals(q.p("picascat")))) {
            JsonObject o = pub(p);
            o.addProperty("Selected", false);
            r.getAsJsonArray("Photos").add(o);
        }
        return r;
    }

    /** GetAddSaldo: a top-up of `amount` (with `perc` %) for the user, recorded unconfirmed. */
    private JsonObject getAddSaldo(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("username"));
        Double amount = num(q.p("amount")), perc = q.p("perc").isEmpty() ? Double.valueOf(0) : num(q.p("perc"));
        if (amount == null || amount <= 0 || perc == null) return fail(r, "ERR106", "invalid amount or percentage");
        LocalDate d = q.p("date").isEmpty() ? LocalDate.now() : date(q.p("date"));
        if (d == null) return fail(r, "ERR106", "invalid date");
        JsonObject o = new JsonObject();
        o.addProperty("Id", nextId(coll("saldo"), "Id", 6500));
        o.addProperty("_user", s(user, "id"));
        o.addProperty("_type", "saldo");
        o.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
        o.addProperty("perc", q.p("perc").isEmpty() ? "0" : q.p("perc"));
        o.addProperty("date", d.format(DMY));
        o.addProperty("time", LocalTime.now().format(HM));
        o.addProperty("bon", q.p("bon"));
        o.addProperty("_confirmed", false);
        coll("saldo").add(o);
        r.addProperty("SaldoId", s(o, "Id"));
        return r;
    }

    private static JsonObject saldoRow(JsonObject o) {
        JsonObject c = pub(o);
        Double a = num(s(o, "amount")), p = num(s(o, "perc"));
        c.addProperty("silveramount", String.format(Locale.ROOT, "%.2f", a == null || p == null ? 0 : a * p / 100));
        c.addProperty("foto", "");
        c.addProperty("history", arr(o, "_history").toString()); // JSON text, as the adapters parse it
        c.addProperty("selected", "false");
        return c;
    }

    /** GetSaldoConfirm: the user's unconfirmed rows, `type` 1 credit, 2 silver credit. */
    private JsonObject getSaldoConfirm(Req q) {
        JsonObject r = ok();
        r.add("SaldoList", new JsonArray());
        JsonObject user = user(r, q.p("username"));
        if (!List.of("1", "2").contains(q.p("type"))) return fail(r, "ERR106", "type must be 1 or 2");
        String type = q.p("type").equals("1") ? "saldo" : "silver";
        for (JsonObject o : all("saldo", o -> s(o, "_user").equals(s(user, "id")) && s(o, "_type").equals(type) && !b(o, "_confirmed")))
            r.getAsJsonArray("SaldoList").add(saldoRow(o));
        return r;
    }

    /** PostSaldoConfirm: confirms the user's row `id`. */
    private JsonObject postSaldoConfirm(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("username"));
        JsonObject o = first("saldo", x -> s(x, "Id").equals(q.p("id")) && s(x, "_user").equals(s(user, "id")) && !b(x, "_confirmed"));
        if (o == null) return fail(r, "ERR102", "unknown or confirmed row " + q.p("id"));
        o.addProperty("_confirmed", true);
        arr(o, "_history").add(LocalDate.now().format(DMY) + "#" + LocalTime.now().format(HM));
        return r;
    }

    /** GetSaldoSilver: the user's confirmed silver credit, its total as `Amount` and its rows. */
    private JsonObject getSaldoSilver(Req q) {
        JsonObject r = ok();
        r.add("SilverList", new JsonArray());
        r.addProperty("Amount", "0.00");
        JsonObject user = user(r, q.p("username"));
        double total = 0;
        for (JsonObject o : all("saldo", o -> s(o, "_user").equals(s(user, "id")) && s(o, "_type").equals("silver") && b(o, "_confirmed"))) {
            Double a = num(s(o, "amount"));
            total += a == null ? 0 : a;
            JsonObject c = new JsonObject();
            c.addProperty("Title", (s(o, "date") + " " + s(o, "time")).trim());
            c.addProperty("Amount", s(o, "amount"));
            r.getAsJsonArray("SilverList").add(c);
        }
        r.addProperty("Amount", String.format(Locale.ROOT, "%.2f", total));
        return r;
    }

    /** GetSaldoAll: every credit row of the user, with the silver credit its percentage gives. */
    private JsonObject getSaldoAll(Req q) {
        JsonObject r = ok();
        r.add("SaldoList", new JsonArray());
        JsonObject user = user(r, q.p("username"));
        for (JsonObject o : all("saldo", o -> s(o, "_user").equals(s(user, "id")) && s(o, "_type").equals("saldo")))
            r.getAsJsonArray("SaldoList").add(saldoRow(o));
        return r;
    }

    /** GetTableConfirm: table bookings from today (a guest's own, all for an admin); `reserve` 0 open, 1 confirmed. */
    private JsonObject getTableConfirm(Req q) {
        JsonObject r = ok();
        r.add("TableList", new JsonArray());
        JsonObject user = user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        boolean admin = isAdminOf(user, park);
        for (JsonObject t : all("tables", t -> s(t, "_park").equals(parkId(park)) && date(s(t, "date")) != null && !date(s(t, "date")).isBefore(LocalDate.now()))) {
            List<JsonObject> persons = objs(arr(t, "persons"));
            int free = 0;
            for (JsonObject e : objs(arr(t, "list"))) if (!s(e, "Free").equals("False")) free++;
            for (int i = 0; i < persons.size(); i++) {
                JsonObject p = persons.get(i);
                if (!admin && !s(p, "name").equals(s(user, "name"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", s(t, "id") + "-" + i);
                o.addProperty("num", s(p, "num"));
                o.addProperty("date", s(t, "date"));
                o.addProperty("time", s(t, "time"));
                o.addProperty("reserve", b(p, "confirm") ? "1" : "0");
                o.addProperty("free", String.valueOf(Math.max(0, free - persons.size())));
                r.getAsJsonArray("TableList").add(o);
            }
        }
        return r;
    }

    /** PostTableConfirm (admin): confirms booking `id` ("<table id>-<n>"). */
    private JsonObject postTableConfirm(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        admin(r, user, park);
        String[] id = q.p("id").split("-");
        JsonObject t = id.length != 2 ? null : first("tables", x -> s(x, "id").equals(id[0]) && s(x, "_park").equals(parkId(park)));
        int n = id.length == 2 && id[1].matches("\\d+") ? Integer.parseInt(id[1]) : -1;
        if (t == null || n < 0 || n >= arr(t, "persons").size()) return fail(r, "ERR102", "unknown booking " + q.p("id"));
        arr(t, "persons").get(n).getAsJsonObject().addProperty("confirm", "true");
        return r;
    }

    /** GetTableOrder: the tables (`_tables`) of restaurant `companyid`; a table with open orders of today is occupied. */
    private JsonObject getTableOrder(Req q) {
        JsonObject r = ok();
        r.add("Tables", new JsonArray());
        user(r, q.p("username"));
        JsonObject it = item(q.p("companyid"));
        if (it == null || !it.has("_tables")) return fail(r, "ERR102", "unknown restaurant " + q.p("companyid"));
        for (JsonElement nr : arr(it, "_tables")) {
            double total = 0;
            boolean open = false;
            for (JsonObject o : all("orders", o -> s(o, "_park").equals(s(it, "_park")) && s(o, "Table").equals(nr.getAsString())
                    && s(o, "Status").equals("open") && LocalDate.now().equals(date(s(o, "date"))))) {
                open = true;
                total += num(s(o, "Total")) == null ? 0 : num(s(o, "Total"));
            }
            JsonObject t = new JsonObject();
            t.addProperty("Nr", nr.getAsString() + (open ? "\n" + String.format(Locale.ROOT, "%.2f", total) : ""));
            t.addProperty("Price", open ? String.format(Locale.ROOT, "%.2f", total) : "");
            t.addProperty("Confirmed", open);
            t.addProperty("Changed", false);
            t.addProperty("Closed", false);
            t.addProperty("Selected", false);
            r.getAsJsonArray("Tables").add(t);
        }
        return r;
    }

    /** GetCustomers: users of the park whose name/phone/email/zip contain each of those sent. */
    private JsonObject getCustomers(Req q) {
        JsonObject r = ok();
        r.add("Customers", new JsonArray());
        user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        for (JsonObject u : all("users", u -> s(u, "parc").equals(parkId(park)))) {
            boolean match = true;
            for (String k : new String[]{"name", "phone", "email", "zip"})
                if (!q.p(k).isEmpty() && !s(u, k).toLowerCase(Locale.ROOT).contains(q.p(k).toLowerCase(Locale.ROOT))) match = false;
            if (!match) continue;
            JsonObject c = new JsonObject();
            c.addProperty("Id", s(u, "id"));
            for (String k : new String[]{"name", "company", "zip", "city", "phone", "email"}) c.addProperty(k, s(u, k));
            r.getAsJsonArray("Customers").add(c);
        }
        return r;
    }

    /** GetProducts: the park's products (rows with Category "true" are headings). */
    private JsonObject getProducts(Req q) {
        JsonObject r = ok();
        r.add("Products", new JsonArray());
        user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        for (JsonObject p : all("products", p -> s(p, "_park").equals(parkId(park)))) r.getAsJsonArray("Products").add(pub(p));
        return r;
    }

    /** PostOrder (admin): a new open order of today for customer `customerid` with the products in `products` (ids, comma-separated). */
    private JsonObject postOrder(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        admin(r, user, park);
        JsonObject customer = user(q.p("customerid"));
        if (customer == null) return fail(r, "ERR102", "unknown customer " + q.p("customerid"));
        if (q.p("products").isEmpty()) return fail(r, "ERR106", "no products");
        JsonArray items = new JsonArray();
        double total = 0;
        for (String id : q.p("products").split(",")) {
            JsonObject p = first("products", x -> s(x, "Id").equals(id.trim()) && s(x, "_park").equals(parkId(park)) && !b(x, "Category"));
            if (p == null) return fail(r, "ERR102", "unknown product " + id);
            JsonObject it = new JsonObject();
            it.addProperty("Num", "1");
            it.addProperty("Desc", s(p, "Title"));
            it.addProperty("Price", s(p, "Price"));
            items.add(it);
            Double pr = num(s(p, "Price"));
            total += pr == null ? 0 : pr;
        }
        JsonObject o = addOrder(parkId(park), s(customer, "name"), "", q.p("type").isEmpty() ? "1" : q.p("type"), LocalDate.now(), LocalTime.now().format(HM), items, total);
        r.addProperty("OrderId", s(o, "Id"));
        return r;
    }

    /** A new open order of park `park` in `orders` (PostOrder, and PostInteraction with a menu card's order). */
    private JsonObject addOrder(String park, String name, String table, String type, LocalDate d, String time, JsonArray items, double total) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", nextId(coll("orders"), "Id", 6000));
        o.addProperty("_park", park);
        o.addProperty("Nr", String.valueOf(100 + coll("orders").size() + 1));
        o.addProperty("date", d.format(DMY));
        o.addProperty("Time", time);
        o.addProperty("Table", table);
        o.addProperty("Name", name);
        o.addProperty("Type", type);
        o.addProperty("Status", "open");
        o.addProperty("Total", String.format(Locale.ROOT, "%.2f", total));
        o.add("Items", items);
        coll("orders").add(o);
        return o;
    }

    /** GetRevenueOrders: per day of `datefrom`..`dateto`, the park's orders, products and totals. */
    private JsonObject getRevenueOrders(Req q) {
        JsonObject r = ok();
        r.add("RevenueList", new JsonArray());
        r.addProperty("Total", "0.00");
        user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        LocalDate from = date(q.p("datefrom")), to = date(q.p("dateto"));
        if (from == null || to == null || to.isBefore(from)) return fail(r, "ERR106", "invalid dates");
        Map<LocalDate, double[]> days = new java.util.TreeMap<>();
        for (JsonObject o : all("orders", o -> s(o, "_park").equals(parkId(park)))) {
            LocalDate d = date(s(o, "date"));
            if (d == null || d.isBefore(from) || d.isAfter(to)) continue;
            double[] v = days.computeIfAbsent(d, k -> new double[3]);
            v[0]++;
            for (JsonObject it : objs(arr(o, "Items"))) { Double n = num(s(it, "Num")); v[1] += n == null ? 0 : n; }
            Double t = num(s(o, "Total"));
            v[2] += t == null ? 0 : t;
        }
        double all = 0;
        for (Map.Entry<LocalDate, double[]> e : days.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("datestr", e.getKey().format(DMY));
            c.addProperty("orders", String.valueOf((int) e.getValue()[0]));
            c.addProperty("products", String.valueOf((int) e.getValue()[1]));
            c.addProperty("total", String.format(Locale.ROOT, "%.2f", e.getValue()[2]));
            r.getAsJsonArray("RevenueList").add(c);
            all += e.getValue()[2];
        }
        r.addProperty("Total", String.format(Locale.ROOT, "%.2f", all));
        return r;
    }

    /** GetInvoices: the park's invoices of `type` (0 open, 1..3 as the tiles) dated `datefrom`..`dateto`. */
    private JsonObject getInvoices(Req q) {
        JsonObject r = ok();
        r.add("Invoices", new JsonArray());
        user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        LocalDate from = date(q.p("datefrom")), to = date(q.p("dateto"));
        if (from == null || to == null || to.isBefore(from)) return fail(r, "ERR106", "invalid dates");
        for (JsonObject o : all("invoices", o -> s(o, "_park").equals(parkId(park)) && s(o, "_type").equals(q.p("type")))) {
            LocalDate d = date(s(o, "date"));
            if (d != null && !d.isBefore(from) && !d.isAfter(to)) r.getAsJsonArray("Invoices").add(pub(o));
        }
        return r;
    }

    // ------------------------------------------------------------------ small helpers

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("ErrorCode", "0");
        r.addProperty("ErrorMessage", "");
        return r;
    }

    private static JsonObject error(String code, String msg) { return fail(new JsonObject(), code, msg); }

    /** Marks r as failed; r keeps the keys the screen reads before it looks at ErrorCode. */
    private static JsonObject fail(JsonObject r, String code, String msg) {
        r.addProperty("ErrorCode", code);
        r.addProperty("ErrorMessage", msg);
        return r;
    }

    private JsonArray coll(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : objs(coll(name))) if (f.test(o)) l.add(o);
        return l;
    }

    private JsonObject first(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = all(name, f);
        return l.isEmpty() ? null : l.get(0);
    }

    private static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    /** Copy without the internal keys (those starting with "_"). */
    private static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    private static void defaults(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            if (o.has(k)) continue;
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, ((JsonElement) v).deepCopy());
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, String.valueOf(v));
        }
    }

    private static String nextId(JsonArray a, String key, int floor) {
        int max = floor;
        for (JsonObject o : objs(a)) try { max = Math.max(max, Integer.parseInt(s(o, key))); } catch (NumberFormatException ignored) { }
        return String.valueOf(max + 1);
    }

    /** Dates in the data file may be "+N"/"-N" days from today; they are fixed at start. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) resolveDates(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().matches("[+-]\\d+")
                    && (en.getKey().equals("date") || en.getKey().equals("arrive") || en.getKey().equals("leave")))
                en.setValue(new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(v.getAsString().replace("+", ""))).format(DMY)));
            else resolveDates(v);
        }
    }

    private static LocalDate date(String v) {
        try { return LocalDate.parse(v.trim(), DMY_IN); } catch (RuntimeException e) { return null; }
    }

    private static LocalTime time(String v) {
        try { return LocalTime.parse(v.trim(), HM_SHORT); } catch (RuntimeException e) { return null; }
    }

    /** "d-M-yyyy H:mm" (or a date alone, at 00:00). */
    private static LocalDateTime dateTime(String v) {
        String[] p = v.trim().split("\\s+");
        LocalDate d = date(p[0]);
        LocalTime t = p.length > 1 ? time(p[1]) : LocalTime.MIDNIGHT;
        return d == null || t == null ? null : d.atTime(t);
    }

    private static Double num(String v) {
        try { return Double.parseDouble(v.trim().replace(',', '.')); } catch (RuntimeException e) { return null; }
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Distance text from the caller's location (params lati/longi) to the park, "" without a location. */
    private static String distance(Req q, JsonObject park) {
        Double la = num(q.p("lati")), lo = num(q.p("longi"));
        if (la == null || lo == null || park == null || !park.has("lat")) return "";
        return String.format(Locale.ROOT, "%.1f", km(la, lo, park.get("lat").getAsDouble(), park.get("lon").getAsDouble()));
    }

    // ------------------------------------------------------------------ lookups

    /** Stops a request: handle() sends the answer, which holds the error. */
    private static final class Fail extends RuntimeException {
        final JsonObject answer;
        Fail(JsonObject answer) { super(null, null, false, false); this.answer = answer; }
    }

    /** The user of `v`, or the request stops with ERR101 in its answer r. */
    private JsonObject user(JsonObject r, String v) {
        JsonObject user = user(v);
        if (user == null) throw new Fail(fail(r, "ERR101", "unknown user"));
        return user;
    }

    /** The park `id`, or the request stops with ERR103 in its answer r. */
    private JsonObject park(JsonObject r, String id) {
        JsonObject park = park(id);
        if (park == null) throw new Fail(fail(r, "ERR103", "unknown park"));
        return park;
    }

    /** The request stops with ERR601 in its answer r unless the user is an admin of the park. */
    private void admin(JsonObject r, JsonObject user, JsonObject park) {
        if (!isAdminOf(user, park)) throw new Fail(fail(r, "ERR601", "not an admin of this park"));
    }

    private JsonObject park(String idOrCode) {
        if (idOrCode.isEmpty()) return null;
        return first("parks", p -> s(p.getAsJsonObject("parc"), "Id").equals(idOrCode) || s(p, "code").equals(idOrCode));
    }

    private static String parkId(JsonObject park) { return s(park.getAsJsonObject("parc"), "Id"); }

    private JsonObject parkByArea(String area) {
        return first("parks", p -> s(p.getAsJsonObject("parc"), "AreaId").equals(area));
    }

    /** A user by id, username or e-mail (the app sends one or the other depending on the screen). */
    private JsonObject user(String v) {
        if (v.isEmpty()) return null;
        return first("users", u -> s(u, "id").equals(v) || s(u, "username").equalsIgnoreCase(v) || s(u, "email").equalsIgnoreCase(v));
    }

    private JsonObject item(String id) { return id.isEmpty() ? null : first("items", i -> s(i, "Id").equals(id)); }

    private boolean isAdminOf(JsonObject user, JsonObject park) {
        if (!b(user, "isAdmin")) return false;
        String pid = parkId(park);
        for (JsonElement c : arr(user, "adminCompanies")) {
            JsonObject it = item(c.getAsString());
            if (c.getAsString().equals(pid) || (it != null && s(it, "_park").equals(pid))) return true;
        }
        return false;
    }

    private static String langKey(String lang) {
        switch (lang.toLowerCase(Locale.ROOT)) {
            case "nl": return "Nl";
            case "de": case "du": return "Du";
            case "fr": return "Fr";
            case "es": case "sp": return "Sp";
            default: return "En";
        }
    }

    private JsonObject category(JsonObject park, String id) {
        for (String k : new String[]{"subCategories", "categories"})
            for (JsonObject c : objs(park.getAsJsonArray(k))) if (s(c, "Id").equals(id)) return c;
        return null;
    }

    // ------------------------------------------------------------------ park registration and data

    /** GetUpdate: registration / re-registration with a park (by park code or park id) and full sync. */
    private JsonObject getUpdate(Req q) {
        JsonObject r = ok();
        JsonObject park = park(q.p("company"));
        List<JsonObject> zipParks = new ArrayList<>();
        if (q.p("company").isEmpty() && !q.p("filter").isEmpty()) {
            zipParks = all("parks", p -> List.of(s(p, "zip").split(",")).contains(q.p("filter")));
            if (!zipParks.isEmpty()) park = zipParks.get(0);
        }
        if (q.p("username").isEmpty()) return fail(r, "ERR101", "no user name sent");
        if (park == null) return fail(r, "ERR103", "unknown park code " + q.p("company") + q.p("filter"));
        LocalDate start = q.p("datestart").isEmpty() ? null : date(q.p("datestart"));
        LocalDate end = q.p("dateend").isEmpty() ? null : date(q.p("dateend"));
        if ((!q.p("datestart").isEmpty() && start == null) || (!q.p("dateend").isEmpty() && end == null)
                || (start != null && end != null && end.isBefore(start)))
            return fail(r, "ERR106", "invalid stay dates");

        JsonObject user = user(q.p("username"));
        if (user == null) { // registration of a new user
            user = new JsonObject();
            user.addProperty("id", nextId(coll("users"), "id", 500));
            user.addProperty("username", q.p("username"));
            defaults(user, "isAdmin", false, "adminActive", false, "adminCompanies", new JsonArray(), "sendMessage", false,
                    "abroad", false, "checkedIn", true, "doorOpens", 0, "notifications", new JsonObject(), "phone", "",
                    "arrive", "", "leave", "");
            coll("users").add(user);
        }
        if (!q.p("email").isEmpty() && q.p("email").contains("@")) user.addProperty("email", q.p("email"));
        for (String k : new String[]{"name", "gender", "lang"}) if (!q.p(k).isEmpty()) user.addProperty(k, q.p(k));
        defaults(user, "email", q.p("username"), "name", "", "gender", "", "lang", "en");
        user.addProperty("parc", parkId(park));
        if (start != null) user.addProperty("arrive", start.format(DMY));
        if (end != null) user.addProperty("leave", end.format(DMY));
        boolean admin = isAdminOf(user, park);
        user.addProperty("adminActive", admin && q.p("admin").equalsIgnoreCase("true"));
        if (!q.p("deviceid").isEmpty()) {
            JsonObject dev = first("devices", d -> s(d, "deviceid").equals(q.p("deviceid")));
            if (dev == null) { dev = new JsonObject(); dev.addProperty("deviceid", q.p("deviceid")); coll("devices").add(dev); }
            dev.addProperty("user", s(user, "id"));
            for (String k : new String[]{"os", "appversion", "pushid", "lati", "longi"}) dev.addProperty(k, q.p(k));
        }

        JsonObject parc = park.getAsJsonObject("parc").deepCopy();
        r.add("Parc", parc);
        r.addProperty("UserId", s(user, "id"));
        r.addProperty("SendMessage", String.valueOf(b(user, "sendMessage")));
        r.addProperty("IsAdmin", String.valueOf(admin));
        r.addProperty("AdminActief", String.valueOf(b(user, "adminActive")));
        r.addProperty("Abroad", String.valueOf(b(user, "abroad")));
        r.addProperty("Leave", s(user, "leave"));
        r.addProperty("Gender", s(user, "gender"));
        r.addProperty("Phone", s(user, "phone"));
        JsonObject app = park.getAsJsonObject("app");
        r.addProperty("Update", String.valueOf(older(q.p("appversion"), s(app, "latest"))));
        r.addProperty("RequiredUpdate", String.valueOf(older(q.p("appversion"), s(app, "minimum"))));
        r.add("Categories", categories(park, "categories"));
        r.add("SubCategories", categories(park, "subCategories"));
        for (Map.Entry<String, JsonElement> e : park.getAsJsonObject("settings").entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
        JsonObject sp = selectParcs(park, q, zipParks.isEmpty() ? all("parks", p -> true) : zipParks);
        if (zipParks.size() > 1) r.addProperty("SelectParc", "true");
        r.addProperty("SelectParcs", sp.toString()); // text: the app stores it and parses it later
        JsonObject style = park.getAsJsonObject("style");
        for (Map.Entry<String, JsonElement> e : style.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
        r.add("Style", style.deepCopy());
        if (b(user, "sendMessage")) { // the notification types the user may send messages as
            JsonArray own = new JsonArray();
            String pid = parkId(park);
            for (JsonObject o : all("notificationOptions", o -> s(o, "_park").equals(pid)))
                { JsonObject t = new JsonObject(); t.addProperty("Id", s(o, "Id")); t.addProperty("Title", s(o, "Title")); own.add(t); }
            r.addProperty("notificationowntype", own.toString());
        }
        return r;
    }

    private static boolean older(String have, String want) {
        if (have.isEmpty() || want.isEmpty()) return false;
        String[] a = have.split("\\D+"), w = want.split("\\D+");
        for (int i = 0; i < Math.max(a.length, w.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0, y = i < w.length && !w[i].isEmpty() ? Integer.parseInt(w[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** Categories with every key the app reads; Number/First/SubCatNum follow the current items. */
    private JsonArray categories(JsonObject park, String key) {
        JsonArray out = new JsonArray();
        String pid = parkId(park);
        JsonArray subs = park.getAsJsonArray("subCategories");
        for (JsonObject seed : objs(park.getAsJsonArray(key))) {
            JsonObject c = pub(seed);
            String id = s(c, "Id"), en = s(c, "En");
            defaults(c, "Nl", en, "Du", en, "Fr", en, "Sp", en, "SubNl", "", "SubEn", "", "SubDu", "", "SubFr", "", "SubSp", "",
                    "Parent", "0", "Pos", "0", "Number", "0", "File", "tile_icon.png", "File1", "tile_icon.png", "File2", "tile_icon.png",
                    "File3", "tile_icon.png", "File4", "tile_icon.png", "Children", "false", "First", "0", "Reserve", "false",
                    "Type", "0", "FileTop", "0", "FileLeft", "0", "FileWidth", "0", "FileScale", "0", "ListType", "0");
            List<JsonObject> its = all("items", i -> s(i, "_park").equals(pid) && s(i, "_cat").equals(id) && s(i, "_parent").isEmpty());
            if (!its.isEmpty()) { c.addProperty("Number", String.valueOf(its.size())); c.addProperty("First", s(its.get(0), "Id")); }
            int n = 0;
            for (JsonObject sc : objs(subs)) if (s(sc, "Parent").equals(id)) n++;
            c.addProperty("SubCatNum", String.valueOf(n));
            out.add(c);
        }
        return out;
    }

    /** The park chooser data: layout of the park plus its list of parks (putSelectParc keys). */
    private JsonObject selectParcs(JsonObject park, Req q, List<JsonObject> parks) {
        JsonObject sp = park.getAsJsonObject("selectParcs").deepCopy();
        JsonArray list = new JsonArray();
        parks.sort(Comparator.comparing(p -> distance(q, p).isEmpty() ? 0 : Double.parseDouble(distance(q, p))));
        for (JsonObject p : parks) {
            JsonObject it = p.has("selectItem") ? p.getAsJsonObject("selectItem").deepCopy() : new JsonObject();
            it.addProperty("Companyid", parkId(p));
            it.addProperty("Filter", s(p, "zip"));
            it.addProperty("Distance", distance(q, p));
            defaults(it, "Text", s(p.getAsJsonObject("parc"), "NameCompany"), "Image", "", "Type", "0", "Kitchen", "", "Discount", "0",
                    "Desc", "", "MinOrder", "0", "Open", "", "Saldo", "", "Customer", "false", "ShowYesNo", "false");
            list.add(it);
        }
        sp.add("Parcs", list);
        sp.addProperty("Zip", parks.isEmpty() ? "" : s(parks.get(0), "zip"));
        return sp;
    }

    private JsonObject getParcs(Req q) {
        JsonObject r = ok();
        JsonArray parcs = new JsonArray();
        for (JsonObject p : all("parks", x -> true)) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", parkId(p));
            o.addProperty("Name", s(p.getAsJsonObject("parc"), "NameCompany"));
            o.addProperty("City", s(p.getAsJsonObject("parc"), "CityCompany"));
            o.addProperty("SearchCode", s(p.getAsJsonObject("settings"), "SearchCode"));
            parcs.add(o);
        }
        r.add("Parcs", parcs);
        r.add("Countries", coll("countries").deepCopy());
        return r;
    }

    private JsonObject getParcsNearby(Req q) {
        JsonObject r = ok();
        user(r, q.p("username"));
        if (num(q.p("lati")) == null || num(q.p("longi")) == null) return fail(r, "ERRAPP102", "no location sent");
        List<JsonObject> parks = all("parks", x -> true);
        JsonObject sp = selectParcs(parks.get(0), q, parks);
        r.add("SelectParcs", sp);
        return r;
    }

    private JsonObject getLicensedCompanies(Req q) {
        JsonObject r = ok();
        JsonObject park = park(r, q.p("parcid"));
        r.add("Parcs", arr(park, "licensed").deepCopy());
        return r;
    }

    // ------------------------------------------------------------------ kitchen, door, check-out

    private JsonObject getOpenOrders(Req q) {
        JsonObject r = ok();
        r.add("OpenOrders", new JsonArray());
        r.addProperty("Revenue", 0);
        user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        LocalDate from = date(q.p("datefrom")), to = date(q.p("dateto"));
        if (from == null) from = LocalDate.now();
        if (to == null) to = from;
        double revenue = 0;
        for (JsonObject o : all("orders", o -> s(o, "_park").equals(parkId(park)))) {
            LocalDate d = date(s(o, "date"));
            if (d == null || d.isBefore(from) || d.isAfter(to)) continue;
            Double t = num(s(o, "Total"));
            revenue += t == null ? 0 : t;
            if (!s(o, "Status").equals("open") || (!q.p("type").isEmpty() && !s(o, "Type").equals(q.p("type")))) continue;
            JsonObject p = pub(o);
            p.addProperty("Date", s(o, "date"));
            r.getAsJsonArray("OpenOrders").add(p);
        }
        r.addProperty("Revenue", (int) Math.round(revenue));
        return r;
    }

    private JsonObject getOpenDoor(Req q) {
        JsonObject r = ok();
        r.addProperty("DoorKey", "");
        r.addProperty("DoorNr", "");
        r.addProperty("SpecialArea", "");
        JsonObject user = user(q.p("username"));
        if (user == null) user = user(q.p("email"));
        if (user == null) return fail(r, "ERR101", "unknown user");
        JsonObject door = user.has("door") && user.get("door").isJsonObject() ? user.getAsJsonObject("door") : null;
        if (door == null || !b(user, "checkedIn")) {
            r.addProperty("ErrorMessage", door == null ? "no door for this user" : "user is checked out");
            return r; // "0" with an empty key: the app shows its "no door" message
        }
        for (String k : new String[]{"DoorKey", "DoorNr", "SpecialArea"}) r.addProperty(k, s(door, k));
        int opens = user.has("doorOpens") ? user.get("doorOpens").getAsInt() + 1 : 1;
        user.addProperty("doorOpens", opens);
        JsonObject log = new JsonObject();
        log.addProperty("user", s(user, "id"));
        log.addProperty("door", s(door, "DoorNr"));
        log.addProperty("time", LocalDateTime.now().format(ISO));
        coll("doorLog").add(log);
        r.addProperty("Opened", opens);
        return r;
    }

    private JsonObject getCheckInout(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("username"));
        String c = q.p("checkin").toLowerCase(Locale.ROOT);
        if (!c.equals("true") && !c.equals("false")) return fail(r, "ERR106", "checkin must be true or false");
        user.addProperty("checkedIn", c.equals("true"));
        r.addProperty("CheckedIn", c);
        return r;
    }

    // ------------------------------------------------------------------ item detail and lists

    private JsonObject getCompany(Req q) {
        JsonObject r = ok();
        user(r, q.p("username"));
        JsonObject it = item(q.p("id")) != null ? item(q.p("id")) : parkItem(q.p("id"));
        if (it == null) return fail(r, "ERR102", "unknown item " + q.p("id"));
        JsonObject park = park(s(it, "_park"));
        r.add("Company", company(it, ""));
        JsonArray subs = new JsonArray();
        for (JsonObject c : all("items", c -> s(c, "_parent").equals(s(it, "Id")))) subs.add(company(c, s(it, "Title")));
        r.add("CompanySubList", subs);
        r.addProperty("MenuStyle", it.has("_menuStyle") ? it.get("_menuStyle").getAsInt() : 0);
        r.addProperty("FlyButtonImageOpenItem", "tile_icon.png");
        r.addProperty("OnlyPicture", false);
        r.addProperty("StretchPicture", false);
        if (park != null) for (Map.Entry<String, JsonElement> e : park.getAsJsonObject("style").entrySet())
            if (e.getKey().startsWith("menu") || e.getKey().equals("dividerheight")) r.add(e.getKey(), e.getValue().deepCopy());
        return r;
    }

    /** A park's own company page (id: the park's company id): its name, place, photo, information, hours and prices. */
    private JsonObject parkItem(String id) {
        JsonObject park = first("parks", p -> parkId(p).equals(id));
        if (park == null) return null;
        JsonObject parc = park.getAsJsonObject("parc"), it = new JsonObject();
        for (String[] k : new String[][]{{"Title", "NameCompany"}, {"Subtitle", "CityCompany"}, {"Descriptionrent", "Info"},
                {"Openingdescription", "OpenInfo"}, {"Pricedescription", "Prices"}}) it.addProperty(k[0], s(parc, k[1]));
        it.addProperty("Id", id);
        it.addProperty("_park", id);
        it.add("Photos", GSON.toJsonTree(List.of(Map.of("Text", s(parc, "Photo")))));
        return it;
    }

    /** The menu card of item `id`: its entries under `parent` (empty = the whole card). */
    private JsonObject getMenu(Req q) {
        JsonObject r = ok();
        JsonArray menu = new JsonArray();
        r.add("Menu", menu);
        user(r, q.p("username"));
        JsonObject it = item(q.p("id")) != null ? item(q.p("id")) : parkItem(q.p("id"));
        if (it == null) return fail(r, "ERR102", "unknown item " + q.p("id"));
        for (JsonObject m : objs(it.has("_menu") ? it.getAsJsonArray("_menu") : null))
            if (q.p("parent").isEmpty() || s(m, "Parent").equals(q.p("parent"))) {
                JsonObject e = m.deepCopy();
                defaults(e, "SubDesc", "", "Action", ""); // the chosen options' text and action, which an order sends back
                menu.add(e);
            }
        return r;
    }

    /** The form of item `id` (sub-item `subid`): stored; answers it as InteractionDetailActivity reads it. */
    private JsonObject postInteraction(Req q) {
        JsonObject r = ok();
        r.addProperty("Subtitle", "");
        r.addProperty("Interaction", "");
        JsonObject user = user(r, q.p("username"));
        JsonObject it = item(q.p("id"));
        if (it == null) return fail(r, "ERR102", "unknown item " + q.p("id"));
        String[] slot = q.p("subid").split(",")[0].split("-");
        // raster slots (RasterActivity), comma-separated, or a table slot `tabletime` (ListTableChooseActivity):
        // booked as GetReactRent does, all or none
        if ((b(it, "Raster") && slot.length >= 3) || !q.p("tabletime").isEmpty()) {
            JsonArray bookings = arr(it, "_bookings").deepCopy(), reservations = coll("reservations").deepCopy();
            for (String sub : q.p("subid").split(",")) {
                Req book = new Req(q.method);
                book.params.put("username", q.p("username"));
                book.params.put("rentid", q.p("tabletime").isEmpty() ? s(it, "Id") : q.p("tabletime"));
                book.params.put("subrentid", sub);
                book.params.put("remark1", q.p("remark"));
                book.params.put("name", q.p("name"));
                JsonObject booked = getReactRent(book);
                if (!s(booked, "ErrorCode").equals("0")) {
                    it.add("_bookings", bookings);
                    db.add("reservations", reservations);
                    return fail(r, s(booked, "ErrorCode"), s(booked, "ErrorMessage"));
                }
            }
        }
        if (!q.p("list[0].id").isEmpty()) { // an order from the menu card (CompanyActivity): for a raster slot's time, else now
            JsonArray items = new JsonArray();
            double total = 0;
            for (int n = 0; !q.p("list[" + n + "].id").isEmpty(); n++) {
                String id = q.p("list[" + n + "].id");
                JsonObject m = null;
                for (JsonObject e : objs(it.has("_menu") ? it.getAsJsonArray("_menu") : null)) if (s(e, "Id").equals(id)) m = e;
                Double num = num(q.p("list[" + n + "].num")), price = num(q.p("list[" + n + "].price"));
                if (m == null) return fail(r, "ERR102", "unknown menu entry " + id);
                if (num == null || num <= 0 || price == null) return fail(r, "ERR106", "invalid number or price of " + id);
                JsonObject line = new JsonObject();
                line.addProperty("Num", q.p("list[" + n + "].num"));
                line.addProperty("Desc", (s(m, "Title") + " " + q.p("list[" + n + "].desc")).trim());
                line.addProperty("Price", q.p("list[" + n + "].price"));
                items.add(line);
                total += num * price;
            }
            LocalDate d = LocalDate.now();
            String t = LocalTime.now().format(HM);
            if (slot.length == 3) {
                try { d = LocalDate.parse(slot[1], DateTimeFormatter.BASIC_ISO_DATE); } catch (RuntimeException e) { return fail(r, "ERR106", "invalid slot " + q.p("subid")); }
                if (!slot[2].matches("\\d{4}")) return fail(r, "ERR106", "invalid slot " + q.p("subid"));
                t = slot[2].substring(0, 2) + ":" + slot[2].substring(2);
            }
            addOrder(s(it, "_park"), q.p("name").isEmpty() ? s(user, "name") : q.p("name"), q.p("tablenr"), q.p("tablenr").isEmpty() ? "2" : "1", d, t, items, total);
        }
        String subtitle = s(it, "Title");
        for (JsonObject sub : objs(it.has("Subitem") ? it.getAsJsonArray("Subitem") : null))
            if (s(sub, "Id").equals(q.p("subid"))) subtitle += " - " + s(sub, "Desc");
        JsonObject in = new JsonObject();
        in.addProperty("InterCompany", s(it, "Title"));
        for (String k : new String[]{"Name", "Age", "Zip", "Address", "Phone", "Mobile", "Email", "Gender", "Birth"})
            in.addProperty("Inter" + k, q.p(k.toLowerCase(Locale.ROOT)));
        for (int i = 1; i <= 10; i++) {
            in.addProperty("InterExtra" + i + "Q", i == 1 && !q.p("remark").isEmpty() ? "Remark" : "");
            in.addProperty("InterExtra" + i, i == 1 ? q.p("remark") : "");
            in.addProperty("Inter" + i + "Type", 1);
            in.addProperty("Inter" + i + "Grootte", 1);
        }
        in.addProperty("Pics", "");
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextId(coll("interactions"), "id", 0));
        rec.addProperty("user", s(user, "id"));
        rec.addProperty("item", s(it, "Id"));
        rec.addProperty("subid", q.p("subid"));
        rec.addProperty("unit", q.p("unit"));
        rec.add("interaction", in);
        coll("interactions").add(rec);
        r.addProperty("Subtitle", subtitle);
        r.addProperty("Interaction", in.toString());
        return r;
    }

    /** An item as the detail screen reads it (putCompanyExt keys), plus the list keys. */
    private JsonObject company(JsonObject it, String headerTitle) {
        JsonObject c = listItem(it, null);
        defaults(c, "HeaderTitle", headerTitle.isEmpty() ? s(it, "Title") : headerTitle, "Descriptionrent", "", "Openingdescription", "",
                "Pricedescription", "", "HTMLPage", "", "Linkuse", "false", "Linkpage", "", "Linkpagewifi", "", "Wifissid", "",
                "Linkrent", "", "LinkPDF", "", "LinkPDFTitle", "", "LinkMenu", "", "History", "", "Buttonactiontitle", "",
                "Descs", new JsonArray(), "Subitem", new JsonArray(), "NoInfo", "false", "Order", "false", "Payment", "false",
                "Collapsed", "true", "Collapsible", "true", "Showmenu", "false", "Raster", false, "ListType", "0");
        int cat;
        try { cat = Integer.parseInt(s(it, "_cat")); } catch (NumberFormatException e) { cat = 0; }
        c.addProperty("SCA_ID", cat);          // a JSON number: the app compares it with Integer 6390..6392
        c.addProperty("RES_ID", s(it, "Id"));
        if (!c.get("Raster").isJsonPrimitive() || !c.get("Raster").getAsJsonPrimitive().isBoolean()) c.addProperty("Raster", b(it, "Raster"));
        return c;
    }

    /** An item as the list screens read it (putCompany keys: calendar, search, blocked grid). */
    private JsonObject listItem(JsonObject it, Req q) {
        JsonObject c = pub(it);
        String photo = it.has("Photos") && it.get("Photos").isJsonArray() && it.getAsJsonArray("Photos").size() > 0
                ? s(it.getAsJsonArray("Photos").get(0).getAsJsonObject(), "Text") : "tile_icon.png";
        defaults(c, "Photos", GSON.toJsonTree(List.of(Map.of("Text", photo))));
        LocalDate d = date(s(it, "date"));
        LocalTime st = time(s(it, "_start").isEmpty() ? s(it, "time") : s(it, "_start"));
        LocalTime et = time(s(it, "_end"));
        if (st == null) st = LocalTime.MIDNIGHT;
        if (et == null) et = st;
        String when = d == null ? "" : d.format(DMY) + (s(it, "time").isEmpty() ? "" : " " + s(it, "time"));
        defaults(c, "Subtitle", s(it, "_kind").equals("block") ? when : "", "Sponsored", "false",
                "Km", q == null ? "" : distance(q, park(s(it, "_park"))), "Number", "0", "Thumb", "0", "EndTotal", "", "Perc", "",
                "Price", "", "Hasinfo", "true", "HeadPhoto", "", "Active", "true", "Photo", photo, "Iconurl", photo,
                "Starttime", st.format(HM_SHORT), "Endtime", et.format(HM_SHORT),
                "Firstdate", (d == null ? LocalDate.now() : d).atTime(st).format(ISO), "Booked", "false");
        if (d != null) c.addProperty("Date", d.format(DMY));
        return c;
    }

    private static LocalDateTime when(JsonObject it) {
        LocalDate d = date(s(it, "date"));
        LocalTime t = time(s(it, "_start").isEmpty() ? s(it, "time") : s(it, "_start"));
        return (d == null ? LocalDate.MIN : d).atTime(t == null ? LocalTime.MIDNIGHT : t);
    }

    private JsonObject getMyCompanyList(Req q) {
        JsonObject r = ok();
        r.add("CompanyList", new JsonArray());
        r.addProperty("ListBlockNumColumns", 2);
        r.addProperty("MoreItemsEachLine", false);
        r.addProperty("ListType", 0);
        r.addProperty("ListParent", false);
        JsonObject user = user(r, q.p("username"));
        JsonObject park = park(q.p("parcid")) != null ? park(q.p("parcid")) : parkByArea(q.p("areaid"));
        if (park == null) return fail(r, "ERR103", "unknown park");
        String pid = parkId(park), cat = q.p("catid"), parent = q.p("parent"), text = q.p("searchtext").toLowerCase(Locale.ROOT);
        boolean own = q.p("own").equalsIgnoreCase("true") || q.p("own").equals("1");
        if (cat.equals("4")) { // the History of item `parent`: the items of its history (`_historyOf`) dated before today, newest first
            if (item(parent) == null) return fail(r, "ERR102", "unknown item " + parent);
            r.addProperty("ListType", 1);
            List<JsonObject> past = all("items", i -> s(i, "_historyOf").equals(parent) && date(s(i, "date")) != null && date(s(i, "date")).isBefore(LocalDate.now()));
            past.sort(Comparator.comparing(WebService::when).reversed());
            for (JsonObject i : past) r.getAsJsonArray("CompanyList").add(listItem(i, q));
            return r;
        }
        JsonObject catObj = category(park, cat);
        if (catObj == null) return fail(r, "ERR102", "unknown category " + cat);
        try { r.addProperty("ListType", Integer.parseInt(s(catObj, "ListType").isEmpty() ? "0" : s(catObj, "ListType"))); } catch (NumberFormatException ignored) { }
        LocalDate today = LocalDate.now();
        List<JsonObject> its = all("items", i -> {
            if (!s(i, "_park").equals(pid) || s(i, "_kind").equals("unit")) return false;
            JsonObject ic = category(park, s(i, "_cat"));
            if (!s(i, "_cat").equals(cat) && (ic == null || !s(ic, "Parent").equals(cat))) return false;
            if (!s(i, "_parent").isEmpty() && !s(i, "_parent").equals(parent)) return false; // items under a parent show only under it
            if (own && !s(i, "_owner").equals(s(user, "id"))) return false;
            if (!text.isEmpty() && !(s(i, "Title") + " " + s(i, "Subtitle")).toLowerCase(Locale.ROOT).contains(text)) return false;
            LocalDate d = date(s(i, "date"));
            if (d == null) return true;
            return !d.isBefore(today) && (!s(i, "_kind").equals("event") || !d.isAfter(today.plusDays(28)));
        });
        its.sort(Comparator.comparing(WebService::when));
        if (its.stream().anyMatch(i -> !parent.isEmpty() && s(i, "_parent").equals(parent))) its.removeIf(i -> !s(i, "_parent").equals(parent)); // a parent with items under it: only those
        for (JsonObject i : its) r.getAsJsonArray("CompanyList").add(listItem(i, q));
        return r;
    }

    private JsonObject getSearch(Req q) {
        JsonObject r = ok();
        r.add("CompanyList", new JsonArray());
        user(r, q.p("username"));
        JsonObject park = parkByArea(q.p("areaid"));
        if (park == null) return fail(r, "ERR103", "unknown area " + q.p("areaid"));
        String text = q.p("query").toLowerCase(Locale.ROOT);
        for (JsonObject i : all("items", i -> s(i, "_park").equals(parkId(park)) && !s(i, "_kind").matches("unit|block|hours")
                && (s(i, "Title") + " " + s(i, "Subtitle") + " " + s(i, "Descriptionrent")).toLowerCase(Locale.ROOT).contains(text)))
            r.getAsJsonArray("CompanyList").add(listItem(i, q));
        return r;
    }

    // ------------------------------------------------------------------ raster availability

    private static String slotId(String unit, LocalDate d, String t) {
        return unit + "-" + d.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + t.replace(":", "");
    }

    private static boolean slotBooked(JsonObject rent, String unit, LocalDate d, String t) {
        for (JsonObject bk : objs(arr(rent, "_bookings")))
            if (s(bk, "unit").equals(unit) && d.equals(date(s(bk, "date"))) && s(bk, "time").equals(t)) return true;
        return false;
    }

    private JsonObject getAvailability(Req q) {
        JsonObject r = ok();
        r.add("Availability", new JsonArray());
        user(r, q.p("username"));
        if (park(q.p("companyid")) == null) return fail(r, "ERR103", "unknown park");
        JsonObject rent = item(q.p("reservationid"));
        if (rent == null) return fail(r, "ERR102", "unknown item " + q.p("reservationid"));
        LocalDate d = q.p("date").isEmpty() ? LocalDate.now() : date(q.p("date"));
        if (d == null) return fail(r, "ERR106", "invalid date " + q.p("date"));
        if (q.p("scrolldirection").equals("1")) d = d.minusDays(1);
        if (q.p("scrolldirection").equals("2")) d = d.plusDays(1);
        List<String> times = new ArrayList<>();
        for (JsonElement t : arr(rent, "_times")) times.add(t.getAsString());
        List<JsonObject> units = all("items", u -> s(u, "_parent").equals(s(rent, "Id")));
        if (units.isEmpty()) units.add(rent);
        JsonArray cells = r.getAsJsonArray("Availability");
        cells.add(cell("", true, true, true, "", "", d, "", null));
        for (String t : times) cells.add(cell(t, true, false, false, "", "", d, t, null));
        for (JsonObject u : units) {
            cells.add(cell(s(u, "Title"), true, true, true, s(u, "Id"), "", d, "", null));
            for (String t : times) {
                boolean free = !slotBooked(rent, s(u, "Id"), d, t) && !d.atTime(time(t)).isBefore(LocalDateTime.now().withMinute(0));
                JsonObject c = cell(t, false, false, false, s(u, "Id"), slotId(s(u, "Id"), d, t), d, t, free);
                c.addProperty("Desc", s(u, "Title"));
                c.addProperty("DescLong", s(rent, "Title") + " - " + s(u, "Title"));
                c.addProperty("Price", s(rent, "Price"));
                c.addProperty("ToolTip", free ? "free" : "taken");
                cells.add(c);
            }
        }
        JsonObject set = new JsonObject();
        set.addProperty("ColumnsWidth", 70);
        set.addProperty("FirstColumnsWidth", 100);
        set.addProperty("NumColumns", times.size() + 1);
        set.addProperty("AddMembers", b(rent, "_addMembers"));
        set.addProperty("MaxMembers", rent.has("_maxMembers") ? rent.get("_maxMembers").getAsInt() : 4);
        set.addProperty("SelectMore", !rent.has("_selectMore") || b(rent, "_selectMore"));
        set.addProperty("GuestPrice", s(rent, "Price"));
        set.addProperty("EndTime", false);
        set.addProperty("ScrollStart", d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH) + " " + d.format(DMY));
        set.addProperty("ScrollStartId", d.format(DMY));
        set.addProperty("Scroll", true);
        set.addProperty("Message", "");
        r.add("AvailabilitySettings", set);
        return r;
    }

    private static JsonObject cell(String name, boolean header, boolean row, boolean rowHeader, String sub, String id, LocalDate d, String t, Boolean free) {
        JsonObject c = new JsonObject();
        c.addProperty("Name", name);
        c.addProperty("Free", free != null && free);
        c.addProperty("RowHeader", rowHeader);
        c.addProperty("Row", row);
        c.addProperty("Header", header);
        c.addProperty("FontColor", header ? "FFFFFF" : "222222");
        c.addProperty("FontSize", 14);
        c.addProperty("Font", "");
        c.addProperty("SubId", sub);
        c.addProperty("BackgroundColor", header ? "1E6B52" : free != null && free ? "4CAF50" : "C62828");
        c.addProperty("Image", "");
        LocalTime lt = time(t);
        c.addProperty("From", t);
        c.addProperty("To", lt == null ? "" : lt.plusHours(1).format(HM));
        c.addProperty("Desc", "");
        c.addProperty("DescLong", "");
        c.addProperty("Date", d.format(DMY));
        c.addProperty("ToolTip", "");
        c.addProperty("Price", "");
        c.addProperty("Id", id);
        return c;
    }

    // ------------------------------------------------------------------ tables

    private JsonObject getTable(Req q, boolean choose) {
        JsonObject r = ok();
        r.add("TableList", new JsonArray());
        user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        List<JsonObject> slots = all("tables", t -> s(t, "_park").equals(parkId(park)) && date(s(t, "date")) != null
                && !date(s(t, "date")).isBefore(LocalDate.now()));
        slots.sort(Comparator.comparing((JsonObject t) -> date(s(t, "date"))).thenComparing(t -> s(t, "time")));
        for (JsonObject t : slots) {
            JsonObject o = pub(t);
            o.remove("persons");
            JsonArray list = arr(t, "list");
            if (choose) {
                int free = freeTables(t);
                JsonArray l = new JsonArray();
                if (free > 0) { JsonObject e = new JsonObject(); e.addProperty("Num", String.valueOf(free)); e.addProperty("Free", "True"); l.add(e); }
                list = l;
            }
            o.addProperty("list", list.toString());                     // JSON text, as the screens parse it
            o.addProperty("listpersons", choose ? "[]" : arr(t, "persons").toString()); // JSON text; guests get no names
            r.getAsJsonArray("TableList").add(o);
        }
        return r;
    }

    /** A table slot's tables not marked taken, less its bookings. */
    private static int freeTables(JsonObject t) {
        int free = 0;
        for (JsonObject e : objs(arr(t, "list"))) if (!s(e, "Free").equals("False")) free++;
        return Math.max(0, free - arr(t, "persons").size());
    }

    private JsonObject postTable(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("userid"));
        JsonObject park = park(r, q.p("parcid"));
        admin(r, user, park);
        JsonArray rows;
        try { rows = JsonParser.parseString(q.p("list")).getAsJsonArray(); } catch (RuntimeException e) { return fail(r, "ERR106", "list is not a JSON array"); }
        int saved = 0;
        for (JsonObject row : objs(rows)) {
            JsonObject slot = first("tables", t -> s(t, "id").equals(s(row, "id")) && s(t, "_park").equals(parkId(park)));
            if (slot == null || !row.has("list")) continue;
            JsonElement l = row.get("list");
            try { if (l.isJsonPrimitive()) l = JsonParser.parseString(l.getAsString()); } catch (RuntimeException e) { continue; }
            if (!l.isJsonArray()) continue;
            JsonArray clean = new JsonArray();
            for (JsonObject e : objs(l.getAsJsonArray())) {
                JsonObject c = new JsonObject();
                c.addProperty("Num", s(e, "Num"));
                c.addProperty("Free", s(e, "Free").equalsIgnoreCase("false") ? "False" : "True");
                clean.add(c);
            }
            slot.add("list", clean);
            saved++;
        }
        r.addProperty("Saved", saved);
        return r;
    }

    // ------------------------------------------------------------------ hours, bookings, blocks

    private JsonObject getReactInformation(Req q) {
        JsonObject r = ok();
        r.add("ReactInformationDetails", new JsonArray()); // always present: the app maps it before checking the code
        JsonObject user = user(r, q.p("username"));
        JsonObject rent = item(q.p("rentid"));
        if (rent == null) return fail(r, "ERR102", "unknown registration " + q.p("rentid"));
        int week;
        try { week = Integer.parseInt(q.p("weeknr")); } catch (NumberFormatException e) { week = -1; }
        if (week < 1 || week > 53 || weekDay(week, 1) == null) return fail(r, "ERR106", "invalid week number " + q.p("weeknr"));
        for (int day = 1; day <= 7; day++) {
            double current = 0, total = 0;
            String d = weekDay(week, day).format(DMY);
            for (JsonObject h : all("hours", h -> s(h, "user").equals(s(user, "id")) && s(h, "date").equals(d))) {
                total += h.get("hours").getAsDouble();
                if (s(h, "rent").equals(s(rent, "Id"))) current += h.get("hours").getAsDouble();
            }
            JsonObject o = new JsonObject();
            o.addProperty("Weekday", day);
            o.addProperty("Max", 24.0);
            o.addProperty("Min", 0.0);
            o.addProperty("Total", total);
            o.addProperty("Current", current);
            r.getAsJsonArray("ReactInformationDetails").add(o);
        }
        return r;
    }

    /** The date of ISO weekday `day` in week `week`, in the most recent year where that week is not in the future. */
    private static LocalDate weekDay(int week, int day) {
        LocalDate now = LocalDate.now();
        int year = now.get(IsoFields.WEEK_BASED_YEAR);
        if (week > now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)) year--;
        LocalDate d = LocalDate.of(year, 6, 1);
        if (week > d.range(IsoFields.WEEK_OF_WEEK_BASED_YEAR).getMaximum()) return null;
        return d.with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, week).with(java.time.DayOfWeek.of(day));
    }

    private JsonObject getReactRent(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("username"));
        String rid = q.p("rentid");
        JsonObject it = item(rid);
        JsonObject table = first("tables", t -> s(t, "id").equals(rid) || (!q.p("subid").isEmpty() && s(t, "id").equals(q.p("subid"))));
        if (it != null && s(it, "_kind").equals("hours")) {
            int week;
            try { week = Integer.parseInt(q.p("text8")); } catch (NumberFormatException e) { return fail(r, "ERR106", "invalid week number " + q.p("text8")); }
            if (week < 1 || week > 53 || weekDay(week, 1) == null) return fail(r, "ERR106", "invalid week number " + week);
            Map<Integer, Double> hours = new LinkedHashMap<>();
            for (int day = 1; day <= 7; day++) {
                String v = q.p("text" + day);
                if (v.isEmpty()) continue;
                Double h = num(v);
                if (h == null || h > 24) return fail(r, "ERR106", "invalid hours for day " + day + ": " + v);
                hours.put(day, h);
            }
            for (Map.Entry<Integer, Double> e : hours.entrySet()) {
                String d = weekDay(week, e.getKey()).format(DMY);
                coll("hours").remove(first("hours", h -> s(h, "user").equals(s(user, "id")) && s(h, "rent").equals(rid) && s(h, "date").equals(d)));
                JsonObject h = new JsonObject();
                h.addProperty("user", s(user, "id"));
                h.addProperty("rent", rid);
                h.addProperty("date", d);
                h.addProperty("hours", e.getValue());
                h.addProperty("desc", q.p("text9"));
                coll("hours").add(h);
            }
            r.addProperty("Saved", hours.size());
            return r;
        }
        if (it != null && s(it, "_kind").equals("block")) {
            if (b(it, "Booked")) return fail(r, "ERR107", "this block is already booked");
            it.addProperty("Booked", "true");
            it.addProperty("_bookedBy", s(user, "id"));
            return reservation(r, user, it, q);
        }
        if (table != null && it == null) {
            if (freeTables(table) == 0) return fail(r, "ERR107", "no table of this slot is free");
            JsonObject p = new JsonObject();
            p.addProperty("name", q.p("name").isEmpty() ? s(user, "name") : q.p("name"));
            p.addProperty("num", q.p("members").isEmpty() ? "1" : q.p("members"));
            p.addProperty("info", q.p("remark1").isEmpty() ? "null" : q.p("remark1"));
            p.addProperty("remark", q.p("remark2").isEmpty() ? "null" : q.p("remark2"));
            p.addProperty("confirm", "false");
            arr(table, "persons").add(p);
            r.addProperty("ReservationId", s(table, "id"));
            return r;
        }
        if (it == null) return fail(r, "ERR102", "unknown item " + rid);
        JsonObject rent = s(it, "_kind").equals("unit") ? item(s(it, "_parent")) : it;
        String sub = q.p("subrentid");
        if (rent != null && !sub.isEmpty() && !sub.equals("0")) {
            String[] p = sub.split("-");
            if (p.length == 3) {
                LocalDate d;
                try { d = LocalDate.parse(p[1], DateTimeFormatter.BASIC_ISO_DATE); } catch (RuntimeException e) { d = null; }
                if (d == null || !p[2].matches("\\d{4}")) return fail(r, "ERR106", "invalid slot " + sub);
                String t = p[2].substring(0, 2) + ":" + p[2].substring(2);
                if (slotBooked(rent, p[0], d, t)) return fail(r, "ERR107", "this slot is already taken");
                JsonObject bk = new JsonObject();
                bk.addProperty("unit", p[0]);
                bk.addProperty("date", d.format(DMY));
                bk.addProperty("time", t);
                bk.addProperty("user", s(user, "id"));
                arr(rent, "_bookings").add(bk);
            }
        }
        return reservation(r, user, it, q);
    }

    private JsonObject reservation(JsonObject r, JsonObject user, JsonObject it, Req q) {
        JsonObject res = new JsonObject();
        res.addProperty("id", nextId(coll("reservations"), "id", 0));
        res.addProperty("user", s(user, "id"));
        res.addProperty("item", s(it, "Id"));
        for (String k : new String[]{"subrentid", "resdatestart", "resdateend", "members", "remark1"}) res.addProperty(k, q.p(k));
        coll("reservations").add(res);
        r.addProperty("ReservationId", s(res, "id"));
        return r;
    }

    private JsonObject getChangeDate(Req q) {
        JsonObject r = ok();
        user(r, q.p("username"));
        JsonObject it = item(q.p("rentid"));
        if (it == null || !s(it, "_kind").equals("block")) return fail(r, "ERR102", "unknown block " + q.p("rentid"));
        LocalDate d = date(q.p("date"));
        LocalTime t = time(q.p("time"));
        if (d == null || t == null) return fail(r, "ERR106", "invalid date or time");
        if (!d.atTime(t).isAfter(LocalDateTime.now())) return fail(r, "ERR106", "the new moment must be in the future");
        it.addProperty("date", d.format(DMY));
        it.addProperty("time", t.format(HM));
        if (it.has("Subtitle")) it.remove("Subtitle");
        return r;
    }

    // ------------------------------------------------------------------ admin content

    private JsonObject getCategoryNewItem(Req q) {
        JsonObject r = ok();
        r.addProperty("Cats", "[]"); // read first, as JSON text
        JsonObject user = user(r, q.p("userid"));
        JsonObject park = park(s(user, "parc"));
        if (park == null || !isAdminOf(user, park)) return fail(r, "ERR601", "only park admins can add items");
        JsonObject cat = category(park, q.p("catid"));
        if (cat == null) return fail(r, "ERR102", "unknown category " + q.p("catid"));
        String lk = langKey(q.p("lang"));
        JsonArray cats = new JsonArray();
        for (JsonObject c : objs(park.getAsJsonArray("subCategories"))) if (s(c, "Parent").equals(q.p("catid"))) cats.add(catChoice(c, lk));
        if (cats.size() == 0) cats.add(catChoice(cat, lk));
        r.addProperty("Cats", cats.toString());
        return r;
    }

    private static JsonObject catChoice(JsonObject c, String lk) {
        JsonObject o = new JsonObject();
        o.addProperty("Title", s(c, lk).isEmpty() ? s(c, "En") : s(c, lk));
        o.addProperty("Catid", s(c, "Id"));
        return o;
    }

    /** GetAddEvent (agenda event, weekly repeats) and GetAddEventItem (facility item). */
    private JsonObject getAddEvent(Req q, boolean facility) {
        JsonObject r = ok();
        r.addProperty("ItemId", "");
        JsonObject user = user(r, q.p("username"));
        JsonObject park = park(s(user, "parc"));
        if (park == null || !isAdminOf(user, park)) return fail(r, "ERR601", "only park admins can add items");
        if (category(park, q.p("catid")) == null) return fail(r, "ERR102", "unknown category " + q.p("catid"));
        if (q.p("title").isEmpty()) return fail(r, "ERR106", "a title is needed");
        LocalDateTime start = null, end = null;
        int repeat = 0;
        if (!facility) {
            start = dateTime(q.p("start"));
            end = q.p("end").isEmpty() ? start : dateTime(q.p("end"));
            if (start == null || end == null) return fail(r, "ERR106", "invalid start or end");
            if (end.toLocalDate().equals(start.toLocalDate()) && end.toLocalTime().equals(LocalTime.MIDNIGHT)) end = start;
            if (end.isBefore(start)) return fail(r, "ERR106", "end before start");
            try { repeat = Math.min(52, Math.max(0, Integer.parseInt(q.p("repeat")))); } catch (NumberFormatException ignored) { }
        }
        String firstId = null;
        for (int w = 0; w <= repeat; w++) {
            JsonObject it = new JsonObject();
            String id = nextId(coll("items"), "Id", 10000);
            if (firstId == null) firstId = id;
            it.addProperty("Id", id);
            it.addProperty("_kind", facility ? "facility" : "event");
            it.addProperty("_park", parkId(park));
            it.addProperty("_cat", q.p("catid"));
            it.addProperty("_owner", s(user, "id"));
            it.addProperty("Title", q.p("title"));
            it.addProperty("Subtitle", q.p("subtitle"));
            it.addProperty("Descriptionrent", q.p("desc"));
            if (facility) {
                it.addProperty("Openingdescription", q.p("open"));
                it.addProperty("Pricedescription", q.p("price"));
                it.addProperty("Price", q.p("price"));
            } else {
                it.addProperty("date", start.toLocalDate().plusWeeks(w).format(DMY));
                it.addProperty("_start", start.toLocalTime().format(HM));
                it.addProperty("_end", end.toLocalTime().format(HM));
            }
            coll("items").add(it);
        }
        r.addProperty("ItemId", firstId);
        return r;
    }

    /** GetAddCompany (from the agenda menu) and GetAddCompanyItem (with category choice and contact details). */
    private JsonObject getAddCompany(Req q, boolean item) {
        JsonObject r = ok();
        r.addProperty("ItemId", "");
        JsonObject user = user(r, q.p("username"));
        JsonObject park = park(s(user, "parc"));
        if (park == null || !isAdminOf(user, park)) return fail(r, "ERR601", "only park admins can add companies");
        if (category(park, q.p("catid")) == null) return fail(r, "ERR102", "unknown category " + q.p("catid"));
        if (q.p("name").isEmpty()) return fail(r, "ERR106", "a name is needed");
        JsonObject it = new JsonObject();
        String id = nextId(coll("items"), "Id", 10000);
        it.addProperty("Id", id);
        it.addProperty("_kind", "company");
        it.addProperty("_park", parkId(park));
        it.addProperty("_cat", q.p("catid"));
        it.addProperty("_owner", s(user, "id"));
        it.addProperty("Title", q.p("name"));
        it.addProperty("Subtitle", (q.p("street") + " " + q.p("zip") + " " + q.p("city")).trim());
        it.addProperty("Descriptionrent", q.p("remark"));
        if (item) for (String k : new String[]{"phone", "mobile", "email", "website"}) it.addProperty("_" + k, q.p(k));
        if (item) it.addProperty("Price", q.p("price"));
        coll("items").add(it);
        r.addProperty("ItemId", id);
        return r;
    }

    /** GetSendMessage: a message to the park's other users (for users allowed to send messages). */
    private JsonObject getSendMessage(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("username"));
        if (!b(user, "sendMessage")) return fail(r, "ERR601", "this user may not send messages");
        if (q.p("subject").isEmpty() || q.p("message").isEmpty()) return fail(r, "ERR106", "subject and message are needed");
        JsonObject m = new JsonObject();
        m.addProperty("from", s(user, "id"));
        m.addProperty("parc", s(user, "parc"));
        m.addProperty("subject", q.p("subject"));
        m.addProperty("message", q.p("message"));
        m.addProperty("time", LocalDateTime.now().format(ISO));
        coll("messages").add(m); // new for the park's other users (GetNewMessages / GetMessages)
        return r;
    }

    private JsonObject postEdit(Req q) {
        JsonObject r = ok();
        JsonObject it = item(q.p("itemid"));
        if (it == null) return fail(r, "ERR102", "unknown item " + q.p("itemid"));
        byte[] file = q.files.containsKey("file") ? q.files.get("file") : q.files.values().stream().findFirst().orElse(null);
        if (file == null || file.length == 0) return fail(r, "ERR106", "no file part");
        String path = "uploads/" + s(it, "Id") + ".png";
        uploads.put(path, file);
        JsonArray photos = new JsonArray();
        JsonObject ph = new JsonObject();
        ph.addProperty("Text", path);
        photos.add(ph);
        it.add("Photos", photos);
        r.addProperty("File", path);
        return r;
    }

    private JsonObject getPossibleAdmin(Req q) {
        JsonObject r = ok();
        r.add("AdminCompanies", new JsonArray());
        r.addProperty("PossibleAdmin", "");
        user(r, q.p("userid"));
        String email = q.p("email").toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(r, "ERR108", "not a valid e-mail address");
        List<JsonObject> inv = all("adminInvites", a -> s(a, "Email").equalsIgnoreCase(email));
        if (inv.isEmpty()) return fail(r, "ERR105", "no admin rights known for " + email);
        for (JsonObject a : inv) r.getAsJsonArray("AdminCompanies").add(a.deepCopy());
        r.addProperty("PossibleAdmin", email); // the app sends it back as "email" of GetAddAdmin
        return r;
    }

    private JsonObject getAddAdmin(Req q) {
        JsonObject r = ok();
        JsonObject user = user(r, q.p("userid"));
        JsonObject inv = first("adminInvites", a -> s(a, "Email").equalsIgnoreCase(q.p("email")) && s(a, "Company").equals(q.p("company")));
        if (inv == null) return fail(r, "ERR301", "no admin rights for this e-mail at company " + q.p("company"));
        JsonArray comps = arr(user, "adminCompanies");
        if (comps.contains(new JsonPrimitive(q.p("company")))) return fail(r, "ERR302", "already admin of company " + q.p("company"));
        comps.add(q.p("company"));
        user.addProperty("isAdmin", true);
        return r;
    }

    // ------------------------------------------------------------------ notification options

    private JsonObject getNotifications(Req q, boolean change) {
        JsonObject r = ok();
        r.add("Settings", new JsonArray());
        JsonObject user = user(r, q.p("username"));
        JsonObject prefs = user.has("notifications") && user.get("notifications").isJsonObject() ? user.getAsJsonObject("notifications") : new JsonObject();
        user.add("notifications", prefs);
        String pid = change || q.p("companyid").isEmpty() ? s(user, "parc") : q.p("companyid");
        JsonObject park = park(pid);
        if (park == null) return fail(r, "ERR103", "unknown park " + pid);
        if (change) {
            JsonObject opt = first("notificationOptions", o -> s(o, "Id").equals(q.p("optionid")) && s(o, "_park").equals(parkId(park)));
            if (opt == null) return fail(r, "ERR102", "unknown option " + q.p("optionid"));
            String a = q.p("active").toLowerCase(Locale.ROOT);
            if (!a.equals("true") && !a.equals("false")) return fail(r, "ERR106", "active must be true or false");
            prefs.addProperty(s(opt, "Id"), a.equals("true"));
        }
        for (JsonObject o : all("notificationOptions", o -> s(o, "_park").equals(parkId(park)))) {
            JsonObject p = pub(o);
            boolean on = prefs.has(s(o, "Id")) ? prefs.get(s(o, "Id")).getAsBoolean() : b(o, "_default");
            p.addProperty("Active", String.valueOf(on));
            r.getAsJsonArray("Settings").add(p);
        }
        return r;
    }

    // ------------------------------------------------------------------ usage log and message counts

    private JsonObject getLog(Req q) {
        JsonObject r = ok();
        JsonObject e = new JsonObject();
        for (String k : new String[]{"id", "companyid", "action", "username", "type"}) e.addProperty(k, q.p(k));
        e.addProperty("time", LocalDateTime.now().format(ISO));
        coll("log").add(e);
        return r;
    }

    private JsonObject getNewMessages(Req q) {
        JsonObject r = ok();
        r.addProperty("NewMessages", 0);
        r.addProperty("ReadMessages", 0);
        JsonObject user = user(r, q.p("username"));
        r.addProperty("NewMessages", received(user, 1).size());
        r.addProperty("ReadMessages", received(user, 2).size());
        return r;
    }

    /** The messages of `messages` a user received (kind 1 unread, 2 read: sent in the user's park by others) or sent (3). */
    private List<JsonObject> received(JsonObject user, int kind) {
        String id = s(user, "id");
        return all("messages", m -> kind == 3 ? s(m, "from").equals(id) : s(m, "parc").equals(s(user, "parc"))
                && !s(m, "from").equals(id) && arr(m, "readBy").contains(new JsonPrimitive(id)) == (kind == 2));
    }

    /** GetMessages: `received` 1 new (they count as read from then on), 2 read, 3 sent by the user. */
    private JsonObject getMessages(Req q) {
        JsonObject r = ok();
        JsonArray list = new JsonArray();
        r.add("Messages", list);
        JsonObject user = user(r, q.p("username"));
        if (!List.of("1", "2", "3").contains(q.p("received"))) return fail(r, "ERR106", "received must be 1, 2 or 3");
        List<JsonObject> messages = objs(coll("messages"));
        for (JsonObject m : received(user, Integer.parseInt(q.p("received")))) {
            JsonObject o = new JsonObject();
            int i = 0;
            while (messages.get(i) != m) i++;
            o.addProperty("Id", String.valueOf(i + 1)); // its place in `messages`
            o.addProperty("Title", s(m, "subject"));
            o.addProperty("Message", s(m, "message"));
            o.addProperty("Photo", s(m, "photo"));
            o.addProperty("Date", s(m, "time"));
            list.add(o);
            if (q.p("received").equals("1")) arr(m, "readBy").add(s(user, "id"));
        }
        return r;
    }

    /** GetMessageTemplates: the templates of park `companyid` of type `type`, for users who may send messages. */
    private JsonObject getMessageTemplates(Req q) {
        JsonObject r = ok();
        JsonArray list = new JsonArray();
        r.add("Templates", list);
        JsonObject user = user(r, q.p("username"));
        JsonObject park = park(q.p("companyid"));
        if (park == null) return fail(r, "ERR103", "unknown park " + q.p("companyid"));
        if (!b(user, "sendMessage")) return fail(r, "ERR601", "this user may not send messages");
        for (JsonObject t : all("messageTemplates", t -> s(t, "_park").equals(parkId(park)) && s(t, "_type").equals(q.p("type"))))
            list.add(pub(t));
        return r;
    }

    /** GetChat: the user's chat with park `companyid`; GetAddChat first adds the line `message` of the user. */
    private JsonObject getChat(Req q, boolean add) {
        JsonObject r = ok();
        JsonArray list = new JsonArray();
        r.add("Chat", list);
        JsonObject user = user(r, q.p("username"));
        JsonObject park = park(q.p("companyid"));
        if (park == null) return fail(r, "ERR103", "unknown park " + q.p("companyid"));
        String id = s(user, "id");
        if (add) {
            if (q.p("message").isEmpty()) return fail(r, "ERR106", "empty message");
            JsonObject c = new JsonObject();
            c.addProperty("user", id);
            c.addProperty("parc", parkId(park));
            c.addProperty("from", id);
            c.addProperty("text", q.p("message"));
            c.addProperty("date", LocalDate.now().format(DMY));
            c.addProperty("time", LocalTime.now().format(HM));
            coll("chats").add(c);
        }
        for (JsonObject c : all("chats", c -> s(c, "user").equals(id) && s(c, "parc").equals(parkId(park)))) {
            JsonObject from = user(s(c, "from"));
            JsonObject o = new JsonObject();
            o.addProperty("Text", s(c, "text"));
            o.addProperty("Name", from == null ? s(park.getAsJsonObject("parc"), "NameCompany") : s(from, "name"));
            o.addProperty("Date", (s(c, "date") + " " + s(c, "time")).trim());
            o.addProperty("Own", s(c, "from").equals(id));
            o.addProperty("Click", b(c, "click"));
            list.add(o);
        }
        return r;
    }

    /** GetReseller: the rows of the user as a reseller, `type` 1 customers, 2 table orders. */
    private JsonObject getReseller(Req q) {
        JsonObject r = ok();
        JsonArray list = new JsonArray();
        r.add("Reseller", list);
        JsonObject user = user(r, q.p("username"));
        if (!List.of("1", "2").contains(q.p("type"))) return fail(r, "ERR106", "type must be 1 or 2");
        for (JsonObject o : all("resellers", o -> s(o, "_user").equals(s(user, "id")) && s(o, "_type").equals(q.p("type"))))
            list.add(pub(o));
        return r;
    }
}
