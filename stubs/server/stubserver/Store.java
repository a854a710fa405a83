// Stand-in for the app's backend, written for tests: the in-memory state (seeded from
// stubs/data.json) and every API action the app calls. Started by StubServer.start(), or by hand
// with: java -Djdk.net.hosts.file=stubs/hosts -cp <classes>:<android-all.jar> stubserver.StubServer
package stubserver;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Users, tokens, dishes, favourites, orders and messages, and one method per API action. Every
 * answer is a JSON object whose "error" is 200 on success or one of the codes below.
 */
final class Store {

    static final int OK = 200;
    static final int UNKNOWN_ACTION = 1;   // no such action (or no action and no login)
    static final int BAD_INPUT = 2;        // a field is missing, empty or malformed
    static final int NOT_SIGNED_IN = 3;    // id + token match no user
    static final int DISH_OFF = 4;         // dish switched off or unknown (the app shows a toast)
    static final int NOT_FOUND = 5;        // no such seller, document, order or message (for you)
    static final int NOT_ALLOWED = 6;      // not in the order's status, already rated, own dish
    static final int EMAIL_TAKEN = 101;    // reguser: the app shows "already registered"
    static final int WRONG_LOGIN = 102;    // login: e-mail and password don't match
    static final int EMAIL_UNKNOWN = 110;  // recoverpass: the app shows "user not found"

    /** An answer with an error code, thrown by actions and turned into {"error": code}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code) { super(null, null, false, false); this.code = code; }
    }

    record Named(int id, Map<String, String> names) {
        String name(String lang) { return names.getOrDefault(lang, names.getOrDefault("en", "")); }
    }
    record Cook(double lat, double lon, String telegram, String whatsapp, String instagram) { }
    record Doc(int id, int seller, String name, long date) { }
    record Item(int idfood, String name, int count, String price) { }

    static final class User {
        int id; String email, pass, token, name, phone, lang; Cook cook;
        final Set<Integer> favs = new LinkedHashSet<>();
    }
    static final class Dish {
        int id, seller, cat, unit, pics; String name, descr, price, valuta;
        boolean halal, vegan, kosher, on;
    }
    static final class Order {
        int id, user, seller, status, rateuser, ratecook; long date; List<Item> items = new ArrayList<>();
        String name, phone, addr, comments, desc, cmtuser, cmtcook;
    }
    static final class Msg {
        int id, user, type, channel, read; long date; String title, message; boolean delivered;
    }

    private final List<String> langs = new ArrayList<>();
    private final Map<Integer, Named> categories = new TreeMap<>();
    private final Map<Integer, Named> units = new TreeMap<>();
    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<Integer, Doc> docs = new TreeMap<>();
    private final Map<Integer, Dish> dishes = new TreeMap<>();
    private final Map<Integer, Order> orders = new TreeMap<>();
    private final Map<Integer, Msg> messages = new TreeMap<>();
    private int nextUserId, nextOrderId, nextMsgId;
    private final File outbox;
    private final SecureRandom random = new SecureRandom();

    Store(JSONObject data, File outbox) throws JSONException {
        this.outbox = outbox;
        JSONArray a = data.getJSONArray("langs");
        for (int i = 0; i < a.length(); i++) langs.add(a.getString(i));
        readNamed(data.getJSONArray("categories"), categories);
        readNamed(data.getJSONArray("units"), units);
        a = data.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            User u = new User();
            u.id = o.getInt("id"); u.email = o.getString("email"); u.pass = o.getString("pass");
            u.token = o.optString("token", null); u.name = o.getString("name");
            u.phone = o.getString("phone"); u.lang = o.optString("lang", "en");
            JSONObject c = o.optJSONObject("cook");
            if (c != null) u.cook = new Cook(c.getDouble("lat"), c.getDouble("lon"),
                    c.optString("telegram"), c.optString("whatsapp"), c.optString("instagram"));
            JSONArray f = o.optJSONArray("favs");
            for (int j = 0; f != null && j < f.length(); j++) u.favs.add(f.getInt(j));
            users.put(u.id, u);
        }
        a = data.getJSONArray("docs");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            docs.put(o.getInt("id"), new Doc(o.getInt("id"), o.getInt("seller"), o.getString("name"), o.getLong("date")));
        }
        a = data.getJSONArray("dishes");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Dish d = new Dish();
            d.id = o.getInt("id"); d.seller = o.getInt("seller"); d.cat = o.getInt("cat");
            d.name = o.getString("name"); d.descr = o.getString("descr"); d.price = o.getString("price");
            d.valuta = o.getString("valuta"); d.unit = o.getInt("unit"); d.pics = o.getInt("pics");
            d.halal = o.getInt("halal") == 1; d.vegan = o.getInt("vegan") == 1;
            d.kosher = o.getInt("kosher") == 1; d.on = o.getInt("on") == 1;
            dishes.put(d.id, d);
        }
        a = data.getJSONArray("orders");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Order r = new Order();
            r.id = o.getInt("id"); r.user = o.getInt("user"); r.seller = o.getInt("seller");
            r.status = o.getInt("status"); r.date = o.getLong("date");
            JSONArray it = o.getJSONArray("items");
            for (int j = 0; j < it.length(); j++) {
                Dish d = dishes.get(it.getJSONArray(j).getInt(0));
                r.items.add(new Item(d.id, d.name, it.getJSONArray(j).getInt(1), d.price));
            }
            r.name = o.getString("name"); r.phone = o.getString("phone"); r.addr = o.getString("addr");
            r.comments = o.optString("comments"); r.desc = o.optString("desc");
            r.rateuser = o.optInt("rateuser"); r.cmtuser = o.optString("cmtuser");
            r.ratecook = o.optInt("ratecook"); r.cmtcook = o.optString("cmtcook");
            orders.put(r.id, r);
        }
        a = data.getJSONArray("messages");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Msg m = new Msg();
            m.id = o.getInt("id"); m.user = o.getInt("user"); m.title = o.getString("title");
            m.message = o.getString("message"); m.type = o.getInt("type"); m.channel = o.getInt("channel");
            m.date = o.getLong("date"); m.read = o.getInt("read"); m.delivered = o.getBoolean("delivered");
            messages.put(m.id, m);
        }
        nextUserId = Math.max(1000, lastKey(users) + 1);
        nextOrderId = lastKey(orders) + 1;
        nextMsgId = lastKey(messages) + 1;
    }

    private static void readNamed(JSONArray a, Map<Integer, Named> into) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i), n = o.getJSONObject("name");
            Map<String, String> names = new HashMap<>();
            for (java.util.Iterator<String> k = n.keys(); k.hasNext(); ) {
                String lang = k.next();
                names.put(lang, n.getString(lang));
            }
            into.put(o.getInt("id"), new Named(o.getInt("id"), names));
        }
    }

    private static int lastKey(Map<Integer, ?> m) {
        return m.isEmpty() ? 0 : ((TreeMap<Integer, ?>) m).lastKey();
    }

    // ---- dispatch ------------------------------------------------------------------------------

    /** The actions that need id + token of a user. */
    private static final Set<String> SIGNED_IN = Set.of("getuserinfo", "saveuserinfo", "changepassword",
            "isfavpos", "changefavpos", "listmyfavpos", "sendorder", "getorders", "getordersbystatus",
            "getoneorder", "cancelorder", "rateorder", "getallnotification", "getnotificationbyid",
            "readnotification", "mark_all_notification", "getunreadnotification", "getnotification",
            "sendmessagesupport");

    /** Runs one API call (the form fields of the POST) and returns its JSON answer. */
    synchronized JSONObject call(Map<String, String> f) {
        try {
            String action = f.getOrDefault("action", "");
            if (action.isEmpty() && f.containsKey("login")) return login(f);
            if (SIGNED_IN.contains(action)) return signedIn(action, auth(f), f);
            return switch (action) {
                case "reguser" -> reguser(f);
                case "recoverpass" -> recoverpass(f);
                case "getlang" -> ok().put("lang", new JSONArray(langs));
                case "getcats" -> getNamed("categ", "id", "name", categories, f);
                case "getper" -> getNamed("perunit", "idper", "nameper", units, f);
                case "getmenunear" -> near(f, false);
                case "searchfood" -> near(f, true);
                case "getfoodinfo" -> foodinfo(f);
                case "getsellerinfo" -> sellerinfo(f);
                case "getmenuuserlist" -> menuOfSeller(f);
                case "getalldocsbyseller" -> docsOfSeller(f);
                case "getsellerdocdyid" -> oneDoc(f);
                default -> throw new ApiError(UNKNOWN_ACTION);
            };
        } catch (ApiError e) {
            return error(e.code);
        } catch (JSONException | RuntimeException e) {
            return error(BAD_INPUT);
        }
    }

    private JSONObject signedIn(String action, User u, Map<String, String> f) throws JSONException {
        return switch (action) {
            case "getuserinfo" -> ok().put("email", u.email).put("name", u.name).put("phone", u.phone).put("lang", u.lang);
            case "saveuserinfo" -> saveuserinfo(u, f);
            case "changepassword" -> { newPassword(u, "Your new password"); yield ok(); }
            case "isfavpos" -> ok().put("favor", u.favs.contains(num(f, "idfood")) ? 1 : 0);
            case "changefavpos" -> changefav(u, f);
            case "listmyfavpos" -> favourites(u);
            case "sendorder" -> sendorder(u, f);
            case "getorders" -> orderList(u, -1, false);
            case "getordersbystatus" -> orderList(u, num(f, "status"), "1".equals(text(f, "icook")));
            case "getoneorder" -> oneOrder(u, f);
            case "cancelorder" -> cancelorder(u, f);
            case "rateorder" -> rateorder(u, f);
            case "getallnotification" -> allMessages(u);
            case "getnotificationbyid" -> ok().put("msg", new JSONArray().put(msgJson(myMsg(u, f))));
            case "readnotification" -> { myMsg(u, f).read = 2; yield ok(); }
            case "mark_all_notification" -> { messagesOf(u).forEach(m -> m.read = 2); yield ok(); }
            case "getunreadnotification" -> ok().put("unreadmes", messagesOf(u).stream().anyMatch(m -> m.read != 2) ? 1 : 0);
            case "getnotification" -> newMessages(u);
            case "sendmessagesupport" -> support(u, f);
            default -> throw new ApiError(UNKNOWN_ACTION);
        };
    }

    private static JSONObject ok() { return error(OK); }

    private static JSONObject error(int code) {
        try { return new JSONObject().put("error", code); } catch (JSONException e) { throw new IllegalStateException(e); }
    }

    private static int num(Map<String, String> f, String key) {
        try { return Integer.parseInt(f.getOrDefault(key, "").trim()); }
        catch (NumberFormatException e) { throw new ApiError(BAD_INPUT); }
    }

    private static double real(Map<String, String> f, String key) {
        try {
            double v = Double.parseDouble(f.getOrDefault(key, "").trim());
            if (Double.isNaN(v) || Double.isInfinite(v)) throw new ApiError(BAD_INPUT);
            return v;
        } catch (NumberFormatException e) { throw new ApiError(BAD_INPUT); }
    }

    private static String text(Map<String, String> f, String key) { return f.getOrDefault(key, "").trim(); }

    private User auth(Map<String, String> f) {
        User u;
        try { u = users.get(Integer.parseInt(f.getOrDefault("id", ""))); }
        catch (NumberFormatException e) { throw new ApiError(NOT_SIGNED_IN); }
        if (u == null || u.token == null || !u.token.equals(f.get("token"))) throw new ApiError(NOT_SIGNED_IN);
        return u;
    }

    // ---- accounts ------------------------------------------------------------------------------

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private JSONObject login(Map<String, String> f) throws JSONException {
        User u = byEmail(text(f, "login"));
        if (u == null || !u.pass.equals(f.getOrDefault("pass", ""))) throw new ApiError(WRONG_LOGIN);
        if (u.token == null) u.token = token();
        return ok().put("id", u.id).put("token", u.token);
    }

    private JSONObject reguser(Map<String, String> f) throws JSONException {
        String email = text(f, "email");
        if (email.isEmpty()) throw new ApiError(BAD_INPUT);
        if (byEmail(email) != null) throw new ApiError(EMAIL_TAKEN);
        User u = new User();
        u.id = nextUserId++; u.email = email; u.name = ""; u.phone = ""; u.token = token();
        u.lang = text(f, "lang").isEmpty() ? "en" : text(f, "lang");
        users.put(u.id, u);
        newPassword(u, "Welcome to HM Cooking");
        return ok().put("id", u.id).put("token", u.token);
    }

    private JSONObject recoverpass(Map<String, String> f) {
        User u = byEmail(text(f, "email"));
        if (u == null) throw new ApiError(EMAIL_UNKNOWN);
        newPassword(u, "Password recovery");
        return ok();
    }

    private JSONObject saveuserinfo(User u, Map<String, String> f) {
        String name = text(f, "name"), phone = text(f, "phone");
        if (name.isEmpty() || phone.isEmpty()) throw new ApiError(BAD_INPUT);
        u.name = name; u.phone = phone;
        return ok();
    }

    /** Gives the user a new random password and "mails" it: target/outbox/<email>.txt. */
    private void newPassword(User u, String subject) {
        u.pass = randomString("abcdefghjkmnpqrstuvwxyz23456789", 8);
        String mail = "To: " + u.email + "\nSubject: " + subject + "\n\nYour password for HM Cooking:\n"
                + "password: " + u.pass + "\n";
        write(new File(outbox, u.email.replaceAll("[^A-Za-z0-9@._-]", "_") + ".txt"), mail, false);
    }

    private void write(File file, String content, boolean append) {
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.writeString(file.toPath(), content, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
                    append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
        } catch (IOException e) {
            throw new IllegalStateException("outbox not writable: " + file, e);
        }
    }

    private String token() { return randomString("0123456789abcdef", 32); }

    private String randomString(String alphabet, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return s.toString();
    }

    // ---- catalogue -----------------------------------------------------------------------------

    private JSONObject getNamed(String key, String idKey, String nameKey, Map<Integer, Named> from,
                                Map<String, String> f) throws JSONException {
        String lang = text(f, "lang");
        JSONArray a = new JSONArray();
        for (Named n : from.values()) a.put(new JSONObject().put(idKey, n.id()).put(nameKey, n.name(lang)));
        return ok().put(key, a);
    }

    /** Great-circle distance in km. */
    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** A row of menu[]; under 1 km the distance is whole metres (dist_unit 2), else km with one decimal (1). */
    private JSONObject menuRow(Dish d, Double km) throws JSONException {
        JSONObject o = new JSONObject().put("id", d.id).put("name", d.name).put("price", d.price)
                .put("valuta", d.valuta).put("seller", d.seller);
        if (km == null) return o.put("dist", "0").put("dist_unit", 0);  // no location was sent
        if (km < 1) return o.put("dist", String.valueOf(Math.round(km * 1000))).put("dist_unit", 2);
        return o.put("dist", String.format(Locale.US, "%.1f", km)).put("dist_unit", 1);
    }

    /** getmenunear and searchfood: enabled dishes of cooks within radius km, nearest first. */
    private JSONObject near(Map<String, String> f, boolean search) throws JSONException {
        double lat = real(f, "lat"), lon = real(f, "lon"), radius = real(f, "radius");
        int cat = num(f, "foodcategory");
        String q = search ? text(f, "stringsearch").toLowerCase(Locale.ROOT) : "";
        boolean halal = search && "1".equals(text(f, "halal")), vegan = search && "1".equals(text(f, "vegan")),
                kosher = search && "1".equals(text(f, "kosher"));
        Map<Dish, Double> found = new LinkedHashMap<>();
        for (Dish d : dishes.values()) {
            Cook c = users.get(d.seller).cook;
            double km = haversine(lat, lon, c.lat(), c.lon());
            if (!d.on || km > radius || (cat != 0 && d.cat != cat)) continue;
            if ((halal && !d.halal) || (vegan && !d.vegan) || (kosher && !d.kosher)) continue;
            if (!q.isEmpty() && !d.name.toLowerCase(Locale.ROOT).contains(q)
                    && !d.descr.toLowerCase(Locale.ROOT).contains(q)) continue;
            found.put(d, km);
        }
        JSONArray menu = new JSONArray();
        List<Map.Entry<Dish, Double>> sorted = new ArrayList<>(found.entrySet());
        sorted.sort(Map.Entry.comparingByValue());
        for (Map.Entry<Dish, Double> e : sorted) menu.put(menuRow(e.getKey(), e.getValue()));
        return ok().put("menu", menu);
    }

    private Dish enabledDish(int id) {
        Dish d = dishes.get(id);
        if (d == null || !d.on) throw new ApiError(DISH_OFF);
        return d;
    }

    private JSONObject foodinfo(Map<String, String> f) throws JSONException {
        Dish d = enabledDish(num(f, "idfood"));
        JSONObject o = new JSONObject().put("name", d.name).put("idseller", String.valueOf(d.seller))
                .put("price", d.price).put("valutaname", d.valuta).put("perunit", String.valueOf(d.unit))
                .put("descr", d.descr).put("piccount", String.valueOf(d.pics));
        return ok().put("foodinfo", new JSONArray().put(o));
    }

    private User cook(int id) {
        User u = users.get(id);
        if (u == null || u.cook == null) throw new ApiError(NOT_FOUND);
        return u;
    }

    private JSONObject sellerinfo(Map<String, String> f) throws JSONException {
        User u = cook(num(f, "idseller"));
        long count = docs.values().stream().filter(d -> d.seller() == u.id).count();
        return ok().put("name", u.name).put("phone", u.phone).put("telegram", u.cook.telegram())
                .put("whatsapp", u.cook.whatsapp()).put("instagram", u.cook.instagram())
                .put("lat", u.cook.lat()).put("lon", u.cook.lon()).put("docs", count);
    }

    private JSONObject menuOfSeller(Map<String, String> f) throws JSONException {
        User u = cook(num(f, "iduser"));
        JSONArray menu = new JSONArray();
        for (Dish d : dishes.values()) {
            if (d.on && d.seller == u.id) {
                menu.put(new JSONObject().put("id", d.id).put("name", d.name).put("price", d.price).put("valuta", d.valuta));
            }
        }
        return ok().put("menu", menu);
    }

    private static JSONObject docJson(Doc d) throws JSONException {
        return new JSONObject().put("id", d.id()).put("namedoc", d.name()).put("datecr", d.date());
    }

    private JSONObject docsOfSeller(Map<String, String> f) throws JSONException {
        User u = cook(num(f, "idseller"));
        JSONArray a = new JSONArray();
        for (Doc d : docs.values()) if (d.seller() == u.id) a.put(docJson(d));
        return ok().put("docs", a);
    }

    private JSONObject oneDoc(Map<String, String> f) throws JSONException {
        Doc d = docs.get(num(f, "docid"));
        if (d == null) throw new ApiError(NOT_FOUND);
        return ok().put("docs", new JSONArray().put(docJson(d)));
    }

    // ---- favourites ----------------------------------------------------------------------------

    private JSONObject changefav(User u, Map<String, String> f) throws JSONException {
        int id = num(f, "idfood");
        if (!u.favs.remove(id)) {
            enabledDish(id);
            u.favs.add(id);
        }
        return ok().put("favor", u.favs.contains(id) ? 1 : 0);
    }

    /** listmyfavpos sends no location: dist is "0" with dist_unit 0 (the app then leaves the label as is). */
    private JSONObject favourites(User u) throws JSONException {
        JSONArray menu = new JSONArray();
        for (int id : u.favs) {
            Dish d = dishes.get(id);
            if (d != null && d.on) menu.put(menuRow(d, null));
        }
        return ok().put("menu", menu);
    }

    // ---- orders --------------------------------------------------------------------------------

    private static String sum(Order o) {
        BigDecimal s = BigDecimal.ZERO;
        for (Item i : o.items) s = s.add(new BigDecimal(i.price()).multiply(BigDecimal.valueOf(i.count())));
        return s.stripTrailingZeros().toPlainString();
    }

    private JSONObject sendorder(User u, Map<String, String> f) throws JSONException {
        JSONArray body = new JSONArray(f.getOrDefault("orderbody", ""));
        JSONObject client = new JSONObject(f.getOrDefault("clientinfo", ""));
        if (body.length() == 0) throw new ApiError(BAD_INPUT);
        Order o = new Order();
        o.seller = -1;
        for (int i = 0; i < body.length(); i++) {
            JSONObject line = body.getJSONObject(i);
            Dish d = enabledDish(line.getInt("idfood"));
            int count = line.getInt("counts");
            if (count < 1 || line.optInt("seller", d.seller) != d.seller) throw new ApiError(BAD_INPUT);
            if (d.seller == u.id) throw new ApiError(NOT_ALLOWED);
            if (o.seller != -1 && o.seller != d.seller) throw new ApiError(BAD_INPUT);  // one cook per order
            o.seller = d.seller;
            o.items.add(new Item(d.id, d.name, count, d.price));
        }
        o.name = client.optString("name").trim(); o.phone = client.optString("phone").trim();
        o.addr = client.optString("adress").trim(); o.comments = client.optString("comments").trim();
        if (o.name.isEmpty() || o.phone.isEmpty() || o.addr.isEmpty()) throw new ApiError(BAD_INPUT);
        o.id = nextOrderId++; o.user = u.id; o.status = 0; o.date = now();
        o.desc = ""; o.cmtuser = ""; o.cmtcook = "";
        orders.put(o.id, o);
        User cook = users.get(o.seller);
        String total = sum(o) + " " + dishes.get(o.items.get(0).idfood()).valuta;
        message(u.id, 1, 1, "Order " + o.id, "Your order " + o.id + " (" + total + ") was sent to " + cook.name + ".");
        message(cook.id, 1, 1, "New order " + o.id, o.name + " ordered for " + total + ".");
        return ok().put("orderid", o.id).put("ordersum", sum(o));
    }

    private JSONObject orderList(User u, int status, boolean asCook) throws JSONException {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if ((asCook ? o.seller : o.user) == u.id && (status < 0 || o.status == status)) list.add(o);
        }
        list.sort(Comparator.comparingLong((Order o) -> o.date).thenComparingInt(o -> o.id).reversed());
        JSONArray a = new JSONArray();
        for (Order o : list) {
            a.put(new JSONObject().put("orderid", o.id).put("orderdate", o.date).put("orderrateuser", o.rateuser)
                    .put("orderratecook", o.ratecook).put("orderstatus", o.status).put("ordersum", sum(o)));
        }
        return ok().put("orders", a);
    }

    /** An order of which the user is the client (or, when asCookToo, also the cook). */
    private Order myOrder(User u, Map<String, String> f, boolean asCookToo) {
        Order o = orders.get(num(f, "orderid"));
        if (o == null || (o.user != u.id && !(asCookToo && o.seller == u.id))) throw new ApiError(NOT_FOUND);
        return o;
    }

    private JSONObject oneOrder(User u, Map<String, String> f) throws JSONException {
        Order o = myOrder(u, f, true);
        User c = users.get(o.seller);
        JSONObject info = new JSONObject().put("orderid", o.id).put("orderdate", o.date).put("orderstatus", o.status)
                .put("orderstatusdesc", o.desc).put("ordersum", sum(o)).put("orderseller", o.seller)
                .put("ordersellername", c.name).put("ordersellerphone", c.phone)
                .put("ordersellerwhatsapp", c.cook == null ? "" : c.cook.whatsapp())
                .put("orderclientname", o.name).put("orderclientphone", o.phone).put("orderclientaddr", o.addr)
                .put("ordercomments", o.comments).put("orderrateuser", o.rateuser).put("orderratecook", o.ratecook)
                .put("ordercommentuser", o.cmtuser).put("ordercommentcook", o.cmtcook);
        JSONArray items = new JSONArray();
        for (Item i : o.items) {
            items.put(new JSONObject().put("idfood", i.idfood()).put("name", i.name()).put("count", i.count()).put("price", i.price()));
        }
        return ok().put("orderinfo", info).put("orderitems", items);
    }

    private JSONObject cancelorder(User u, Map<String, String> f) {
        Order o = myOrder(u, f, false);
        if (o.status != 0) throw new ApiError(NOT_ALLOWED);
        o.status = 3;
        o.desc = text(f, "comments");
        String why = o.desc.isEmpty() ? "." : ": " + o.desc;
        message(u.id, 1, 1, "Order " + o.id + " cancelled", "You cancelled order " + o.id + why);
        message(o.seller, 1, 1, "Order " + o.id + " cancelled", o.name + " cancelled order " + o.id + why);
        return ok();
    }

    private JSONObject rateorder(User u, Map<String, String> f) {
        int rating = num(f, "rating");
        if (rating < 1 || rating > 5) throw new ApiError(BAD_INPUT);
        Order o = myOrder(u, f, false);
        if ((o.status != 1 && o.status != 2) || o.rateuser > 0) throw new ApiError(NOT_ALLOWED);
        o.rateuser = rating;
        o.cmtuser = text(f, "comments");
        if (o.ratecook > 0) o.status = 4;
        return ok();
    }

    // ---- messages ------------------------------------------------------------------------------

    /** Instant, not System.currentTimeMillis(): Robolectric swaps the latter for its fake clock. */
    private static long now() { return Instant.now().getEpochSecond(); }

    private void message(int user, int type, int channel, String title, String text) {
        Msg m = new Msg();
        m.id = nextMsgId++; m.user = user; m.type = type; m.channel = channel;
        m.title = title; m.message = text; m.date = now(); m.read = 1;
        messages.put(m.id, m);
    }

    private List<Msg> messagesOf(User u) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages.values()) if (m.user == u.id) list.add(m);
        list.sort(Comparator.comparingLong((Msg m) -> m.date).thenComparingInt(m -> m.id).reversed());
        return list;
    }

    private static JSONObject msgJson(Msg m) throws JSONException {
        return new JSONObject().put("id", m.id).put("title", m.title).put("message", m.message)
                .put("typemes", m.type).put("datecreate", m.date).put("readmsg", m.read);
    }

    private Msg myMsg(User u, Map<String, String> f) {
        Msg m = messages.get(num(f, "messageid"));
        if (m == null || m.user != u.id) throw new ApiError(NOT_FOUND);
        return m;
    }

    private JSONObject allMessages(User u) throws JSONException {
        JSONArray a = new JSONArray();
        for (Msg m : messagesOf(u)) a.put(msgJson(m));
        return ok().put("msg", a);
    }

    /** The service's poll: messages not delivered yet (oldest first), then marked delivered. */
    private JSONObject newMessages(User u) throws JSONException {
        JSONArray a = new JSONArray();
        List<Msg> list = messagesOf(u);
        for (int i = list.size() - 1; i >= 0; i--) {
            Msg m = list.get(i);
            if (m.delivered) continue;
            m.delivered = true;
            a.put(msgJson(m).put("msg_channel", m.channel));
        }
        return ok().put("msg", a);
    }

    /** Kept in memory and appended to target/outbox/support.txt (the support mailbox). */
    private JSONObject support(User u, Map<String, String> f) {
        String text = text(f, "message");
        if (text.isEmpty()) throw new ApiError(BAD_INPUT);
        write(new File(outbox, "support.txt"), "from " + u.email + " (id " + u.id + "): " + text.replace('\n', ' ') + "\n", true);
        return ok();
    }

    // ---- for GET requests ----------------------------------------------------------------------

    /** GET /menu/foodandroid.json: every cook with coordinates as strings. */
    synchronized JSONObject chefs() throws JSONException {
        JSONArray a = new JSONArray();
        for (User u : users.values()) {
            if (u.cook == null) continue;
            a.put(new JSONObject().put("id", u.id).put("name", u.name).put("phone", u.phone)
                    .put("coord1", String.valueOf(u.cook.lat())).put("coord2", String.valueOf(u.cook.lon())));
        }
        return new JSONObject().put("chefs", a);
    }

    synchronized boolean isCook(int id) { return users.containsKey(id) && users.get(id).cook != null; }
    synchronized boolean isCategory(int id) { return categories.containsKey(id); }
    synchronized boolean isDoc(int id) { return docs.containsKey(id); }
    /** Picture count of a dish, or -1 for an unknown dish. */
    synchronized int pictures(int dish) { return dishes.containsKey(dish) ? dishes.get(dish).pics : -1; }
}
