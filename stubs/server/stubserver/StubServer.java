// Stand-in for the app's backend, written for tests (the real one can't be had): HTTP on
// 127.0.0.1:80 and HTTPS on 127.0.0.1:443 for every host name in the app's code (stubs/hosts).
// Tests call StubServer.start(); by hand, from the project root (as root, for ports 80/443):
//   java -Djdk.net.hosts.file=stubs/hosts -cp target/test-classes:<android-all.jar> stubserver.StubServer
//
// The certificate (self-signed, for every host name of stubs/hosts, localhost and 127.0.0.1) was made with:
//   keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 10000 \
//     -dname "CN=hmcooking stand-in server" -storetype PKCS12 \
//     -keystore stubs/keystore.p12 -storepass changeit -keypass changeit \
//     -ext "SAN=dns:api.service.example,dns:api.foodmarket.example,dns:api.foodorders.example,dns:api.foodservice.example,dns:service.example,dns:img.foodservice.example,dns:img.photos-host.example,dns:img.photostore.example,dns:img.foodhost.example,dns:media.example,dns:photos.example,dns:www.recipes-site.example,dns:cookapp.example,dns:mealshare.example,dns:localhost,ip:127.0.0.1"
//   keytool -exportcert -rfc -alias stub -keystore stubs/keystore.p12 -storepass changeit -file target/stub.crt
//   keytool -importcert -noprompt -alias stub -file target/stub.crt -storetype PKCS12 \
//     -keystore stubs/truststore.p12 -storepass changeit
// The test JVM trusts it with -Djavax.net.ssl.trustStore=stubs/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * The listeners: POST /api/ (multipart/form-data, dispatched on the "action" field by Store),
 * GET /menu/foodandroid.json (the cooks for the map) and GET of the pictures the app builds URLs
 * for, each a small PNG in one solid colour per picture (404 for an unknown id). The host name is
 * not looked at: every host serves the same paths.
 */
public final class StubServer {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern COOK_PHOTO = Pattern.compile("/cookphoto/(\\d{1,9})r\\.png");
    private static final Pattern DISH_ICON = Pattern.compile("/imgfood/o(\\d{1,9})-0\\.jpg");
    private static final Pattern DISH_PICTURE = Pattern.compile("/imgfood/z(\\d{1,9})-(\\d{1,4})\\.jpg");
    private static final Pattern CATEGORY = Pattern.compile("/img/category/(\\d{1,9})\\.png");
    private static final Pattern DOCUMENT = Pattern.compile("/imgcookdoc/(150|800)-(\\d{1,9})\\.jpg");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private static boolean started;
    private static volatile boolean log;
    private static Store store;
    private static final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private static final List<HttpServer> listeners = new ArrayList<>();
    /** While true, every request's connection is dropped unanswered, as when the phone has no network. */
    public static volatile boolean offline;
    /** While set, a GET whose path starts with it waits (5 s at most) before it is answered, as on a slow network. */
    public static volatile String slow;

    private StubServer() { }

    /** Project root the stubs/ and target/ paths are resolved against (Maven runs from there). */
    private static File home() {
        return new File(System.getProperty("stubserver.home", System.getProperty("user.dir")));
    }

    /** Where mails (new passwords, support messages) are written: target/outbox/<email>.txt. */
    public static File outbox() {
        return new File(home(), "target/outbox");
    }

    /**
     * Starts both listeners once per JVM (later calls do nothing). A port that is already taken,
     * by this server loaded in another class loader or process, is silently left to that one.
     */
    public static synchronized void start() {
        if (started) return;
        try {
            System.setProperty("java.awt.headless", System.getProperty("java.awt.headless", "true"));
            store = new Store(new JSONObject(Files.readString(new File(home(), "stubs/data.json").toPath())), outbox());
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            HttpServer http = bind(() -> HttpServer.create(new InetSocketAddress(loopback, 80), 50));
            HttpsServer https = (HttpsServer) bind(() -> HttpsServer.create(new InetSocketAddress(loopback, 443), 50));
            if (https != null) https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            if (http != null || https != null) clearOutbox();
            for (HttpServer s : new HttpServer[] {http, https}) {
                if (s == null) continue;
                s.createContext("/", StubServer::handle);
                s.setExecutor(pool);
                // Started from a daemon thread, so that the dispatcher thread is a daemon too and
                // never keeps the JVM alive.
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                listeners.add(s);
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    private interface Binder { HttpServer bind() throws IOException; }

    private static HttpServer bind(Binder binder) throws IOException {
        try {
            return binder.bind();
        } catch (BindException alreadyRunning) {
            return null;
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(home(), "stubs/keystore.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Mails of an earlier run would read as new ones: the outbox starts empty. */
    private static void clearOutbox() {
        File[] old = outbox().listFiles((dir, name) -> name.endsWith(".txt"));
        if (old != null) for (File f : old) f.delete();
    }

    /** Starts the server and blocks, logging each request. */
    public static void main(String[] args) throws Exception {
        log = true;
        start();
        if (listeners.isEmpty()) {
            System.out.println("ports 80 and 443 are taken: the stand-in server runs already");
            return;
        }
        System.out.println("stand-in server on 127.0.0.1:80 and :443 (" + listeners.size() + " listener(s)); outbox "
                + outbox().getAbsolutePath());
        new CountDownLatch(1).await();
    }

    // ---- requests ------------------------------------------------------------------------------

    private static void handle(HttpExchange ex) throws IOException {
        try {
            if (offline) return;
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (method.equals("POST") && (path.equals("/api/") || path.equals("/api"))) {
                Map<String, String> form = form(ex);
                String answer = store.call(form).toString();
                if (log) System.out.println("POST " + host(ex) + path + " " + form + " -> " + answer);
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!method.equals("GET") && !method.equals("HEAD")) {
                send(ex, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (int i = 0; i < 500 && slow != null && path.startsWith(slow); i++) Thread.sleep(10);
            byte[] body = path.equals("/menu/foodandroid.json")
                    ? store.chefs().toString().getBytes(StandardCharsets.UTF_8) : picture(path);
            if (log) System.out.println(method + " " + host(ex) + path + " -> " + (body == null ? 404 : 200));
            if (body == null) send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, path.endsWith(".json") ? "application/json; charset=utf-8" : "image/png", body);
        } catch (Exception e) {
            if (log) e.printStackTrace();
            send(ex, 500, "text/plain", ("server error: " + e + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The request's fields: multipart/form-data (what the app sends), or url-encoded / query (curl). */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) urlEncoded(query, form);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") && boundary.find()) {
            multipart(body, boundary.group(1), form);
        } else {
            urlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void urlEncoded(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Each part is "--boundary CRLF headers CRLF CRLF value CRLF"; the last boundary ends with "--". */
    private static void multipart(byte[] body, String boundary, Map<String, String> form) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern nameParam = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?;\\s*name=\"([^\"]*)\"");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blankLine, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = nameParam.matcher(headers);
            int valueStart = headersEnd + blankLine.length, valueEnd = Math.max(valueStart, next - 2);
            if (name.find()) form.put(name.group(1), new String(body, valueStart, valueEnd - valueStart, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- pictures ------------------------------------------------------------------------------

    /** PNG bytes for a known picture path, or null. Its colour comes from the kind, id and number. */
    static byte[] picture(String path) throws IOException {
        Matcher m;
        int seed, width = 64, height = 64;
        if ((m = COOK_PHOTO.matcher(path)).matches() && store.isCook(id(m, 1))) {
            seed = 1000 + id(m, 1);
        } else if ((m = DISH_ICON.matcher(path)).matches() && store.pictures(id(m, 1)) >= 0) {
            seed = 2000 + id(m, 1) * 10;
        } else if ((m = DISH_PICTURE.matcher(path)).matches() && id(m, 2) < store.pictures(id(m, 1))) {
            seed = 2000 + id(m, 1) * 10 + id(m, 2);
        } else if ((m = CATEGORY.matcher(path)).matches() && store.isCategory(id(m, 1))) {
            seed = 3000 + id(m, 1);
        } else if ((m = DOCUMENT.matcher(path)).matches() && store.isDoc(id(m, 2))) {
            seed = 4000 + id(m, 2);
            if (id(m, 1) == 800) { width = 96; height = 128; } else { width = 48; height = 64; }
        } else {
            return null;
        }
        String key = seed + ":" + width + "x" + height;
        byte[] png = pictures.get(key);
        if (png == null) {
            png = solidPng(Color.HSBtoRGB((float) ((seed * 0.618034) % 1.0), 0.55f, 0.9f), width, height);
            pictures.put(key, png);
        }
        return png;
    }

    private static int id(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    private static byte[] solidPng(int rgb, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
