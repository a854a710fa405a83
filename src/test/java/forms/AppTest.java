package forms;

import android.app.Activity;
import android.content.Intent;

import classes.CartAction;
import classes.MyAPI;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import host.AppHost;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Common ground of the app's tests: a fresh device (no files, no shared properties, empty cart)
 * with the stand-in server running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The app's files directory. Tests read and write the app's files there directly.
     */
    protected static final String FILES = "/data/data/com.hmcooking/files/";

    @Before
    public void freshDevice() {
        // The app keeps these values in system properties, which outlive a test. Clearing them
        // stops one test's location, radius or refresh flags from carrying into the next.
        for (String key : new String[]{"lat", "lon", "firstscreen", "needrefresh", "needrefreshorders",
                "setting_radius", "temp_lat_setting", "temp_lon_setting"}) {
            System.clearProperty(key);
        }
        File[] files = new File(FILES).listFiles();
        // Only plain files are deleted here. The picture directories are emptied by emptyCache.
        if (files != null) for (File f : files) if (f.isFile()) f.delete();
        // Created so that write() works even when the directory doesn't exist yet.
        new File(FILES).mkdirs();
        // The cart lists are static and would otherwise keep one test's cart.
        CartAction.listfoodincart.clear();
        CartAction.sellerincart.clear();
        // StubServer's switches are static and are reset for every test.
        StubServer.offline = false;
        StubServer.slow = null;
    }

    /** The device with location granted and its GPS fix set, and the app's shared state as the splash leaves it. */
    void locatedDevice() {
        AppHost.prepare(true, true);
        System.setProperty("lat", Double.toString(AppHost.LAT));
        System.setProperty("lon", Double.toString(AppHost.LON));
        System.setProperty("setting_radius", "25");
    }

    /** Signs in as the seeded demo user, as a login leaves the files. */
    static void signIn() throws Exception {
        signIn("101", "demo-token-101");
        // Both notification channels are on, as a login leaves them.
        write("settings.json", "{\"systemnotif\":1,\"ordernotif\":1}");
    }

    /** Writes accinfo.json for this id and token, as a login leaves it. */
    protected static void signIn(String id, String token) throws Exception {
        // The id goes in unquoted as a JSON number, so a non-numeric id makes the file unreadable.
        // For example, ("101", "x") gives {"id":101,"token":"x"}.
        write("accinfo.json", "{\"id\":" + id + ",\"token\":\"" + token + "\"}");
    }

    /** Empties the app's picture caches (tmpimg/, photos/), so pictures come from the server. */
    protected static void emptyCache() {
        // Only tmpimg is created. A missing photos directory gives null from listFiles and is
        // skipped.
        new File(FILES + "tmpimg").mkdirs();
        for (String dir : new String[]{"tmpimg", "photos"}) {
            File[] files = new File(FILES + dir).listFiles();
            if (files != null) for (File f : files) f.delete();
        }
    }

    /** Writes one of the app's files. */
    protected static void write(String name, String content) throws Exception {
        try (FileWriter w = new FileWriter(FILES + name)) {
            w.write(content);
        }
    }

    private static final AtomicInteger COUNT = new AtomicInteger();

    /** An e-mail no test has used yet (the server keeps its users for the whole JVM). */
    protected static String freshEmail() {
        // The counter plus nanoTime keep the addresses unique within the JVM, for example
        // user3-<nanos>@mail.example.
        return "user" + COUNT.incrementAndGet() + "-" + System.nanoTime() + "@mail.example";
    }

    /** One call to the stand-in server, sent as the app's MyAPI sends it. */
    protected static JSONObject api(String... fields) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("cook_user", "2").addFormDataPart("app_ver", MyAPI.getver());
        // Fields alternate name and value. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) form.addFormDataPart(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url("https://api.service.example/api/").post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The answer must be a JSON object, otherwise JSONException is thrown.
            return new JSONObject(response.body().string());
        }
    }

    /** A user newly registered on the stand-in server: {id, token, email}. */
    protected static String[] freshUser() throws Exception {
        String email = freshEmail();
        JSONObject r = api("action", "reguser", "email", email, "lang", "en");
        // Fails at once, so no test goes on with a user that wasn't registered.
        if (r.getInt("error") != 200) throw new AssertionError("reguser: " + r);
        return new String[]{String.valueOf(r.getInt("id")), r.getString("token"), email};
    }

    /** The password last mailed to the address (the outbox's "password: X" line). */
    protected static String mailed(String email) throws Exception {
        for (String line : Files.readAllLines(new File(StubServer.outbox(), email + ".txt").toPath())) {
            // Returns the first "password: " line of the address's outbox file. 10 is the length
            // of that prefix.
            if (line.startsWith("password: ")) return line.substring(10);
        }
        throw new AssertionError("no password mailed to " + email);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // setClass only sets the component, so extras the caller put on the intent are kept.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return cls.cast(AppHost.launch(intent));
    }

    static <T extends Activity> T open(Class<T> cls) throws Exception {
        return open(cls, new Intent());
    }
}
